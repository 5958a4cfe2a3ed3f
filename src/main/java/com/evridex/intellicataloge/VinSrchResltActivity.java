/*
 * Shows the result of a VIN search, read from the extras that VinSrchActivity.openResult puts in
 * its intent. onCreate copies the extras into fields and fills the text views. It turns the
 * production date around, decodes the vehicle picture, and gives the category button a
 * VinResultClickListener.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.FileUtillity;
import unnamed.HitBuilder;
import unnamed.TrackerType;
import unnamed.VinResultClickListener;

public class VinSrchResltActivity extends BaseActivity {
	HashMap<String, String> pendingParams = new HashMap<String, String>();
    public String userId;
    public String tvCode;
    public String lngId;
    public String tvValue;
    public String tveValue;
    public String productionDate;
    /**
     * Encoded picture text, or "0" when there is none.
     */
    public String imageData;
    public String imagePath;
    public String variantId;
    public String sbom;
    public String svinNo;
    public String sengNo;
    public String rawProductionDate;
    public String tvVin;
    public String tvEngine;
    // Parts of the history text passed on to the category screen; the search screen sends no
    // value for them.
    public String modelName;
    public String variantName;
    LinearLayout detailsLayout;
    TextView vinView;
    TextView tveView;
    TextView engineView;
    TextView productionDateView;
    ImageView vehicleImageView;
    TextView tvView;
    TextView pathView;
    TextView sbomView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_vinsrch_reslt);
		DialogHelper.checkLicenseExpiry(this, VinSrchResltActivity.this);

		Bundle extras = getIntent().getExtras();

		 if (extras != null){
			 userId = extras.getString("UserID");
			 tvCode = extras.getString("tvcode");
			 rawProductionDate = extras.getString("tvcproductiondate");
			 tvEngine = extras.getString("tvengine");
			 tvVin = extras.getString("tvvin");
			 tveValue = extras.getString("tve");
			 tvValue = extras.getString("tv");
			 imageData = extras.getString("imgv");
			 imagePath = extras.getString("path");
			 variantId = extras.getString("variantid");
			 svinNo = extras.getString("svinno");
			 sengNo = extras.getString("sengno");
			 sbom = extras.getString("sbom");
			 // lngid is read with get and a cast, and a missing value falls back to "1"; the
			 // fallback only runs when the intent has extras at all.
			 lngId = (String) extras.get("lngid");
	         if(lngId==null){
	 			lngId="1";
	 		 }
		 }

		 sbomView=(TextView)findViewById(R.id.txt_Result);
		 tvView=(TextView)findViewById(R.id.txtViewTv);
		 pathView=(TextView)findViewById(R.id.imgSrcPath);
		 vinView=(TextView)findViewById(R.id.txtVinNo);
		 engineView=(TextView)findViewById(R.id.txtEngNo);
		 tveView=(TextView)findViewById(R.id.txt_engine);
		 productionDateView=(TextView)findViewById(R.id.txtProdDate);
		 vehicleImageView=(ImageView) findViewById(R.id.testImg);
		 detailsLayout=(LinearLayout)findViewById(R.id.linLayout1);
		 
		 // Each view shows its extra as received; a missing extra leaves the view empty.
		 sbomView.setText(sbom);
		 tvView.setText(tvValue);
		 pathView.setText(imagePath);
		 vinView.setText(tvVin);
		 engineView.setText(tvEngine);
		 
		 // For this one brand name the engine rows and the details layout are hidden.
		 if(AppConstants.appName.equals("Contoso Agri")){
			 engineView.setVisibility(View.GONE);
			 tveView.setVisibility(View.GONE);
			 detailsLayout.setVisibility(View.GONE);
		 }

		 // Reverses the date parts of the first ten characters; the zero date stays empty
		 String pDate = rawProductionDate;
		 // Text of nine characters or fewer is passed through unchanged; anything longer is taken
		 // to start with a dashed date.
		 if (pDate.length() > 9) {
			 pDate = pDate.substring(0, 10);

			 String[] temp = pDate.split("-");
			 productionDate = "";

			 if (!pDate.equalsIgnoreCase("0001-01-01")) {
				 for (int i = temp.length - 1; i >= 0; i--) {
					 if (i == 0) {
						 productionDate += temp[i];
					 } else {
						 productionDate += temp[i] + "-";
					 }
				 }
			 }
		 } else {
			 productionDate = pDate;
		 }

		  // Only for this brand is the text run through SimpleDateFormat again. An empty date is
		  // shown as empty, and a parse error is logged and leaves the view's layout text.
		  if (AppConstants.appName.equals("Contoso")) {
			  if(productionDate.equals("")){
				  productionDateView.setText(productionDate);
			  }else {
				  try {
				      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				      Date date = sdf.parse(productionDate);
				      SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");

				      productionDateView.setText(sdf2.format(date));
				  } catch (Exception e) {
					  e.printStackTrace();
				  }
			  }
		  } else {
			  productionDateView.setText(productionDate);
		  }


			  // "0" marks a result without a picture and shows the log_in drawable; any other
			  // value is decoded by FileUtillity.decode into image bytes.
			  if(imageData.equals("0")){
				  vehicleImageView.setImageDrawable(getResources().getDrawable(R.drawable.log_in));
			  }else{
				  byte[] array =FileUtillity.decode(imageData);
	              Bitmap decodedByte = BitmapFactory.decodeByteArray(array, 0, array.length);
	              // The picture is always stretched to 350 by 250 pixels, whatever its own shape.
	              Bitmap scaled = Bitmap.createScaledBitmap(decodedByte, 350, 250, true);
	             		 
				  vehicleImageView.setImageBitmap(scaled);  
				  System.gc();
			  } 

  Button btnVinAggregate= (Button) findViewById(R.id.btnVinCat);
  btnVinAggregate.setOnClickListener(new VinResultClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		updateCartBadge(false);
	}

    @Override
    protected void onStart() {
        super.onStart();

        // The screen view is reported only when a network is available; otherwise the no-internet
        // dialog is shown each time the screen starts.
        if (DialogHelper.isNetworkAvailable(this)) {
            //Tracker Code
            AnalyticsTracker t = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
            t.setScreenName("VinSearchResult Screen");
            t.send(new HitBuilder().build());
            //Tracker Code
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }
}
