/*
 * Walks a catalog hierarchy one level at a time, where fillType picks the level and
 * loadCategoryData sends that level's request. The levels are 0 category type, 1 category, 2
 * variant, 3 aggregate, and anything else assembly. onCreate reads the launch extras and calls
 * initFromIntent, which sets up the level fields, records a history key and starts the request.
 * Each reply arrives in onResponse and is handed to CategoryLoadTask2 on the handler's thread. The
 * static allItems and filteredItems lists are shared by every instance, and filterList rebuilds
 * filteredItems from allItems as the search text changes. populateBreadcrumb turns the
 * ">>"-separated breadcrumbPath into an ActionPopup of earlier levels.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evridex.utility.widget.IndexableListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.HitBuilder;
import unnamed.AnalyticsTracker;
import unnamed.CategorySearchWatcher;
import unnamed.CategoryClickListener;
import unnamed.CategoryLevelCallback;
import unnamed.CategoryLoadTask2;
import unnamed.CatalogAdapter;
import unnamed.TrackerType;
import unnamed.AppConstants;
import unnamed.PopupItem;
import unnamed.ActionPopup;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.DialogHelper;

/**
 * The activity is both the touch listener for mainLayout and the response callback for every
 * request it sends through ApiClient.
 */
public class CategoryActivity extends BaseActivity implements View.OnTouchListener, OnApiResponseListener {
    /**
     * Rebuilt by filterList from allItems on each search change, after which the adapter is
     * notified.
     */
    public static ArrayList<HashMap<String, String>> filteredItems;
    /**
     * Source list for filtering; filterList reads each entry's "title" key, so every entry must
     * have one.
     */
    public static ArrayList<HashMap<String, String>> allItems;
    String variantId;
    String description;
    public String userIdValue;
    public TextView titleView;
    private IndexableListView listView;
    public CatalogAdapter adapter;
    public String filterValue;
    public String categoryName;
    /**
     * Current level, normally 0 to 4; it must be non-null because every comparison with an int
     * unboxes it.
     */
    public Integer fillType;
    String itemIdValue = null;
    TextWatcher searchWatcher;
    public String comeFrom;
    public EditText searchEditText;
    public String lngId;
    /**
     * Holds appConfig.countryId as text, set in initFromIntent; the request builders send it as
     * the country id.
     */
    String lngIdText;
    /**
     * History key built in initFromIntent as userId=fillType=path=variantId=filter.
     */
    public String itemId;
    public String cacheKey;
    ImageButton filterButton;
    public String[] breadcrumbParts;
    /**
     * Titles of the levels passed so far, each ended by ">>".
     */
    public String breadcrumbPath = "";
    public Integer modelId;
    public Integer modelIdExtra;
    public String categorySubItemId = null;
    public String categorySubSubItemId = null;
    Integer aggregateId;
    /**
     * Set by loadCategoryData to the level after the one just requested: fillType + 1 for 0 to 3,
     * and 5 for the assembly request.
     */
    public Integer nextStep;
    public String categoryId = null;
    /**
     * "true" whenever launch extras exist; sent as blnAccessLvl in the level-0 request.
     */
    String extrasFlag;
    public String categoryFilter;
    public ActionPopup actionPopup;
    AnalyticsTracker tracker;
    boolean firstLoad = true;
    public Boolean isLoaded = false;
    boolean isRefreshing = false;
    /** Whether the row tapped last is marked as the last level ("iSLatLevel"). */
    public boolean isLastLevel;
    /** Appended after the tapped title in the key path: " >> ", or "" at the assembly level. */
    public String pathSeparator = "";
    View mainLayout;
    NodeList resultNodes = null;
    
    
    static {
    	// Runs once per class load, so both lists outlive any single activity and are shared
    	// across instances.
    	filteredItems = new ArrayList<HashMap<String, String>>();
        allItems = new ArrayList<HashMap<String, String>>();
    }
    
    
    
    public CategoryActivity()
    {
    }
    
   
    
    /**
     * Static accessor so helper classes can reach the private list view.
     */
    public static IndexableListView getListView(final CategoryActivity categoryActivity) {
        return categoryActivity.listView;
    }
    
    /**
     * Body for the aggregate request; on any exception the stack trace is printed and the object
     * is returned holding only the keys put before the failure.
     */
    private JSONObject buildStartJson(final String categoryId2, final String loginIdValue1) {
    	JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("Id", categoryId2);
			// StartDate is the current time, formatted by Date.toGMTString.
			requestJson.put("StartDate", new Date().toGMTString());
			requestJson.put("LngId", loginIdValue1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
    
    /**
     * Body for the assembly request; blnCondi carries the status string as given, and callers here
     * always pass "false".
     */
    private JSONObject buildConditionJson(final String categoryId2, final String status, final String loginIdValue1) {
    	JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("Id", categoryId2);
			requestJson.put("blnCondi", status);
			requestJson.put("StartDate", new Date().toGMTString());
			requestJson.put("LngId", loginIdValue1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
    
    /**
     * Body for the level-0 category type request; the user id and the country id both pass through
     * DialogHelper.encryptForRequest, while LngId is sent as is.
     */
    private JSONObject buildAccessJson(final String status, final String userIdValue, final String languageIdValue, final String countryId) {
    	JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("blnAccessLvl", status);
			requestJson.put("UserID",DialogHelper.encryptForRequest(userIdValue));
			requestJson.put("LngId", languageIdValue);
			requestJson.put("countryid",DialogHelper.encryptForRequest(countryId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
    
    /**
     * Body for the level-1 category request; callers pass lngIdText as the last argument, so
     * "countryid" carries the country id.
     */
    private JSONObject buildCategoryJson(final String userIdValue, final String categoryId2, final String loginIdValue1, final String languageIdValue) {
    	JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("UserID", DialogHelper.encryptForRequest(userIdValue));
			requestJson.put("CateTypeID", categoryId2);
			requestJson.put("LngId", loginIdValue1);
			requestJson.put("countryid",DialogHelper.encryptForRequest(languageIdValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
    
    /**
     * Body for the variant request; only Id, CountryID, StartDate and LngId are put, and CountryID
     * receives the last argument (lngIdText from the callers).
     */
    private JSONObject buildVariantJson(final String categoryId2, final String loginIdValue1, final String userIdValue, final String languageIdValue) {
		JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("Id", categoryId2);
			requestJson.put("CountryID", DialogHelper.encryptForRequest(languageIdValue));
			requestJson.put("StartDate", new Date().toGMTString());
			requestJson.put("LngId", loginIdValue1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestJson;
	}
    
    /**
     * Sends one request chosen by fillType, with request code 50 for every level, shows the
     * loading dialog first and records nextStep. The reply comes back through onResponse.
     */
    private void loadCategoryData()
    {
    	// These brands skip the category type step and start at the category fill.
    	if(appTitle.equals("Contoso") || appTitle.equals("Fabrikam"))
    	{
    		// For these two titles level 0 is never requested: fillType is rewritten to 1 in the
    		// field itself, so later reads also see 1.
    		if(fillType==0)
    			fillType=1;
    		if (this.fillType == (int)1) {
                DialogHelper.showLoading(CategoryActivity.this, "");
				// At level 1 these titles always send CateTypeID "1" instead of variantId.
				ApiClient.sendRequest(AppConstants.serviceUrl +"CategoryFill",buildCategoryJson(userIdValue, "1" ,lngId, this.lngIdText), CategoryActivity.this, 50);
				nextStep = 2;
			}
			else if(this.fillType == (int)2){
				DialogHelper.showLoading(CategoryActivity.this,"");
              		ApiClient.sendRequest(AppConstants.serviceUrl+"CategoryVariant",buildVariantJson(variantId,lngId, userIdValue, this.lngIdText), CategoryActivity.this, 50);
				nextStep = 3;
			}
			else if (this.fillType == (int)3)
            {
				DialogHelper.showLoading(CategoryActivity.this, "");
            		ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryAggregate", buildStartJson(variantId, lngId), CategoryActivity.this, 50);
            	  nextStep = 4;
            }
            else
            {
            	DialogHelper.showLoading(CategoryActivity.this, "");
              	// Any fillType other than 1, 2 or 3 falls through to the assembly request,
              	// including values above 4.
              	ApiClient.sendRequest(AppConstants.serviceUrl + "Assembly", buildConditionJson(variantId, "false",lngId), CategoryActivity.this, 50);
            	  nextStep = 5;
            }
    	}
    	else
    	{
	        // For other titles the chain starts at level 0 with the category type request.
	        if (this.fillType == (int)0)
	        {
	            DialogHelper.showLoading(this, "");
         		ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryFillType", buildAccessJson(extrasFlag, userIdValue, lngId, this.lngIdText), CategoryActivity.this, 50);
	              nextStep = 1;
	        }
	        else if (this.fillType == (int)1)
	        {
	             DialogHelper.showLoading(this, "");
       			 ApiClient.sendRequest(AppConstants.serviceUrl +"CategoryFill",buildCategoryJson(userIdValue, variantId ,lngId, this.lngIdText), CategoryActivity.this, 50);
	              nextStep = 2;
	        }
	        else if (this.fillType == (int)2)
	        {
	                DialogHelper.showLoading(this, "");
           			ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryVariant", buildVariantJson(variantId, lngId, userIdValue, this.lngIdText), CategoryActivity.this, 50);
	                nextStep = 3;
	        }
	        else if (this.fillType == (int)3)
	        {
	                DialogHelper.showLoading(this, "");
           			ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryAggregate", buildStartJson(variantId, lngId), CategoryActivity.this, 50);
	                nextStep = 4;
	        }
	        else
	        {
	                DialogHelper.showLoading(this, "");
           			ApiClient.sendRequest(AppConstants.serviceUrl + "Assembly", buildConditionJson(variantId, "false", lngId), CategoryActivity.this, 50);
	                nextStep = 5;
	        }
    	}
    }
    
    
    /**
     * Only counts 1 to 4 do anything. The breadcrumb length picks how many popup items to build,
     * from 1 to 4, each item taking the next title. For a length outside 2 to 5 the existing
     * actionPopup is kept as it was.
     */
    public void populateBreadcrumb(final int count) {
        if (count == 1 || count == 2 || count == 3 || count == 4) {
            // String.split drops trailing empty strings, so "A>>B>>" gives ["A","B"], a length of
            // 2, and only "A" becomes an item.
            final String[] parts = this.breadcrumbPath.split(">>");
            Integer breadcrumbLength = parts.length;
            // From the aggregate screen the path is description+">>", which splits to one part.
            // Adding 1 makes the length 2, so the description becomes the single item.
            if (this.comeFrom.equals("AggregrateScreen")) {
                breadcrumbLength = breadcrumbLength + 1;
            }
            if (breadcrumbLength == 2) {
                final PopupItem item1 = new PopupItem(1, parts[0], this.getResources().getDrawable((int)R.drawable.arrow_white));
                this.actionPopup = null;
                this.actionPopup = new ActionPopup(this, (int)1);
                this.actionPopup.addItem(item1);
            }
            else if (breadcrumbLength == 3) {
                final PopupItem item1 = new PopupItem(1, parts[0], this.getResources().getDrawable((int)R.drawable.arrow_white));
                final PopupItem item2 = new PopupItem(2, parts[1], this.getResources().getDrawable((int)R.drawable.arrow_white));
                this.actionPopup = null;
                this.actionPopup = new ActionPopup(this, (int)1);
                this.actionPopup.addItem(item1);
                this.actionPopup.addItem(item2);
            }
            else if (breadcrumbLength == 4) {
                final PopupItem item1 = new PopupItem(1, parts[0], this.getResources().getDrawable((int)R.drawable.arrow_white));
                final PopupItem item2 = new PopupItem(2, parts[1], this.getResources().getDrawable((int)R.drawable.arrow_white));
                final PopupItem item3 = new PopupItem(3, parts[2], this.getResources().getDrawable((int)R.drawable.arrow_white));
                this.actionPopup = new ActionPopup(this, (int)1);
                this.actionPopup.addItem(item1);
                this.actionPopup.addItem(item2);
                this.actionPopup.addItem(item3);
            }
            else if (breadcrumbLength == 5) {
                final PopupItem item1 = new PopupItem(1, parts[0], this.getResources().getDrawable((int)R.drawable.arrow_white));
                final PopupItem item2 = new PopupItem(2, parts[1], this.getResources().getDrawable((int)R.drawable.arrow_white));
                final PopupItem item3 = new PopupItem(3, parts[2], this.getResources().getDrawable((int)R.drawable.arrow_white));
                final PopupItem item4 = new PopupItem(4, parts[3], this.getResources().getDrawable((int)R.drawable.arrow_white));
                this.actionPopup = new ActionPopup(this, (int)1);
                this.actionPopup.addItem(item1);
                this.actionPopup.addItem(item2);
                this.actionPopup.addItem(item3);
                this.actionPopup.addItem(item4);
            }
            // Level jumps from the popup are wired only outside the aggregate flow, and only when
            // a popup exists.
            if (!this.comeFrom.equals("AggregrateScreen") && this.actionPopup != null) {
                this.actionPopup.setOnActionListener(new CategoryLevelCallback(this));
            }
        }
    }
    
    
    /**
     * Created with the activity, so posts to it run on the thread that built the activity.
     */
    Handler handler = new Handler();
    
    @Override
    public void onResponse(final ApiResponse response, final int statusCode) {
        // The loading dialog is dismissed before the result is handed off, and CategoryLoadTask2
        // receives both the response and the code.
        DialogHelper.dismissLoading();
        this.handler.post(new CategoryLoadTask2(this, response, statusCode));
    }
    
    
    /**
     * The filterButton and comeFrom must be set before this runs, because the method reads both.
     * From the aggregate screen it takes only variantId and keeps the other fields from onCreate.
     * Otherwise it copies the arguments for the given level and shows the filter button.
     */
    public void initFromIntent(final Integer fillType, final String userId, final String languageId, final String path, final String variantId, final String filter, final String categoryId, final String subItemId, final String subSubItemId, boolean isMainNode) {
        if (this.comeFrom.equals("AggregrateScreen")) {
            this.variantId = variantId;
        }
        else if (getIntent().getExtras() != null) {
            this.extrasFlag = "true";
            this.lngId = languageId;
            if (this.lngId == null) {
                this.lngId = "1";
            }
            this.userIdValue = userId;
            this.fillType = fillType;
            this.filterButton.setVisibility(View.INVISIBLE);
            // Level 0 starts a fresh walk, so the app-wide history is cleared.
            if (this.fillType == (int)0) {
                IntelliApp.clearHistory();
            }
            if (this.fillType == (int)1 || this.fillType == (int)2 || this.fillType == (int)3 || this.fillType == (int)4) {
                this.breadcrumbPath = path;
                this.variantId = variantId;
                this.filterValue = filter;
                // For example userId "7", level 2, path "A>>", variant "15" and filter "x" give
                // "7=2=A>>=15=x", which is added to the history.
                this.itemId = this.userIdValue + "=" + this.fillType + "=" + this.breadcrumbPath + "=" + this.variantId + "=" + this.filterValue;
                IntelliApp.addHistory(this.itemId);
                // At level 1 one app title keeps the filter button hidden; levels 2 to 4 always
                // show it.
                if (this.fillType == (int)1 && !appTitle.equals("Contoso")) {
                    this.filterButton.setVisibility(View.VISIBLE);
                }
                if (this.fillType == (int)2) {
                    this.categoryId = categoryId;
                    this.filterButton.setVisibility(View.VISIBLE);
                }
                if (this.fillType == (int)3) {
                    this.categoryId = categoryId;
                    this.categorySubItemId = subItemId;
                    this.filterButton.setVisibility(View.VISIBLE);
                }
                if (this.fillType == (int)4) {
                    this.categoryId = categoryId;
                    this.categorySubItemId = subItemId;
                    this.categorySubSubItemId = subSubItemId;
                    this.filterButton.setVisibility(View.VISIBLE);
                }
            }
        }
        this.lngIdText = Integer.toString(appConfig.countryId.intValue());
        // Without a network connection no request is sent and the filter button gets no click
        // listener.
        if (DialogHelper.isNetworkAvailable(CategoryActivity.this)) {
            this.loadCategoryData();
            this.filterButton.setOnClickListener(new CategoryClickListener(this));
        }
        else {
            DialogHelper.showNoInternetDialog(CategoryActivity.this);
        }
    }
    
    
    /**
     * Case-insensitive prefix match on each item's title. For example "br" keeps "Brake pad" but
     * drops "Disc brake", and an empty query copies every item. The list is cleared first, so
     * results never pile up across calls.
     */
    public void filterList(final String query) {
        CategoryActivity.filteredItems.clear();
        if (query.length() == 0) {
            CategoryActivity.filteredItems.addAll(CategoryActivity.allItems);
        }
        else {
            for (int i = 0; i < CategoryActivity.allItems.size(); ++i) {
                if (CategoryActivity.allItems.get(i).get("title").toLowerCase().startsWith(query.toLowerCase())) {
                    CategoryActivity.filteredItems.add(CategoryActivity.allItems.get(i));
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Views must be looked up before initFromIntent runs, since it touches filterButton and starts
     * the first request.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, which locks the screen to portrait.
        this.setRequestedOrientation((int)1);
        this.setContentView(R.layout.main_new_category);
        DialogHelper.checkLicenseExpiry((Context)this, (Activity)this);
        this.filterButton = (ImageButton)this.findViewById(R.id.imgFilter);
        this.titleView = (TextView)this.findViewById(R.id.tvtitle);
        this.listView = (IndexableListView)this.findViewById(R.id.listView_catalog);
        this.searchEditText = (EditText)this.findViewById(R.id.edtSearch);
        this.mainLayout = this.findViewById(R.id.mainLayout);
        final Bundle extras = this.getIntent().getExtras();
        this.mainLayout.setOnTouchListener(this);
        // The list does not take focus on touch; tapping mainLayout makes that layout focusable
        // instead, through onTouch.
        this.listView.setFocusableInTouchMode(false);
        if (extras != null) {
            this.extrasFlag = "true";
            this.lngId = (String)extras.get("lngid");
            // A language id of "0" is mapped to "1"; a missing one stays null until initFromIntent
            // replaces it with "1".
            if ("0".equals(this.lngId)) {
                this.lngId = "1";
            }
            this.userIdValue = (String)extras.get("UserID");
            this.fillType = (Integer)extras.get("CID");
            this.comeFrom = (String)extras.get("ComeFrom");
            // The extras must carry "ComeFrom", because calling equals on null would throw.
            if (this.comeFrom.equals("AggregrateScreen")) {
                this.modelIdExtra = (Integer)extras.get("modelID");
                this.aggregateId = (Integer)extras.get("AgggrerateID");
                this.description = (String)extras.get("discreption");
                // From the aggregate screen the description, ended with ">>" as each level of the
                // normal flow, becomes the breadcrumb, and the aggregate id is passed as the
                // variant id. A null id becomes the string "null".
                this.breadcrumbPath = this.description + ">>";
                this.initFromIntent(this.fillType, this.userIdValue, this.lngId, "", String.valueOf(this.aggregateId), "", "", "", "",false);
            }
            else {
                this.initFromIntent(this.fillType, this.userIdValue, this.lngId, "", "", "", "", "", "",false);
            }
        }
        // The search watcher is attached after the first request has been sent, so typing drives
        // filterList from then on.
        this.searchWatcher = new CategorySearchWatcher(this);
        this.searchEditText.addTextChangedListener(this.searchWatcher);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        this.updateCartBadge(false);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Reports a screen view on each start.
        this.tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        this.tracker.setScreenName("CategoryActivity Screen");
        this.tracker.send(new HitBuilder().build());
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (v.getId()) {
            case R.id.mainLayout: {
                this.mainLayout.setFocusableInTouchMode(true);
                break;
            }
            default: {
                break;
            }
        }
        // Returning false leaves the touch unconsumed, so normal handling continues.
        return false;
    }
}
