/*
 * Lets the user pick a country. It requests the country list once at creation, with request code
 * 71 and an empty body, while the loading dialog shows. The reply is dismissed into
 * CountryListParser on the handler's thread. The spinner's selections go to CountrySelectListener,
 * which is attached only when the network is available, and the public fields are left for these
 * helper classes to fill and read.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.HitBuilder;
import unnamed.AnalyticsTracker;
import unnamed.CountrySelectListener;
import unnamed.CountryListParser;
import unnamed.TrackerType;
import unnamed.SpinnerItemAdapter;
import unnamed.SpinnerItem;
import unnamed.LoadingDialog;
import unnamed.AppConstants;
import unnamed.AppConfig;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.DialogHelper;

public class ChangeCountryActivity extends BaseActivity implements
        OnApiResponseListener {
String userId;
	
	public Spinner countrySpinner;
	public TextView countryLabel;
	public String countryName;
	public SpinnerItem[] countries;
	public SpinnerItemAdapter countryAdapter;
	/**
	 * Spinner position, starting at 0; left public for the helpers that fill and read the list.
	 */
	public int selectedPosition=0;
	/**
	 * Defaults to "1", and also becomes "1" when the "lngid" extra is missing.
	 */
	String lngId="1";
	public String languageIdText;
	
	LoadingDialog loader = new LoadingDialog();
	
	
	/**
	 * Nothing from the screen goes into the CountryList body; the object carries a single entry
	 * whose key and value are both empty strings.
	 */
	private JSONObject buildEmptyJson() {
    	JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
	
	Handler handler = new Handler();
    
    @Override
	public void onResponse(final ApiResponse response, final int requestId) {
    	DialogHelper.dismissLoading();
        // The loading dialog is closed first, then CountryListParser receives the response and
        // request code on the handler's thread.
        this.handler.post(new CountryListParser(this, response,requestId));
    }

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setRequestedOrientation((int)1);

        setContentView(R.layout.changecountry);

        DialogHelper.checkLicenseExpiry((Context)this, (Activity)this);
        
        Bundle extras = getIntent().getExtras();

		if (extras != null) {
			 userId = (String)extras.getString("UserID");
			lngId=(String)extras.get("lngid");
			if(lngId == null)
			{
				lngId="1";
			}
		}

		
		countrySpinner = ((Spinner) findViewById(R.id.country_spinner));
		countryLabel = (TextView) findViewById(R.id.txtCountryVal);
        
		// Current country id from AppConfig, kept as text.
		languageIdText = Integer.toString(AppConfig.getInstance().countryId.intValue());
		
		if (DialogHelper.isNetworkAvailable(ChangeCountryActivity.this)) {

			DialogHelper.showLoading(ChangeCountryActivity.this, "");

			ApiClient.sendRequest(AppConstants.serviceUrl + "CountryList",buildEmptyJson(), ChangeCountryActivity.this, 71);
	
			// With no network the spinner gets no selection listener, and the dialog is shown
			// instead.
			countrySpinner.setOnItemSelectedListener(new CountrySelectListener(this));
		} else {
			DialogHelper.showNoInternetDialog(ChangeCountryActivity.this);
		}
        
    }
    
    
    @Override
	protected void onStart()
	{
	    super.onStart();
	        
	    AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
	    tracker.setScreenName("ChangeCountryActivity Screen");
	    tracker.send( new HitBuilder().build());}

	
  
}
