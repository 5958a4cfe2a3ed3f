/*
 * Takes a VIN and an engine number, typed or scanned, and sends them to the VinSearch service.
 * performValidate checks the fields and posts the request through ApiClient with call id 94.
 * onResponse closes the loading dialog and posts a VinSearchResponseHandler on the main-thread
 * handler. openResult starts VinSrchResltActivity, passing the public result fields as extras. For
 * the two brand names tested in onCreate and performValidate, the engine field is hidden and not
 * required.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.utility.scanner.ZBarScannerActivity;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.AnalyticsTracker;
import unnamed.ClearFieldsListener;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.TrackerType;
import unnamed.VinSearchResponseHandler;

public class VinSrchActivity extends BaseActivity implements View.OnTouchListener, OnApiResponseListener {
    private Button validateButton, submitButton;
    public EditText vinEditText, engineEditText;
    /**
     * languageId here hides the BaseActivity field of the same name; onCreate sets this one from
     * the country id, while openResult sends super.languageId.
     */
    String languageId, userId, vinNo, engineNo;
    String brand = AppConstants.appName;
    public String sbom;
    public String tvCode;
    public String tvProductionDate;
    public String tvEngine;
    public String tvVin;
    public String tveValue;
    public String tvValue;
    public String imagePath;
    public String imageData;
    public String modelId;
    public String variantId;
    /** The production date being turned from yyyy-MM-dd into dd-MM-yyyy. */
    public String formattedDate;

    /**
     * Created in onCreate, so onResponse's work runs on the thread that created the activity's
     * views.
     */
    Handler handler;
    HashMap<String, String> pendingParams = new HashMap<String, String>();

    public JSONObject buildSearchJson(String uid, String vno, String eno, String langId) {
        JSONObject o = new JSONObject();

        try {
            // The user id and country id go through DialogHelper.encryptForRequest, while the VIN
            // and engine number are sent as typed. If a put throws, the error is logged and the
            // fields set so far are still returned.
            o.put("UserId", DialogHelper.encryptForRequest(uid));
            o.put("VinNo", vno);
            o.put("EngineNo", eno);
            o.put("countryid", DialogHelper.encryptForRequest(langId));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return o;
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int callId) {
        // The loading dialog opened by performValidate is closed first, then the reply is handled
        // through the handler made in onCreate.
        DialogHelper.dismissLoading();
        handler.post(new VinSearchResponseHandler(this, apiResponse, callId));
    }
	
	public void showMessageToast(){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_cameramsg_toast,
				(ViewGroup) findViewById(R.id.custom_cameramsg_toast_layout_id));
		 TextView text = (TextView) layout.findViewById(R.id.custom_cameramsg_toast_text_id);
		 text.setText(getResources().getString(R.string.messageCameraNotAvailable));


		 Toast toast = new Toast(getApplicationContext());
		 toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		 toast.setDuration(Toast.LENGTH_LONG);
		 toast.setView(layout);
		 toast.show();
	}
	
	public boolean hasCamera() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	public void openResult() {
 	    Intent in = new Intent(VinSrchActivity.this, VinSrchResltActivity.class);
	    // The user id comes from BaseActivity's static userId, not from the UserID extra stored in
	    // this activity. CLEAR_TOP closes any screens above an existing result screen in the back
	    // stack.
	    in.putExtra("UserID", BaseActivity.userId);
        in.putExtra("tvcode", tvCode);
        in.putExtra("tv", tvValue);
        in.putExtra("tve", tveValue);
        in.putExtra("tvvin", tvVin);
        in.putExtra("tvengine", tvEngine);
        in.putExtra("tvcproductiondate", tvProductionDate);
        in.putExtra("imgv", imageData);
        in.putExtra("path", imagePath);
        in.putExtra("variantid", variantId);
        in.putExtra("lngid", super.languageId);
        in.putExtra("svinno",vinNo);
        in.putExtra("sengno",engineNo);
        in.putExtra("sbom",sbom);
				      
	    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(in);
	}

	public void launchQRScanner(View v) {
		if (hasCamera()) {
			Intent intent = new Intent(this, ZBarScannerActivity.class);
			// 64 is the QR code symbology
			intent.putExtra("SCAN_MODES", new int[]{
					64 });
			// Both scanner buttons use request code 0, so onActivityResult cannot tell which one
			// was used.
			startActivityForResult(intent, 0);
		} else {
			showMessageToast();
		}
	}

	public void launchScanner(View v) {
		if (hasCamera()) {
			Intent intent = new Intent(this, ZBarScannerActivity.class);
			startActivityForResult(intent, 0);
		} else {
			showMessageToast();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	    case 0:
	    case 1:
			if (resultCode == RESULT_OK) {
				// The first scan fills the empty VIN field, and every later scan overwrites the
				// engine number.
				if (vinEditText.getText().toString().isEmpty()) {
					vinEditText.setText(data.getStringExtra("SCAN_RESULT"));
				} else {
					engineEditText.setText(data.getStringExtra("SCAN_RESULT"));
				}
			} else if (resultCode == RESULT_CANCELED && data != null) {
	            String error = data.getStringExtra("ERROR_INFO");

	            if(!TextUtils.isEmpty(error)) {
	                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	            }
	        }
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_vinsrch);
		DialogHelper.checkLicenseExpiry(this, VinSrchActivity.this);
		handler = new Handler();

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			userId = extras.getString("UserID");
		}

		vinEditText = (EditText) findViewById(R.id.editVinNo);
		engineEditText = (EditText) findViewById(R.id.editEngineNo);

		if (brand.equals("Northwind") || brand.equals("Contoso Agri")) {
			engineEditText.setVisibility(View.GONE);
		}

		vinNo = vinEditText.getText().toString().trim();
		engineNo = engineEditText.getText().toString().trim();
		submitButton = (Button) findViewById(R.id.submitButton);
		validateButton = (Button) findViewById(R.id.validateButton);

		vinEditText.setOnTouchListener(this);
		engineEditText.setOnTouchListener(this);
		// The country id from appConfig, as a decimal string, is what buildSearchJson sends as
		// countryid.
		languageId = Integer.toString(appConfig.countryId.intValue());

		submitButton.setOnClickListener(new ClearFieldsListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateCartBadge(false);
	}

    @Override
    protected void onStart() {
        super.onStart();
        //Tracker Code
        AnalyticsTracker t = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        t.setScreenName("VinSearch Screen");
        t.send(new HitBuilder().build());
        //Tracker Code
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case R.id.searchInput:
			searchInput.setFocusableInTouchMode(true);

			break;

		case R.id.editVinNo:
			vinEditText.setFocusableInTouchMode(true);

			break;

		case R.id.editEngineNo:

			engineEditText.setFocusableInTouchMode(true);
			break;

		default:
			break;
		}

		// Returning false lets the field handle the touch as usual once focus mode is on.
		return false;
	}

	public void performValidate(View v) {
		if (v.getId() == R.id.validateButton) {

			vinNo = vinEditText.getText().toString().trim();
            engineNo = engineEditText.getText().toString().trim();

            // A VIN that is blank after trimming only shows a toast; the white font tag colours
            // the toast text.
            if (vinNo.equals("")) {
                Toast.makeText(VinSrchActivity.this, Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.messagenovinEntered)+"</font>"), Toast.LENGTH_SHORT).show();
            }
            else {
				// For these two brands the engine check is skipped, so an empty engine number may
				// be sent.
				if (brand.equals("Northwind") || brand.equals("Contoso Agri")) {
					System.out.println();
				} else if (engineNo.equals("")) {
					Toast.makeText(VinSrchActivity.this, Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.messagenoEngineEntered)+"</font>"), Toast.LENGTH_SHORT).show();

					return;
				}

                 if (DialogHelper.isNetworkAvailable(this)) {
                     DialogHelper.showLoading(this, "");
                     // 94 is the call id that comes back to onResponse with the reply.
                     ApiClient.post(AppConstants.serviceUrl + "VinSearch", buildSearchJson(userId, vinNo, engineNo, languageId), this, 94);
                 }
                 else {
                     DialogHelper.showNoInternetDialog(this);
                 }
			}
		}
	}
}
