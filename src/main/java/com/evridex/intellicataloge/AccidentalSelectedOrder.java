/*
 * Loads the assembly order for one item and vehicle from the AccidentalAssemblyOrder service and
 * shows it in a list. onCreate takes the language, user, item, vehicle and country ids from the
 * extras and calls loadOrder right away. The reply is posted, with its request code, as an
 * AccidentalSelectedOrderResponse on the handler.
 */
package com.evridex.intellicataloge;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.AccidentalSelectedOrderResponse;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;
import unnamed.PartsListAdapter2;

public class AccidentalSelectedOrder extends BaseActivity implements OnApiResponseListener {
    public static String groupIdKey = "aGroupID";
    public ListView listView;
    /**
     * Final, so the same list object is kept for the life of the activity; loadOrder empties it
     * before each request.
     */
    public final ArrayList<String> selectedItems = new ArrayList<String>();
    public TextView statusText;
    public PartsListAdapter2 adapter;
    NodeList xmlNodes = null;
    int position = 0;
    Handler handler = new Handler();
    String languageId;
    String itemId;
    String vehicleId;
    String countryId;
    String userId;

    /**
     * itemId, vehicleId and languageId must be numeric strings. A non-numeric or missing value
     * throws NumberFormatException, which is printed, and the body keeps only the fields put
     * before it.
     */
    private JSONObject buildOrderJson() {
        JSONObject params = new JSONObject();
        try {
            params.put("ID", Integer.parseInt(itemId));
            params.put("ModelId", Integer.parseInt(vehicleId));
            params.put("iCountryID", DialogHelper.encryptForRequest(countryId));
            params.put("LngId", Integer.parseInt(languageId));
            params.put("UserID", DialogHelper.encryptForRequest(userId));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResponse(ApiResponse response, int endpoint) {
        // Posts the response and the request code to AccidentalSelectedOrderResponse through the
        // handler.
        handler.post(new AccidentalSelectedOrderResponse(this, response, endpoint));
    }

    public void loadOrder() {
        selectedItems.clear();
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoading(this, "");
            ApiClient.sendRequest(AppConstants.serviceUrl + "AccidentalAssemblyOrder", buildOrderJson(), this, 57);
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_accidental_selected_order);
        listView = ((ListView) findViewById(R.id.accidental_selected_parts_list));
        listView.setFocusableInTouchMode(false);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            languageId = ((String) extras.get("lngid"));
            userId = ((String) extras.get("UserID"));
            itemId = ((String) extras.get("iid"));
            vehicleId = ((String) extras.get("vid"));
            countryId = ((String) extras.get("cid"));
        }
        // The order is requested before statusText is looked up, so statusText is still null for
        // anything that reads it during loadOrder.
        loadOrder();
        statusText = ((TextView) findViewById(R.id.tvModuleName));
    }
}
