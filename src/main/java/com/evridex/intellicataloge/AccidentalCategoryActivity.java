/*
 * Drives a category browser whose level is set by categoryType. Level 0 calls the CategoryFillType
 * service, 1 calls CategoryFill and 2 calls CategoryVariant, each with a JSON body whose user and
 * country ids pass through DialogHelper.encryptForRequest. onCreate reads the language, CID and
 * user from the extras and calls showCategories. That method stores the selection, builds a
 * breadcrumb popup from the ">>"-separated path and, when the network is up, calls
 * requestCategories. onResponse dismisses the loading dialog and posts a CategoryLoadTask to the
 * activity's handler. Two static lists hold every loaded row and the subset that matches the
 * search box, which filterList rebuilds.
 */
package com.evridex.intellicataloge;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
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

import unnamed.ActionPopup;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.CategoryCallback;
import unnamed.CategoryLoadTask;
import unnamed.CategoryTouchListener;
import unnamed.CatalogAdapter;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.PopupItem;
import unnamed.SearchTextWatcher;
import unnamed.TrackerType;

public class AccidentalCategoryActivity extends BaseActivity implements OnApiResponseListener
{
    public String languageId;
    public String parentId = "0";
    public String currentPath = "";
    public String selectedIds = null;
    public String selectedSubIds = null;
    String countryId;
    String searchFilter = null;
    /**
     * Static, so these lists are shared by every instance and outlive the activity. filterList
     * copies matching rows from allItems into filteredItems and then notifies adapter.
     */
    public static ArrayList<HashMap<String, String>> filteredItems = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> allItems = new ArrayList<HashMap<String, String>>();
    public CatalogAdapter adapter;
    public EditText searchBox;
    public ActionPopup breadcrumb;
    Handler handler = new Handler();
    public ImageButton searchButton;
    public Integer categoryType;
    public Boolean loading = false;
    public String cacheKey;
    public String userId;
    /**
     * Set by requestCategories to 1, 2 or 3 for categoryType 0, 1 or 2, recording which request
     * was sent last.
     */
    public Integer step;
    public Integer stage;
    public String pathSegment;
    String lastQuery = null;
    NodeList xmlNodes = null;
    private IndexableListView listView;
    public String[] pathParts;
    public String itemId;
    public String categoryTypeId;
    public String lastCategoryId;
    public String subCategoryId;
    public TextView headerText;
    /**
     * Cleared once the type-level (categoryType 0) request has been sent.
     */
    public boolean firstLoad = true;
    AnalyticsTracker tracker;
    String fromIntent;
    public String brand = AppConstants.appName;

    /**
     * Body for CategoryFillType. If a put fails, the exception is printed and the partly filled
     * object is still returned, as in the other builders here.
     */
    private JSONObject buildAccessJson(String blnAccessLvl, String userId, String languageId, String countryId) {
        JSONObject params = new JSONObject();
        try {
            params.put("blnAccessLvl", blnAccessLvl);
            params.put("UserID", DialogHelper.encryptForRequest(userId));
            params.put("LngId", languageId);
            params.put("countryid", DialogHelper.encryptForRequest(countryId));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    /**
     * Static entry point that lets other classes reissue the request for the current categoryType.
     */
    public static void reloadCategories(AccidentalCategoryActivity activity) {
        activity.requestCategories();
    }

    public static IndexableListView getListView(AccidentalCategoryActivity activity) {
        return activity.listView;
    }

    /**
     * Body for CategoryFill; CateTypeID is the categoryTypeId that showCategories stored.
     */
    private JSONObject buildCategoryJson(String userId, String categoryTypeId, String languageId, String countryId) {
        JSONObject params = new JSONObject();
        try {
            params.put("UserID", DialogHelper.encryptForRequest(userId));
            params.put("CateTypeID", categoryTypeId);
            params.put("LngId", languageId);
            params.put("countryid", DialogHelper.encryptForRequest(countryId));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    private JSONObject buildVariantJson(String categoryId, String languageId, String userId, String countryId) {
        JSONObject params = new JSONObject();
        try {
            params.put("Id", categoryId);
            params.put("CountryID", DialogHelper.encryptForRequest(countryId));
            // StartDate is the current time in the GMT text form produced by Date.toGMTString.
            params.put("StartDate", new Date().toGMTString());
            params.put("LngId", languageId);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    /**
     * Each branch shows a loading dialog, sends its request with its own request code and records
     * step; a categoryType outside 0–2 sends nothing. categoryType must be non-null here, because
     * comparing the Integer with an int unboxes it.
     */
    private void requestCategories() {
        if (categoryType == 0) {
            DialogHelper.showLoading(this, "");
            // blnAccessLvl is fromIntent, which onCreate sets to "true" only when extras are
            // present and which is otherwise null.
            ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryFillType", buildAccessJson(fromIntent, userId, languageId, countryId), this, 52);
            step = 1;
            firstLoad = false;
        } else if (categoryType == 1) {
            DialogHelper.showLoading(this, "");
            ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryFill", buildCategoryJson(userId, categoryTypeId, languageId, countryId), this, 50);
            step = 2;
        } else if (categoryType == 2) {
            DialogHelper.showLoading(this, "");
            ApiClient.sendRequest(AppConstants.serviceUrl + "CategoryVariant", buildVariantJson(categoryTypeId, languageId, userId, countryId), this, 51);
            step = 3;
        }
    }

    @Override
    public void onResponse(ApiResponse response, int requestCode) {
        // The dialog is dismissed before the hand-off. requestCode is not forwarded;
        // CategoryLoadTask receives only this activity and the response, and can read public
        // fields such as step.
        DialogHelper.dismissLoading();
        handler.post(new CategoryLoadTask(this, response));
    }

    /**
     * Stores the navigation state that requestCategories reads, then starts the request. A null
     * categoryType becomes 0 and hides the search button.
     */
    public void showCategories(Integer categoryType, String userId, String pathSegment, String breadcrumbCurrentId, String currentCategoryId, String categoryId, String subId, String selectedIds, String selectedSubIds, String userAgent, String languageId, boolean siblingSearch) {
        String[] segmentParts;
        Integer cnt;
        System.out.println();
        this.categoryType = categoryType;
        this.userId = userId;
        if (this.categoryType != null) {
            System.out.println();
        } else {
            this.categoryType = 0;
            searchButton.setVisibility(View.INVISIBLE);
        }
        if (this.languageId == null) {
            this.languageId = "1";
        }
        // getPreferences(0) is this activity's private preferences file; the user id is written
        // under "test" with a synchronous commit.
        SharedPreferences.Editor prefsEditor = getPreferences(0).edit();
        prefsEditor.putString("test", userId);
        prefsEditor.commit();
        this.userId = userId;
        // For levels 1 and 2, the path, ids and parent come from the arguments. cacheKey joins
        // them with "=": user u, type 1, path "A>>B" and ids 7 and 9 give "u=1=A>>B=7=9".
        if (this.categoryType == 1 || this.categoryType == 2) {
            this.currentPath = pathSegment;
            this.categoryTypeId = categoryId;
            this.subCategoryId = currentCategoryId;
            this.parentId = subId;
            if (this.categoryType == 1) {
                this.selectedIds = selectedIds;
                this.cacheKey = userId + "=" + this.categoryType + "=" + this.currentPath + "=" + this.categoryTypeId + "=" + this.subCategoryId;
            }
            if (this.categoryType == 2) {
                this.selectedIds = selectedIds;
                this.selectedSubIds = selectedSubIds;
                this.cacheKey = userId + "=" + this.categoryType + "=" + this.currentPath + "=" + this.categoryTypeId + "=" + this.subCategoryId;
            }
        }
        if (this.categoryType == 1 || this.categoryType == 2) {
            // currentPath must be non-null here. "A>>B" splits into 2 parts and gives a one-item
            // breadcrumb "A"; "A>>B>>C" gives "A" and "B"; the last segment is never listed. Any
            // other count leaves breadcrumb as it was.
            segmentParts = this.currentPath.split(">>");
            cnt = segmentParts.length;
            if (cnt == 2) {
                PopupItem menuItem = new PopupItem(1, segmentParts[0], getResources().getDrawable(R.drawable.list_arrow));
                this.breadcrumb = new ActionPopup(this, 1);
                this.breadcrumb.addItem(menuItem);
            } else if (cnt == 3) {
                PopupItem searchByEmail = new PopupItem(1, segmentParts[0], getResources().getDrawable(R.drawable.list_arrow));
                PopupItem searchByCode = new PopupItem(2, segmentParts[1], getResources().getDrawable(R.drawable.list_arrow));
                this.breadcrumb = new ActionPopup(this, 1);
                this.breadcrumb.addItem(searchByEmail);
                this.breadcrumb.addItem(searchByCode);
            }
            // The action listener is attached only when a breadcrumb exists.
            if (this.breadcrumb != null) {
                this.breadcrumb.setOnActionListener(new CategoryCallback(this));
            }
        }
        this.searchButton.setOnClickListener(new CategoryTouchListener(this));
        // appConfig.countryId is unboxed, so it must be set before this runs.
        this.countryId = Integer.toString(appConfig.countryId.intValue());
        // When offline, the no-internet dialog is shown and no request is sent.
        if (DialogHelper.isNetworkAvailable(this)) {
            requestCategories();
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    /**
     * Case-insensitive prefix match on each row's "title": query "br" keeps "Brake pad" but not
     * "Disc brake". An empty query restores every row.
     */
    public void filterList(String query) {
        AccidentalCategoryActivity.filteredItems.clear();
        if (query.length() == 0) {
            AccidentalCategoryActivity.filteredItems.addAll(AccidentalCategoryActivity.allItems);
        } else {
            for (int i = 0; i < AccidentalCategoryActivity.allItems.size(); i++) {
                if (AccidentalCategoryActivity.allItems.get(i).get("title").toLowerCase().startsWith(query.toLowerCase())) {
                    AccidentalCategoryActivity.filteredItems.add(AccidentalCategoryActivity.allItems.get(i));
                }
            }
        }
        // adapter must be assigned before the first call; nothing in this class assigns it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_catalog_list);
        DialogHelper.checkLicenseExpiry(this, this);
        searchBox = ((EditText) findViewById(R.id.txtsearch));
        searchButton = ((ImageButton) findViewById(R.id.imgsearch));
        headerText = ((TextView) findViewById(R.id.ds_vehicle_header));
        listView = ((IndexableListView) findViewById(R.id.lstvw));
        listView.setFocusableInTouchMode(false);


        Bundle extras = getIntent().getExtras();
        // Without extras nothing is requested and the list stays empty. CID must be stored as an
        // Integer extra for the cast to work.
        if (extras != null) {
            searchButton.setVisibility(View.INVISIBLE);
            fromIntent = "true";
            languageId = ((String) extras.get("lngid"));
            categoryType = ((Integer) extras.get("CID"));
            userId = ((String) extras.get("UserID"));
            // Passes the field's initial empty path and empty ids, so the start screen has no
            // breadcrumb.
            showCategories(categoryType, userId, currentPath, "", "", "", "", "", "", "", languageId, false);
        }
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics is sent only when online; when offline, the no-internet dialog is shown here
        // as well as in showCategories.
        if (DialogHelper.isNetworkAvailable(this)) {
            tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
            tracker.setScreenName("AccidentalCategoryActivity Screen");
            tracker.send(new HitBuilder().build());
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }
}
