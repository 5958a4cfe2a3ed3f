/*
 * Sets up a portrait screen that lists results for one part number in an expandable list of
 * VehicleGroup entries and receives the server replies for it. onCreate reads the user and part
 * from the extras and resets the static loading and search state. Only when a network is available
 * does it bind the list, its empty view, the adapter and a footer view, and attach
 * PartApplicableScrollListener. The class sends no request itself; createRequestJson builds the
 * body for one. Each reply closes the loading dialog and goes to PartApplicableResponseHandler on
 * the UI thread.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.ApiResponse;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;
import unnamed.PartApplicableResponseHandler;
import unnamed.PartApplicableScrollListener;
import unnamed.TrackerType;
import unnamed.VehicleExpandableAdapter;
import unnamed.VehicleGroup;
import unnamed.AnalyticsTracker;
import unnamed.HitBuilder;

public class PartApplicableResult extends BaseActivity implements OnApiResponseListener
{

	String pageToken = null;
	DisplayMetrics displayMetrics;
	// Screen width
	int screenWidth;
	public ExpandableListView resultsList;
	public VehicleExpandableAdapter resultsAdapter;
	ArrayList<VehicleGroup> resultGroups = new ArrayList<VehicleGroup>();	
	public ArrayList<HashMap<String,String>> resultItems=new ArrayList<HashMap<String,String>>();

	
	public String userId;
	/**
	 * Static, so its value is shared across instances and outlives this one; onCreate overwrites
	 * it from the extras.
	 */
	public static String partNo;
	String description;
	String vehicle;
	String variant;
	
	public View footerView;

	NodeList xmlNodes = null;
	/**
	 * Static flags are reset in onCreate because a static value would otherwise carry over from an
	 * earlier instance of this screen.
	 */
	public static boolean isLoading = false;
	public TextView emptyMessageText;
	public String totalCount = "0";
	public static String searchText = "";
	public String previousSearchKey;
	public int currentPage = 1;
	Handler uiHandler= new Handler();

	/**
	 * Method to build request params as Json
	 */

	public static JSONObject createRequestJson(PartApplicableResult caller, String userId, String partNo,String currentPage)
	{
		return caller.buildRequestJson(userId, partNo, currentPage);
	}
	
	private JSONObject buildRequestJson(String userId, String partNo,String currentPage)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("UserId", DialogHelper.encryptForRequest(userId));
			json.put("Partno", DialogHelper.encryptForRequest(partNo));
			// The page argument is parsed and sent under the key pagesize. A value that is not
			// numeric throws inside the try; the exception is printed and the object is returned
			// with only UserId and Partno.
			json.put("pagesize", Integer.parseInt(currentPage));
		
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		
		return json;
	}
	
	 @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.activity_partapplicable_list);
	    DialogHelper.checkLicenseExpiry(this, this);// check license expiry	    
	    // vehicleList and resultsList are looked up by the same id and so refer to the same view,
	    // which means the group indicator is removed from the list used later.
	    ExpandableListView vehicleList = (ExpandableListView) findViewById(R.id.expandablelistvehiclelist);
	    // Get screen width
	    displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	    
	    screenWidth = displayMetrics.widthPixels;
	    // Remove group indicator
	    vehicleList.setGroupIndicator(null);	    
	    
	    // set loading to false
	    isLoading = false;
	    
	    final Bundle extras=getIntent().getExtras();
	    // get the vehicle datas
	    
	    if(extras!=null)
	    {
	      userId= extras.getString("UserID");
	      partNo= extras.getString("Partno");
	      description=extras.getString("Description");
	      vehicle=extras.getString("Vehicle");
	      variant=extras.getString("Variant");
	      
	    }
	    
	    //check the network connectivity
	      
	      if(!DialogHelper.isNetworkAvailable(this))
	      {
	    	  // show no connection dialog
	    	  DialogHelper.showNoInternetDialog(this);
	      }
	      else
	      {  
	   
		    
		    // This branch runs only when a network is available; otherwise the list, adapter,
		    // footer and empty-text fields stay unassigned.
		    resultsList = (ExpandableListView) findViewById(R.id.expandablelistvehiclelist);
		    resultsList.setEmptyView(findViewById(android.R.id.empty));
		    
		    // assign empty message text view
		    emptyMessageText = (TextView) findViewById(R.id.textviewemptymessage);
		    emptyMessageText.setText("");
		    
		    // init the previous search
		    searchText = "";
		    previousSearchKey = "";
	
		   resultsAdapter=new VehicleExpandableAdapter(this,resultGroups);
		   resultsList.setAdapter(resultsAdapter);

		   //get layout inflater
		   footerView = ((LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.xlistview_footer, null, false);

		   // add onscrollistener
		   resultsList.setOnScrollListener(new PartApplicableScrollListener(PartApplicableResult.this));

	  }
	
	  }

	  public void finishActivity(View v)
	  {
	    finish(); 
	  }

	protected void onResume()
	{
		super.onResume();
	}

	@Override
	  protected void onStart()
	  {
	    super.onStart();
	    // Each start of the screen sends one hit under a fixed screen name.
	    AnalyticsTracker practicleAppTracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
	    practicleAppTracker.setScreenName("PartApplicableResult Screen");
	    practicleAppTracker.send(new HitBuilder()
	        .build());
	  }

	/**
	 * Method to handle api response
	 */
	@Override
	public void onResponse(ApiResponse response, int requestCode)
	{		
	    // The dialog is dismissed before the handler is posted, whatever the posted handler later
	    // does with the reply.
	    DialogHelper.dismissLoading();
		uiHandler.post(new PartApplicableResponseHandler(this, response, requestCode));
	}
}
