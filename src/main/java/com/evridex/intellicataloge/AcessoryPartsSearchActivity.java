/*
 * Lists accessory parts in one of two modes chosen in onCreate. Without a Details extra, it sets
 * up an adapter over partsList, an empty view, a footer and a scroll listener, and sends no
 * request itself. buildPagedSearchJson, exposed through getPagedSearchJson, builds the paging
 * payload from pageSize. With a Details extra, it sends one GetAcessoryPartListSearch request
 * right away. Replies arrive in onResponse and are handled by PartListResponseHandler, which, like
 * the scroll listener, is given this activity and so has access to its public paging fields.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.AccessoryMenuActivity;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.PartListResponseHandler;
import unnamed.PartListScrollListener;
import unnamed.PartsListAdapter;
import unnamed.TrackerType;

public class AcessoryPartsSearchActivity extends AccessoryMenuActivity implements OnApiResponseListener {
    /**
     * Static, so the value is shared by every instance and outlives any one activity.
     */
    public static String lastSearchKey = "";
    /**
     * Static and reassigned in each onCreate, so it points at the header of the most recently
     * created instance.
     */
    public static TextView titleTextView;
    public Integer itemCount;
    public ListView partsListView;
    /**
     * Created once in the constructor and handed to the adapter, so the adapter works over this
     * same list instance.
     */
    public ArrayList<HashMap<String, String>> partsList;
    public PartsListAdapter partsAdapter;
    String languageId6;
    public String userId;
    String details;
    public String appCode;
    String categoryId;

    /**
     * Kept as text because buildPagedSearchJson parses it. It must stay a decimal integer string.
     */
    public String pageSize;
    public int currentPage;
    public boolean loadingInProgress;
    public View footerView;

    String pendingQuery = null;
    NodeList xmlNodes4 = null;

    /**
     * Initial paging state: page 0, pageSize "0", no load in progress.
     */
    public AcessoryPartsSearchActivity() {
        this.partsList = new ArrayList();
        this.pageSize = "0";
        this.loadingInProgress = false;
        this.currentPage = 0;
    }

    private JSONObject buildPagedSearchJson() {
        JSONObject submitJson = new JSONObject();

        try {
            submitJson.put("cid", DialogHelper.encryptForRequest(this.categoryId));
            submitJson.put("userid", DialogHelper.encryptForRequest(this.userId));
            submitJson.put("lngid", Integer.parseInt(this.languageId6));
            // Parsed after lngid, so a bad languageId6 throws first and leaves both lngid and
            // pagesize out. With the initial pageSize of "0", this sends 0.
            submitJson.put("pagesize", Integer.parseInt(this.pageSize));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return submitJson;
    }

    /**
     * Static bridge to the private builder for code that holds this activity.
     */
    public static JSONObject getPagedSearchJson(AcessoryPartsSearchActivity AcessoryPartsSearchActivity){
        return AcessoryPartsSearchActivity.buildPagedSearchJson();
    }

    private JSONObject buildDetailsSearchJson() {
        JSONObject submitJson = new JSONObject();

        try {
            // details is non-null here, since onCreate calls this only on the branch where the
            // Details extra was present.
            submitJson.put("details", DialogHelper.encryptForRequest(this.details));
            submitJson.put("cid", DialogHelper.encryptForRequest(this.categoryId));
            submitJson.put("userid", DialogHelper.encryptForRequest(this.userId));
            submitJson.put("lngid", Integer.parseInt(this.languageId6));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return submitJson;
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int i) {
        DialogHelper.dismissLoading();
        // Posts through the inherited uiHandler. The runnable receives this activity, the reply
        // and its int code after the loading dialog is gone.
        this.uiHandler.post(new PartListResponseHandler(this, apiResponse, i));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_accessory_parts);
        DialogHelper.checkLicenseExpiry(this, this);
        this.loadingInProgress = false;
        titleTextView = (TextView) findViewById(R.id.text_result_header);
        partsListView = (ListView) findViewById(R.id.listview_result_items);
        // With touch focus off, touching the list does not move input focus onto it.
        partsListView.setFocusableInTouchMode(false);

        Bundle activityData = getIntent().getExtras();
        if (activityData != null) {
            this.userId = activityData.getString("UserID");
            // The fallback user id is used only when extras exist but lack UserID. The menu's
            // userId is updated only in that case.
            if (this.userId == null) {
                this.userId = IntelliApp.userId;
                super.userId = this.userId;
            }
            this.languageId6 = activityData.getString("lngid");
            this.details = activityData.getString("Details");
        }

        // countryId must be non-null, or intValue throws. Its decimal text is sent as cid by both
        // builders.
        categoryId = Integer.toString(this.appConfig.countryId.intValue());
        this.appCode = this.appConfig.currencySymbol;

        // Without search details the list is filled page by page while scrolling
        if (this.details == null) {
            if (DialogHelper.isNetworkAvailable(this)) {
                // The ListView shows the view with android.R.id.empty whenever the adapter has no
                // rows.
                this.partsListView.setEmptyView(findViewById(android.R.id.empty));
                this.partsAdapter = new PartsListAdapter(this, partsList, this.userId, this.appCode);
                this.partsListView.setAdapter(this.partsAdapter);
                // The string equals Context.LAYOUT_INFLATER_SERVICE. Inflating with a null root
                // and false leaves the footer detached, and here it is only stored, not added to
                // the list.
                this.footerView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.accessory_parts_footer, null, false);
                // This branch sends no request itself. Paging work goes through the listener,
                // which holds this activity.
                this.partsListView.setOnScrollListener(new PartListScrollListener(this));
            } else {
                DialogHelper.showNoInternetDialog(this);
            }
        } else {
            if (DialogHelper.isNetworkAvailable(this)) {
                DialogHelper.showLoading(this, "");

                ApiClient.send(AppConstants.serviceUrl + "GetAcessoryPartListSearch",
                        this.buildDetailsSearchJson(), this, 28);
            } else {
                DialogHelper.showNoInternetDialog(this);
            }
        }
    }

    @Override
    public void onResume() {
        updateCartBadge(false);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("AcessoryPartsSearchActivity Screen");
        tracker.send(new HitBuilder().build());
    }
}
