/*
 * Loads one level of the part categories for a VIN search. onCreate reads the keys from the intent
 * and calls populateCategory, which stores them and posts one of two requests with call id 95.
 * When isLastLevel is false it calls VinSearchAggregate with the variant id; when true it calls
 * VinSearchAssembly with the SBOM, model, aggregate and language ids. onResponse closes the
 * loading dialog and passes the reply to a CategoryResponseHandler on the main handler.
 * listAdapter holds the production date and path text; the static getListView and setListView give
 * other classes the private list.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evridex.utility.widget.IndexableListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.ActionPopup;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.AnalyticsTracker;
import unnamed.CatalogAdapter;
import unnamed.CategoryClickListener2;
import unnamed.CategoryResponseHandler;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.PopupItem;
import unnamed.TrackerType;

public class VinSrchResltCategoryActivity extends BaseActivity implements OnApiResponseListener {
	private IndexableListView listView;
    public String userId;
    public  Integer categoryLevel;
    public  Boolean isLastLevel = false;
    /**
     * Set to "0" for the aggregate request and "1" for the assembly request each time a request is
     * posted.
     */
    public String lastLevelFlag;
    public String categoryId;
    public String modelName;
    public String modelId;
    public String sbomId;
    public String keyPath;
    public String vinNo;
    public String engineNo;
    public String productionDate;
    public String key;
    public String keyPath1 = null;
    public String history;
    public String lngId;
    public CatalogAdapter listHelper;
	public TextView titleView;
	public ActionPopup listAdapter;
	public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	/** Number of rows in the last reply. */
	public int categoryCount;
	/** Title of the row tapped last. */
	public String title;
	
	Handler handler;
	String pendingKey = null;
	
	ImageButton backButton;
	NodeList categoryNodes = null;
	
	public JSONObject buildVariantJson(String VariantId, String LngId) {
		JSONObject o = new JSONObject();
		
		try {
			// categoryId is sent as the VariantId; both values go out as given.
			o.put("VariantId", VariantId);	
			o.put("LngId", LngId);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return o;
	}
	
	// params: sbomId, startDate, modelId, aggregateId, lngId; the start date sent is always today
	public JSONObject buildAggregateJson(String... params) {
		// StartDate is written as day, three-letter English month and four-digit year; Locale.US
		// keeps the month names the same on every device.
		SimpleDateFormat s = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		JSONObject o = new JSONObject();
		
		try {
			// Keys are taken from fixed positions, so callers must pass all five values in the
			// order above. A shorter list throws an index error, which the catch logs, and a
			// partly filled object is returned.
			o.put("AggregateID", params[3]);
			o.put("StartDate", s.format(new Date()));
			o.put("ModelID", params[2]);	
			o.put("SBOMID", params[0]);		
			o.put("LngId", params[4]);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return o;
	}
	
	@Override
	public void onResponse(ApiResponse apiResponse, int callId) {
		DialogHelper.dismissLoading();
		handler.post(new CategoryResponseHandler(this, apiResponse, callId));
	}
	
    /**
     * Takes the keys for the level to load in the same order as the extras read in onCreate.
     * modelid is kept only for the last level, where the assembly request needs it.
     */
    public void populateCategory(String cat, String uid, String sbom, String mName, String vinno, String engno, String mName1, String prodDate, String hist, String lngid, String modelid, boolean isLastlvl) {
    	categoryId = cat;
    	userId = uid;
    	sbomId = sbom;
    	keyPath = mName;
    	vinNo = vinno;
    	engineNo = engno;
    	keyPath1 = mName1;
    	productionDate = prodDate;
    	history = hist;
    	lngId = lngid;
    	isLastLevel = isLastlvl;
    	
    	// A missing language id falls back to "1", the same default the result screen uses.
    	if(lngId==null) {
			lngId="1";
		}
    	
    	if (isLastLevel) {
    		modelId = modelid;
    	}
    	
		// With no network no request is sent, the popup stays as it was, and the back button gets
		// no listener from here.
		if (DialogHelper.isNetworkAvailable(this)) {
			if (!isLastLevel) {
				DialogHelper.showLoading(this, "");
	    		ApiClient.post(AppConstants.serviceUrl+"VinSearchAggregate", buildVariantJson(categoryId, lngId), this, 95);
	    		lastLevelFlag = "0";
				 
	    		// Outside the last level, the popup shows the production date and the first path
	    		// name.
	    		PopupItem item4 = new PopupItem(1, "Prod Date: "+productionDate);
				PopupItem item6=new PopupItem(1,keyPath,getResources().getDrawable(R.drawable.appmenu));
				PopupItem item5 = new PopupItem(1, "-----------------------------------");
				listAdapter = new ActionPopup(this, 1);
				listAdapter.addItem(item4);
				listAdapter.addItem(item6);
			} else {
				DialogHelper.showLoading(this, "");
	    		ApiClient.post(AppConstants.serviceUrl+"VinSearchAssembly", buildAggregateJson(sbomId, new java.util.Date().toGMTString(), modelId, categoryId, lngId), this, 95);
	    		lastLevelFlag = "1";
	    		
			    PopupItem item4 = new PopupItem(1, "Prod Date: "+productionDate);	    		
				PopupItem item5 = new PopupItem(1,keyPath,getResources().getDrawable(R.drawable.appmenu));
				listAdapter = new ActionPopup(this, 1);
				// At the last level, the second path name is added as a type-2 item after the date
				// and the first path.
				PopupItem item6 = new PopupItem(2,keyPath1,getResources().getDrawable(R.drawable.appmenu));
				PopupItem item7 = new PopupItem(1, "-----------------------------------");
				listAdapter = new ActionPopup(this, 1);
				listAdapter.addItem(item4);
				listAdapter.addItem(item5);
				listAdapter.addItem(item6);
			}
			backButton.setOnClickListener(new CategoryClickListener2(this));
		} else {
			DialogHelper.showNoInternetDialog(this);
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	 	setContentView(R.layout.activity_vinsrch_reslt_category);
	 	
	 	backButton = (ImageButton) findViewById(R.id.ib_back);
	 	titleView = (TextView) findViewById(R.id.tv_title);
	 	
	 	handler = new Handler();
	 	Bundle extras = getIntent().getExtras();
	 	
	 	// Without extras populateCategory is never called, so no request is sent.
	 	if (extras != null) {
			categoryId = extras.getString("categoryID");
			userId = extras.getString("UserID");
			sbomId = extras.getString("sbomID");
			keyPath = extras.getString("KeyPath");
			vinNo = extras.getString("vinno");
			engineNo = extras.getString("engno");
			keyPath1 = extras.getString("KeyPath1");
			productionDate = extras.getString("ProdDate");
			isLastLevel = extras.getBoolean("isLastLevel");
			history = extras.getString("history");
			lngId = (String) extras.get("lngid");
			modelId = extras.getString("ModelID");
			
			populateCategory(categoryId, userId, sbomId, keyPath, vinNo, engineNo, keyPath1, productionDate, history, lngId, modelId, isLastLevel);
	    }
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
        t.setScreenName("VinSearchResultCategory Screen");
        t.send(new HitBuilder().build());
        //Tracker Code
    }

	/**
	 * Static accessors for the private list view; setListView returns the list it stores.
	 */
	public static IndexableListView getListView(VinSrchResltCategoryActivity v) {
		return v.listView;
	}

	public static IndexableListView setListView(
			VinSrchResltCategoryActivity v, IndexableListView l) {
		v.listView = l;
		return l;
	}
}
