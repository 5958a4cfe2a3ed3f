/*
 * Shows part search results in a list, fed either by the text search screen or by the voice search
 * path, chosen in onCreate from the "Coming" extra stored in IntelliApp.comingFrom. The text path
 * backs its adapter with DialogHelper.cartItems and an end-of-list scroll listener. The voice path
 * backs it with voiceItems and a paging scroll listener. The two private JSON builders produce the
 * search request bodies, and other classes reach them through the static underscore accessors.
 * Server replies arrive in onResponse and are handed to PartSearchResponseRunnable through the
 * activity's Handler.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.ApiResponse;
import unnamed.AnalyticsTracker;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.PartResultAdapter;
import unnamed.PartSearchEndScrollListener;
import unnamed.PartSearchPagingScrollListener;
import unnamed.PartSearchResponseRunnable;
import unnamed.TrackerType;

public class PartSearchResultActivity extends BaseActivity implements  OnApiResponseListener
{

    public static String GROUP_ID_KEY = "aGroupID",
            ASSEMBLY_NAME_KEY = "AssemblyName", PART_ID_KEY = "PartId";

	public PartResultAdapter adapter;

	public static int listMode;
	
	public ListView resultList;

	String userId, partNo, description,
			vehicle, variant, countryId, accountId, accountKey;
	int lastPage = 0;

	public int currentPage = 1;

	String filterText = null;

	public static TextView statusText;

	NodeList resultNodes = null;

	public View loadingView;

	public boolean isLoading = false;

	public int pageStart = 1;

	/**
	 * Kept as text and turned into the request's pagesize with Integer.parseInt, so it must hold
	 * only digits; it starts as "0".
	 */
	public String pageSize = "0";

	/**
	 * Created while the activity is constructed on the main thread, so anything posted to it runs
	 * on the UI thread.
	 */
	Handler handler = new Handler();

	String totalCount = "0";
	
	public static  String lastPartNo;

	/**
	 * The parts found by the voice path, loaded page by page by PartSearchPagingScrollListener.
	 */
	public ArrayList<HashMap<String, String>> voiceItems = new ArrayList<HashMap<String, String>>();

	/**
	 * Static accessors let code outside the class build the request bodies while the builders
	 * themselves stay private.
	 */
	public static JSONObject _getRequestJson(PartSearchResultActivity activity) {
		return activity.buildRequestJson();
	}

	public static JSONObject _getPartSearchJson(PartSearchResultActivity activity) {
		return activity.buildPartSearchJson();
	}

	
	/**
	 * Builds the body from the fields filled in onCreate. User, part number, country and the fixed
	 * "1" user type go through DialogHelper.encryptForRequest, while model, variant and
	 * description are sent as they are. StartDate is today formatted with US English month
	 * abbreviations, so the text does not vary with the device locale. Any exception is printed
	 * and the partly filled object is still returned: if pageSize is not numeric, parseInt throws
	 * after iCountryId is put, so pagesize and UserType are absent.
	 */
	private JSONObject buildRequestJson() {
		JSONObject request = new JSONObject();
		try {
			
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd-MMM-yyyy", Locale.US);
			String currentDate = dateFormat.format(new Date());
			
			request.put("UserId", DialogHelper.encryptForRequest(userId));
			request.put("StartDate", currentDate);
			request.put("Model", vehicle);
			request.put("Variant", variant);
			request.put("Partno", DialogHelper.encryptForRequest(partNo));
			request.put("Description", description);
			request.put("iCountryId", DialogHelper.encryptForRequest(countryId));
			request.put("pagesize", Integer.parseInt(pageSize));
			request.put("UserType", DialogHelper.encryptForRequest("1"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	// Same request, but with the filters currently set on PartSearchActivity
	private JSONObject buildPartSearchJson() {
		// User, part number and country still come from this activity's fields. Only model,
		// variant, description and page size are read from PartSearchActivity's static fields,
		// with the same encryption and the same partial result if its pageSize fails to parse.
		JSONObject request = new JSONObject();
		try {
			
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"dd-MMM-yyyy", Locale.US);
			String currentDate = dateFormat.format(new Date());
			
			request.put("UserId", DialogHelper.encryptForRequest(userId));
			request.put("StartDate", currentDate);
			request.put("Model", PartSearchActivity.vehicleFilter);
			request.put("Variant", PartSearchActivity.modelFilter);
			request.put("Partno", DialogHelper.encryptForRequest(partNo));
			request.put("Description", PartSearchActivity.searchDescription);
			request.put("iCountryId", DialogHelper.encryptForRequest(countryId));
			request.put("pagesize", Integer.parseInt(PartSearchActivity.pageSize));
			request.put("UserType", DialogHelper.encryptForRequest("1"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	@Override
	public void onResponse(ApiResponse responseData, final int requestIndex) {
		// Passes the response and request index unchanged to PartSearchResponseRunnable through
		// the handler, so the handling runs on the UI thread whichever thread called onResponse.
		handler.post(new PartSearchResponseRunnable(this, responseData, requestIndex));		
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_parts_search_result);

		isLoading = false;

		ImageButton btnBackTo = (ImageButton) findViewById(R.id.button1);

		statusText = (TextView) findViewById(R.id.statusText);

		DialogHelper.checkLicenseExpiry(this, this);
		btnBackTo.setVisibility(View.INVISIBLE);

        resultList = (ListView) findViewById(R.id.searchResultView);
        // listMode is static, so this value is shared by every instance of the screen.
        listMode = 1;
        resultList.setEmptyView(findViewById(android.R.id.empty));

		Bundle bundle = getIntent().getExtras();		
		statusText.setText("");
		// Without extras these fields stay null and IntelliApp.comingFrom keeps whatever it
		// already held, and that value then picks the branch below.
		if (bundle != null) {
			userId = bundle.getString("UserID");
			partNo = bundle.getString("Partno");
			description = bundle.getString("Description");
			vehicle = bundle.getString("Vehicle");
			variant = bundle.getString("Variant");
			IntelliApp.comingFrom = bundle.getString("Coming");
		}
		// Country and the two account values come from appConfig rather than the extras, so both
		// paths get them.
		countryId = Integer.toString(appConfig.countryId);
		accountId = appConfig.currencySymbol;
		accountKey = appConfig.regionCode;
		
		// Each path checks the network before building anything. Without network only the
		// no-internet dialog is shown, and the list gets no adapter or scroll listener.
		if (IntelliApp.comingFrom.equalsIgnoreCase("PartSerachActivity")) {			
		
			if (!DialogHelper.isNetworkAvailable(this)) {				
				DialogHelper.showNoInternetDialog(this);
			}else{

                statusText.setText("(" + PartSearchActivity.lastModel+")");
                adapter = new PartResultAdapter(this,DialogHelper.cartItems,userId
                        ,accountId,accountKey);
                resultList.setAdapter(adapter);
                // The more_list view is inflated without a parent, so it is not attached here; it
                // is only kept in loadingView.
                loadingView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.more_list, null, false);

				resultList.setOnScrollListener(new PartSearchEndScrollListener(this));
				IntelliApp.isVoiceSearch = false;
			}

		} else if (IntelliApp.comingFrom.equalsIgnoreCase("VoiceActivity")) {

			if (!DialogHelper.isNetworkAvailable(this)) {				
				DialogHelper.showNoInternetDialog(this);
			}else{
				IntelliApp.isVoiceSearch = true;
				// The voice path backs the adapter with voiceItems, which starts empty, and marks
				// the search as a voice search before the paging listener is set.
				resultList = (ListView) findViewById(R.id.searchResultView);
		        resultList.setEmptyView(findViewById(android.R.id.empty));
				adapter = new PartResultAdapter(this, voiceItems,userId
						,accountId,accountKey);
				resultList.setAdapter(adapter);
				loadingView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.more_list, null, false);

				resultList.setOnScrollListener(new PartSearchPagingScrollListener(this));
			}
		}
		
	}

	@Override
	protected void onResume() {
		// The cart badge is refreshed each time the screen comes back to the foreground, before
		// the base onResume runs.
		updateCartBadge(false);

		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each start sends one screen hit under the fixed screen name.
		AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("PartSearchResultActivity Screen");
		tracker.send(new HitBuilder().build());
	}
	

}
