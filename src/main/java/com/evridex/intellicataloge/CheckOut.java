/*
 * Runs the checkout step that leads to ShipAddressInfo. onCreate totals the stored cart items into
 * orderPrice and requests the checkout description. Every server reply comes through onResponse,
 * which dismisses the loading dialog and posts a CheckOutResponseHandler carrying this activity,
 * the response and the call tag. The populate methods rebuild the input rows, shipping radio
 * buttons and surcharge radio buttons from data lists. The discount/surcharge panel is toggled
 * through panelState. PerfromNext checks the surcharge and mandatory fields, stores joined field
 * values and labels in static IntelliApp fields, and starts ShipAddressInfo with the discount
 * state as extras.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.CatalogItem;
import unnamed.CategoryNode;
import unnamed.CheckOutResponseHandler;
import unnamed.DialogHelper;
import unnamed.DiscountOptionListener;
import unnamed.DiscountTypeChangeListener;
import unnamed.ItemDatabase;
import unnamed.LoadingDialog;
import unnamed.LocationNode;
import unnamed.OnApiResponseListener;
import unnamed.OptionRecord;
import unnamed.PriceRecord;

public class CheckOut extends BaseActivity implements OnApiResponseListener {

	
	ImageView openArrow;
	public ImageView downArrow;
	public ImageView upArrow;
	
	
	/**
	 * Created while the activity is constructed, so posted work runs on the UI thread's looper.
	 */
	Handler CheckOutHandler = new Handler();
	
	
	/**
	 * Compared with the exact string "True" in PerfromNext; it is set only through the static
	 * setter below.
	 */
	private String surchargeRequired;
	private String fromActivity=null;
	
	String valueOne="";
	String valueTwo="";
	String valueThree="";

static String checkoutDescriptionResultKey = "GetCheckoutDescriptionResult";
	
	public LocationNode listAdapter;
	
	public LinearLayout discountPanel;
	
	public ImageView discountArrow;
	
	public Button discountButton;
	
	public LinearLayout discountRow;
	
	public TextView discountLabel;
	
	public CategoryNode surchargeModel;

/**
 * 1 means the discount panel is collapsed (GONE) and 2 means it is expanded; performOpen flips
 * between the two.
 */
public int panelState;

/**
 * Sum of quantity times unit price over the loaded items, sent as OPrice in buildOrderTypeJson.
 */
public double orderPrice=0;

public Animation slideInAnimation;

Animation slideOutAnimation;
	
	public boolean discountCleared;
	
	public double discountValue;
	
	public int discountId;
	
	public boolean discountIsPercent;
	
	public boolean hasDefaultSurcharge;


public int initialState=1;



EditText currentInput;

public int pendingCount=0;


LoadingDialog checkoutModel;

RadioGroup shippingGroup;


Button secondaryButton;
TextView secondaryLabel;

LinearLayout footerContainer;

LinearLayout fieldsContainer;

TextView titleLabel;

Button nextButton;


RadioGroup surchargeGroup;
public int orderTypeId;
// Flipped between 0 and 1 on every order-type change (DiscountTypeChangeListener).
public int orderTypeToggle;
public String discountMessage="";

public String orderTypeText;
public boolean discountApplied=false;


String lngId;

String selectedValues="";
ArrayList<EditText> inputFields;

ArrayList<TextView> inputLabels;


// Static accessors for private members.
public static String setSurchargeRequired(CheckOut checkOut, String value) {
	checkOut.surchargeRequired = value;
	return value;
}

public static JSONObject getOrderInfoJson(CheckOut checkOut) {
	return checkOut.buildOrderInfoJson();
}

public static JSONObject getOrderTypeJson(CheckOut checkOut, int typeId) {
	return checkOut.buildOrderTypeJson(typeId);
}

public static String getFromActivity(CheckOut checkOut) {
	return checkOut.fromActivity;
}

public static JSONObject getIdJson(CheckOut checkOut, int id) {
	return checkOut.buildIdJson(id);
}

public static JSONObject getDefaultOrderTypeJson(CheckOut checkOut) {
	return checkOut.buildDefaultOrderTypeJson();
}


@Override
public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_check_out);
	
	
	// Blanks shared static strings on IntelliApp, so whatever an earlier screen left in them is
	// gone before the requests below are sent.
	IntelliApp.t="";
	IntelliApp.u	="";
	IntelliApp.v	="";
	IntelliApp.w="";		
	IntelliApp.x="";
	IntelliApp.y	="";
	IntelliApp.z	="";
	IntelliApp.A	="";
	IntelliApp.B="";
	IntelliApp.C="";
	IntelliApp.D	="";
	IntelliApp.E	="";
	orderPrice=	0;
    IntelliApp.I="";
    IntelliApp.J="";
    IntelliApp.K="";
    IntelliApp.L= "";
    IntelliApp.M="";
    IntelliApp.N="";
    IntelliApp.O="";
    IntelliApp.P	  	="";
    IntelliApp.Q	  	="";
    IntelliApp.R="";
    IntelliApp.S="";
    IntelliApp.T="";
    IntelliApp.U="";
    IntelliApp.V="";
    IntelliApp.X  ="";
    IntelliApp.Z="";
    IntelliApp.aa ="";
    IntelliApp.ab	  ="";
    IntelliApp.ac="";
    IntelliApp.Y  ="";
    
    panelState=1;
	
	secondaryButton =(Button)findViewById(R.id.btnLngCmt);
		secondaryLabel =(TextView)findViewById(R.id.lblLngCmt);
	secondaryButton.setVisibility(View.GONE);
		secondaryLabel.setVisibility(View.GONE);
		
	fieldsContainer =(LinearLayout)findViewById(R.id.fieldsContainer);
	footerContainer =(LinearLayout)findViewById(R.id.footerContainer);
	shippingGroup =(RadioGroup)findViewById(R.id.shipMethods);
	nextButton =(Button)findViewById(R.id.btnNext);
	downArrow=(ImageView) findViewById(R.id.imgDown);
	discountButton =(Button)findViewById(R.id.btnSurcharge);
	titleLabel =(TextView)findViewById(R.id.titleLabel);
	discountLabel =(TextView)findViewById(R.id.lblDesc);
	discountRow =(LinearLayout)findViewById(R.id.row1);
	discountArrow =(ImageView)findViewById(R.id.imageArrow);
	surchargeGroup =(RadioGroup)findViewById(R.id.radioDiscount);
	discountPanel =(LinearLayout)findViewById(R.id.discountPanel);
	openArrow =(ImageView)findViewById(R.id.imageOpenArrow);
	
	discountPanel.setVisibility(View.GONE);
	surchargeModel=new CategoryNode();
	checkoutModel = new LoadingDialog();
	
	IntelliApp.ah="";
	IntelliApp.aj	="";
	IntelliApp.ak	="";
	
	
	
	Bundle extras = getIntent().getExtras();

	if (extras != null) {

	
	userId = extras.getString("UID");
	lngId = extras.getString("lngID");
	IntelliApp.cartTotal = extras.getString("TPrice");
	// A missing or empty language id falls back to "1"; buildOrderInfoJson later parses this value
	// as an int.
	if (lngId == null || lngId.equals("")) {
		lngId = "1";
	}

	
	fromActivity = extras.getString("FromActivity");
	IntelliApp.sourceActivity=fromActivity;
	}

	// The loading dialog stays up until onResponse dismisses it.
	DialogHelper.showLoading(CheckOut.this,"");
		
	// The request body is {"ID":1}. The trailing number tags the call, and onResponse hands that
	// tag on to CheckOutResponseHandler.
	ApiClient.send(AppConstants.serviceUrl
			+ "GetCheckoutDescription", buildDefaultIdJson(),
		this,
			63);
	
	
	ItemDatabase db = new ItemDatabase(this,null,null,1);
	ArrayList<CatalogItem>items;

	
	// Coming from AccOrderActivity loads the items for the current id; every other source loads
	// the extended items for the last id.
	if(fromActivity!=null && fromActivity.equals("AccOrderActivity"))
	{	
	items = db.loadItemsById(db.getCurrentId());
	}
	
	else
	{
	 items = db.loadItemsExtended(db.getLastId());
	}
	
	listAdapter=new LocationNode(CheckOut.this);
	
	
	
	

	// The price is the part of the note after the "$" sign
	for(int i=0;i<items.size();i++)
	{
	   // With no "$" the whole note is parsed, because indexOf gives -1 and -1+1 is 0. A
	   // non-numeric remainder makes Double.valueOf throw. Example: note "Shirt $12.50" with
	   // quantity 2 adds 25.0.
	   String	price=items.get(i).getNote().substring(items.get(i).getNote().indexOf("$")+1).trim();
		orderPrice=orderPrice+(items.get(i).getQuantity() * Double.valueOf(price));
	}
	
	shippingGroup.setOnCheckedChangeListener(new DiscountTypeChangeListener(this));
	
	// Responses are posted to CheckOutHandler, so they run only after onCreate returns. That way
	// these animations and listeners exist before any posted response work runs.
	slideInAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
	slideOutAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
	surchargeGroup.setOnCheckedChangeListener(new DiscountOptionListener(this));
	
	

	
}

@Override
protected void onResume() {

super.onResume();

}




@Override
public void onResponse(final ApiResponse response, int callId)
{
	DialogHelper.dismissLoading();
	// Posting keeps view changes on the UI thread, whatever thread the client calls back on.
	CheckOutHandler.post(new CheckOutResponseHandler(this, response, callId));
}

/**
 * Rebuilds the input rows from scratch, one inflated row per record; the view id is the record id.
 * The parallel lists inputFields and inputLabels stay index-aligned, and PerfromNext reads both.
 */
public void populateInputFields(ArrayList<OptionRecord> fields){

			inputFields=new ArrayList<EditText>();
			inputLabels=new ArrayList<TextView>();

	fieldsContainer.removeAllViews();


			LayoutInflater inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			fieldsContainer.removeAllViewsInLayout();
	for(int i=0;i<fields.size();i++)
	{
		View rl=inflater.inflate(R.layout.list_checkout, null);
		TextView label=(TextView)rl.findViewById(R.id.txtNoteLbl);


		 currentInput=(EditText)rl.findViewById(R.id.txtNote);
		label.setTypeface(Typeface.SERIF);
		currentInput.setId(fields.get(i).id);
		label.setText(fields.get(i).subtitle);



	if(fields.get(i).enabled)
	{
	}
		
        	
		inputLabels.add(label);
		inputFields.add(currentInput);

	// Every field gets a tag here because getEditValue calls getTag().toString(). A selected
	// record becomes a mandatory field.
	if(fields.get(i).selected)
	{
		currentInput.setTag("Manadatry");
		currentInput.setBackgroundResource(R.drawable.manadatorybox);
	}
	else
	{
		currentInput.setBackgroundResource(R.drawable.greybox_without_solidcolor);
		currentInput.setTag("NonManadatry");
	}
		if(fields.get(i).enabled)
		{
		}
	fieldsContainer.addView(rl);
	}
 // Empties the caller's list once the views are built.
 fields.clear();

	}

/**
 * Rebuilds the shipping radio buttons; each button's id is the record's max value. If productID is
 * set and is not "AccOrderActivity", and usetotal is below isUSmine, any option named "ZPS" is
 * greyed out, unclickable and unchecked, and its text shows the minimum.
 */
public void populateShippingOptions(final String productID,final ArrayList<PriceRecord> options,final double usetotal, final double isUSmine){
					
	shippingGroup.removeAllViews();
	
	
		for(int i=0;i<options.size();i++)
		{
			final RadioButton opt=new RadioButton(CheckOut.this);
			opt.setId(options.get(i).max);
			opt.setText(options.get(i).name + "-"+options.get(i).unit);
			opt.setTypeface(Typeface.SERIF);
			opt.setTextSize(14.0f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);

			
			if(productID!=null && !productID.equals("AccOrderActivity") )
			{
			
			if(usetotal<isUSmine )
				{
					
				
				if(options.get(i).name.equalsIgnoreCase("ZPS"))
				{
					opt.setText(options.get(i).name + "-"+options.get(i).unit+"    ( The Minimum Cost  ("+ String.valueOf(isUSmine)+") Allowed For This Order )");
					
					opt.setTextColor(Color.GRAY);
					opt.setClickable(false);
					opt.setChecked(false);
				}
			}
			
			}
			
			RadioButton radioButton = new RadioButton(CheckOut.this);
            radioButton.setVisibility(View.INVISIBLE);
            radioButton.setChecked(false);
            radioButton.setChecked(false);
            
            opt.setPadding(13, 0, 5, 0);
            
            // setDividerPadding exists only from API 14, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 14) {
            	shippingGroup.setDividerPadding(8);
            	
			}
            shippingGroup.addView(opt,params);

	}
}
/**
 * Rebuilds the surcharge radio buttons. A node with quantity 1 is preselected: it shows the
 * discount row with its name, collapses the panel and requests DiscountConfig for its id. A node
 * whose name equals IntelliApp.I is also checked.
 */
public void populateSurchargeOptions(final ArrayList<CategoryNode> nodes){
					
		surchargeGroup.removeAllViews()	;
 for(int i=0;i<nodes.size();i++)
	{	
		 RadioButton rb=new RadioButton(CheckOut.this);
		 rb.setText(nodes.get(i).name );
					   rb.setTypeface(Typeface.SERIF);
					   rb.setTextSize(12.0f);
					   rb.setId(nodes.get(i).id);
		 rb.setTextColor(Color.BLACK);
	     rb.setBackgroundResource(R.drawable.radiobutton_background);

		 if(nodes.get(i).getQuantity()==1)
		 {
			 rb.setChecked(true);
			 // Once set, this stays true; nothing in this method resets it, so the arrows stay
			 // hidden afterwards.
			 hasDefaultSurcharge=true;
				 discountRow.setVisibility(View.VISIBLE);
				 if(hasDefaultSurcharge)
					 discountArrow.setVisibility(View.GONE);
				 else
					 discountArrow.setVisibility(View.VISIBLE);
				 
				    discountLabel.setText(nodes.get(i).name);
				    discountPanel.startAnimation(slideInAnimation);
					discountPanel.setVisibility(View.GONE);
					panelState=1;
		
				ApiClient.send(AppConstants.serviceUrl
						+ "DiscountConfig", buildIdJson(nodes.get(i).id),
					CheckOut.this,
						87);
					
				
				
			   
				 
				 
						 
		 }
		 if(IntelliApp.I.equals(nodes.get(i).name))
		 {  
			 rb.setChecked(true);
		 }
		 
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.MATCH_PARENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);
							 surchargeGroup.addView(rb,params);
							 
							
		
}
}


/**
 * Stops at the first failed check: a required but unchecked surcharge, then no input rows, then an
 * empty mandatory field. After that it joins values and labels and starts ShipAddressInfo.
 */
public void PerfromNext(View view) {
	
	
	// getCheckedRadioButtonId gives -1 when nothing is checked, so "<1" catches that case.
	// surchargeRequired is read only when the first two conditions hold.
	if(surchargeModel.getChildren().size()>0 && surchargeGroup.getCheckedRadioButtonId()<1 && this.surchargeRequired.equals("True"))
	{
		DialogHelper.showToast(this ,
				"Please Select The Surcharge");	
		return;
	}
	IntelliApp.X="";
	
	// A null or empty inputFields means no input rows have been built yet.
	if(inputFields==null)
	{
		DialogHelper.showShortToast(CheckOut.this, "Please select Order Type");
		return; 
	}
	if(inputFields.size()==0)
	{
		DialogHelper.showShortToast(CheckOut.this, "Please select Order Type");
		return; 
	}
	
	selectedValues="";
		for(int i=0;i<inputFields.size();i++)
	{
	String value= this.getEditValue(inputFields.get(i));
	if(value.equalsIgnoreCase("Manadatry"))
	{
		DialogHelper.showToast(
				this,
				"Please Enter Value In Required Fields");
		return;
	}
	
	
	if(i==0)
	{
		// Values are joined with ",,,,&&&&"; values "a" and "b" give "a,,,,&&&&b". The labels loop
		// below builds customAttributeName the same way.
		IntelliApp.customAttributes	=value;
	}
	else
	{
		IntelliApp.customAttributes	+=",,,,&&&&"+value;
	}
	// Each value is prefixed with a comma, so selectedValues starts with ",".
	selectedValues=selectedValues+","+value;
	}
	
		
		for(int i=0;i<inputLabels.size();i++)
	{
		String lblValue=this.getLabelText(inputLabels.get(i));
		if(i==0)
		{
			IntelliApp.customAttributeName	=lblValue;
		}
		else
		{
			IntelliApp.customAttributeName	+=",,,,&&&&"+lblValue;
		}
		
	}
	
	
	// The leading comma yields an empty first element: ",a,b" splits to ["", "a", "b"], so
	// hardCount is 3 and valueOne is "". Trailing empty values are dropped by split, and commas
	// inside a value add elements.
	String tempString[] = selectedValues.trim().split(",");
	int hardCount = tempString.length;
	
	Intent intent = null;

	IntelliApp.r = "CheckOut";

	intent = new Intent(CheckOut.this, ShipAddressInfo.class);
	
	if (hardCount == 1) 
	{
		valueOne = tempString[0];
		
		intent.putExtra("valueCheckoutOne", valueOne);
		
	}
	else if (hardCount == 2) 
	{
		
		valueOne = tempString[0];
		valueTwo = tempString[1];
	
	
		
		intent.putExtra("sUserID", userId);
		intent.putExtra("valueCheckoutOne", valueOne);
		intent.putExtra("valueCheckoutTwo", valueTwo);
		
	} 

	else if (hardCount == 3) {
		
		valueOne = tempString[0];
		valueTwo = tempString[1];
		valueThree = tempString[2];
		
		
		intent.putExtra("valueCheckoutOne", valueOne);
		intent.putExtra("valueCheckoutTwo", valueTwo);
		intent.putExtra("valueCheckoutThree", valueThree);
		
	} 
	
	
	intent.putExtra("FromActivity", fromActivity);
	intent.putExtra("UID", IntelliApp.userId);
	intent.putExtra("orderTypeText",orderTypeText);

	IntelliApp.aD=false;
	
	intent.putExtra("discountOrSurchgeInpercentege", discountValue);
	intent.putExtra("discountOrSurchgeType", discountIsPercent);
	intent.putExtra("discountOrSurchgeId", discountId);
	intent.putExtra("discountOrSurchgeMessage", discountMessage);
	
	startActivity(intent);
}


/**
 * Returns the sentinel "Manadatry" for an empty field tagged mandatory; otherwise it returns the
 * typed text, which may be empty.
 */
public String getEditValue(EditText valueEdit)
	{
	String value =valueEdit.getEditableText().toString();
	String  tag=	valueEdit.getTag().toString();
	if(value.equalsIgnoreCase("") && tag.equalsIgnoreCase("Manadatry"))
		return "Manadatry";
	return value;
}
public String getLabelText(TextView valueEdit)
	{
	String value =valueEdit.getText().toString();
	if(value.equalsIgnoreCase(""))
		return "";
	return value;
}






	/**
	 * Setting state 2 first makes performOpen always collapse the panel.
	 */
	public void performCancel(View view) {
			
		
		panelState=2;
		
		performOpen(view);
	}

	/**
	 * Only states 1 and 2 act; any other value leaves the panel unchanged.
	 */
	public void performOpen(View view) {
		if(panelState==1)
		{
			discountPanel.setVisibility(View.VISIBLE);
			 discountPanel.startAnimation(slideOutAnimation);
			panelState=2;
			 if(hasDefaultSurcharge)
					 openArrow.setVisibility(View.GONE);
				 else
					 openArrow.setVisibility(View.VISIBLE);
		}
		else if(panelState==2)
		{
			discountPanel.startAnimation(slideInAnimation);
			discountPanel.setVisibility(View.GONE);
			panelState=1;
			 if(hasDefaultSurcharge)
					 openArrow.setVisibility(View.GONE);
				 else
					 openArrow.setVisibility(View.VISIBLE);
		}



	}
	
	/**
	 * Clears the discount amount, type and message and unchecks the surcharge group. discountId is
	 * kept, so perfromDiscountDialog then toggles the panel instead of fetching.
	 */
	public void perfromDelete(View view) {
		this.discountButton.setText("Discount/Surcharge");
		discountRow.setVisibility(View.GONE);
		 if(hasDefaultSurcharge)
				 discountArrow.setVisibility(View.GONE);
			 else
				 discountArrow.setVisibility(View.VISIBLE);
		this.discountMessage="";
		this.discountValue=0;
		
		this.discountIsPercent=false;
		this.discountCleared=true;
		
		
		
		
		surchargeGroup.clearCheck();
	}
	
	
	
	public void perfromDiscountDialog(View view) {
		// While no discount id is set, the discount fields are reset and GetDiscount is requested
		// for the current order type. Otherwise the existing panel is toggled.
		if(discountId==0)
		{
			this.discountValue=0;
			this.discountIsPercent=false;
			this.discountId=0;
			this.discountMessage="";

			
			
			
			ApiClient.send(AppConstants.serviceUrl
					+ "GetDiscount", buildOrderTypeJson(orderTypeId),
				this,
					86);
		
			
		

		}
		else
		{
			performOpen(view);
		}
		
		

	}
	
	
	
/**
 * OrderTypeID goes in plain; price, user id and country id go through
 * DialogHelper.encryptForRequest. If a put throws, the keys added so far are returned.
 */
private JSONObject buildOrderTypeJson(int _orderTypeId) {
		
		JSONObject json = new JSONObject();
		
		try 
		{
			json.put("OrderTypeID", _orderTypeId);
			json.put("OPrice", DialogHelper.encryptForRequest(String.valueOf(this.orderPrice)));
			json.put("userid", DialogHelper.encryptForRequest(userId));
			json.put("cid", DialogHelper.encryptForRequest(String.valueOf(AppConfig.getInstance().countryId)));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return json;
	}
	
	private JSONObject buildIdJson(int _id) {
		
		JSONObject json = new JSONObject();
		
		try 
		{
			json.put("ID", _id);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return json;
	}
	
	/**
	 * inactive is true only when the screen was opened from AccOrderActivity. If lngId is null or
	 * not numeric, parsing throws before any put and an empty object is returned.
	 */
	private JSONObject buildOrderInfoJson() {
		
		JSONObject json = new JSONObject();
		
		try 
		{
			boolean isInactive = false;
			if(fromActivity!=null && fromActivity.equals("AccOrderActivity")){
				isInactive = true;	
			}
			
			int id = Integer.parseInt(lngId.trim());
			
			json.put("inactive", isInactive);
			json.put("lngId", id);
			json.put("cid", AppConfig.getInstance().countryId);
	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return json;
	}
	
	/**
	 * Uses the app-wide IntelliApp.orderTypeId, not this screen's orderTypeId field.
	 */
	private JSONObject buildDefaultOrderTypeJson() {
		
		JSONObject json = new JSONObject();
		
		try 
		{
			json.put("OrderTypeID", IntelliApp.orderTypeId);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return json;
	}
	
	/**
	 * Fixed body {"ID":1}, used by onCreate for GetCheckoutDescription.
	 */
	private JSONObject buildDefaultIdJson() {
		
		JSONObject json = new JSONObject();
		
		try 
		{
			json.put("ID", 1);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		return json;
	}
	
	

}
