/*
 * Browses accessories on levels selected by mode. Mode 0 loads the accessory types from
 * FillAccessoriType; mode 1 loads the children of one type from FillAccessoriChild and adds a
 * one-item breadcrumb with the child name. onCreate passes the CID extra to loadCategory as the
 * mode, and that method also sets the search button's visibility and the country id before sending
 * the request. onResponse dismisses the loading dialog and posts an AcessoryCategoryResponseTask
 * with the request code. buildDateJson produces a third, dated body, which other classes get
 * through getDateJson.
 */
package com.evridex.intellicataloge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

import unnamed.AccessoryMenuActivity;
import unnamed.AcessoryCategoryClickListener;
import unnamed.AcessoryCategoryDialogCallback;
import unnamed.AcessoryCategoryResponseTask;
import unnamed.ActionPopup;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.PopupItem;
import unnamed.SectionedAccessoryAdapter;
import unnamed.TrackerType;

public class AcessoryCategoryActivity extends AccessoryMenuActivity implements OnApiResponseListener {
    /**
     * Null is replaced by 0 in loadCategory; only 0, 1 and 2 have branches there.
     */
    public Integer mode;
    /**
     * Set to 1 after the type request and 2 after the child request.
     */
    public Integer requestType;
    public String childName;
    public String accId;
    public SectionedAccessoryAdapter adapter;
    public ActionPopup breadcrumb;
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public TextView headerText;
    public String selectedName;
    public String tradeId;
    public String accessoryName;
    public String categoryName;
    public String unusedTag;
    String accTypeId;
    String countryId;
    String lastQuery = null;
    NodeList xmlNodes2 = null;
    ImageButton searchButton;
    Handler handler3 = new Handler();
    private IndexableListView listView;

    public static IndexableListView getListView(AcessoryCategoryActivity activity) {
        return activity.listView;
    }

    /**
     * Body for FillAccessoriType with only the language id as an int; languageId here is the
     * inherited field, not loadCategory's parameter.
     */
    private JSONObject refreshSession() {
        JSONObject params = new JSONObject();
        try {
            params.put("lngid", Integer.parseInt(languageId));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    /**
     * Body for FillAccessoriChild. accTypeId and languageId must be numeric; otherwise parsing
     * fails and the exception is printed.
     */
    private JSONObject buildChildJson() {
        JSONObject params = new JSONObject();
        try {
            params.put("AccId", Integer.parseInt(accTypeId));
            params.put("LngId", Integer.parseInt(languageId));
            params.put("cid", DialogHelper.encryptForRequest(countryId));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    public static JSONObject getDateJson(AcessoryCategoryActivity activity) {
        return activity.buildDateJson();
    }

    /**
     * AccId comes from the public accId field, which must be set by another class because nothing
     * here assigns it. Locale.US keeps the dd-MMM-yyyy month abbreviation in English.
     */
    private JSONObject buildDateJson() {
        JSONObject params = new JSONObject();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            params.put("cid", DialogHelper.encryptForRequest(countryId));
            params.put("userid", DialogHelper.encryptForRequest(userId));
            params.put("AcctypeId", Integer.parseInt(accTypeId));
            params.put("AccId", Integer.parseInt(accId));
            params.put("iLngId", Integer.parseInt(languageId));
            params.put("StartDate", dateFormat.format(new Date()));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResponse(ApiResponse response, int endpoint) {
        DialogHelper.dismissLoading();
        handler3.post(new AcessoryCategoryResponseTask(this, endpoint, response));
    }

    /**
     * Only modes 0 and 1 send a request. Mode 2 stores the type and child name and shows the
     * search button, but builds no breadcrumb and sends nothing.
     */
    public void loadCategory(Integer mode, String languageId, String accessoryName, String accTypeId, String childName) {
        this.mode = mode;
        // A null accessoryName keeps the previous value; onCreate passes "", which replaces it.
        if (accessoryName != null) {
            this.accessoryName = accessoryName;
        }

        // A null mode becomes 0 before the int comparisons below, which would otherwise unbox
        // null.
        if (this.mode == null) {
            this.mode = 0;
            searchButton.setVisibility(View.INVISIBLE);
        }
        if (this.mode == 0) {
            searchButton.setVisibility(View.INVISIBLE);
        }
        if (this.mode == 1 || this.mode == 2) {
            this.accTypeId = accTypeId;
            this.childName = childName;
            searchButton.setVisibility(View.VISIBLE);
        }
        // appConfig.countryId is unboxed and must be set before this runs.
        countryId = Integer.toString(appConfig.countryId.intValue());
        if (DialogHelper.isNetworkAvailable(this)) {
            if (this.mode == 0) {
                DialogHelper.showLoading(this, "");
                ApiClient.sendRequest(AppConstants.serviceUrl + "FillAccessoriType", refreshSession(), this, 23);
                requestType = 1;
            } else if (this.mode == 1) {
                DialogHelper.showLoading(this, "");
                ApiClient.sendRequest(AppConstants.serviceUrl + "FillAccessoriChild", buildChildJson(), this, 24);
                requestType = 2;
            }

            if (this.mode == 1) {
                // The child-level breadcrumb shows childName, and its actions go to
                // AcessoryCategoryDialogCallback.
                PopupItem menuItem = new PopupItem(1, this.childName, getResources().getDrawable(R.drawable.list_arrow));
                breadcrumb = new ActionPopup(this, 1);
                breadcrumb.addItem(menuItem);
                breadcrumb.setOnActionListener(new AcessoryCategoryDialogCallback(this));
            }
            // The search click listener is attached only when online.
            searchButton.setOnClickListener(new AcessoryCategoryClickListener(this));
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_accessory_category);
        searchButton = ((ImageButton) findViewById(R.id.imgsearch3));
        listView = ((IndexableListView) findViewById(R.id.lstvw));
        listView.setFocusableInTouchMode(false);

        headerText = ((TextView) findViewById(R.id.accessory_category_count));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userId = ((String) extras.get("UserID"));
            String languageId = ((String) extras.get("lngid"));
            // CID must be stored as an Integer extra. The user extra is read into a local only,
            // and the empty strings fill the name and id arguments.
            loadCategory(((Integer) extras.get("CID")), languageId, "", "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCartBadge(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("AccessoryCategoryActivity Screen");
        tracker.send(new HitBuilder().build());
    }
}
