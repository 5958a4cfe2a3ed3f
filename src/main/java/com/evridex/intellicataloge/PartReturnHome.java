/*
 * Lists part return requests for a distributor and offers search, shipment lookup, call-tag
 * generation and statistics. Each request is built as a JSONObject and sent with
 * ApiClient.sendRequest under its own code: 12 for the list, 13 for statistics, 15 for a tag and
 * 27 for a shipment. onResponse closes the loading dialog and posts PartReturnResultHandler with
 * that code on the activity's Handler. Between a request and its reply, state such as pageNumber,
 * allReturns, filteredReturns and the tag row's views is kept in public fields on the activity.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.SearchTextWatcher;
import unnamed.LoadMoreScrollListener;
import unnamed.PartReturnResultHandler;
import unnamed.CatalogData;
import unnamed.ReturnItem;
import unnamed.RequestListAdapter;
import unnamed.AppConstants;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.DialogHelper;

public class PartReturnHome extends BaseActivity implements OnApiResponseListener {

	public RequestListAdapter returnAdapter;
	public ArrayList<ReturnItem> allReturns = new ArrayList<ReturnItem>();
	public ArrayList<ReturnItem> filteredReturns;
	public EditText searchField;
	public ListView returnList;
	/**
	 * Static, so it is shared by all instances; onCreate sets it back to 1 each time.
	 */
	public static int initialPage;
	public boolean isFirstLoad = true;
	public TextView statsText;
	public String shipmentNo;
	public String priority;
	int distributerId;
	public int pageSize = 1;
	public String pageNumber = "1";
	public View footerView;
	TextView tagText;
	ImageView tagImage;
	public int tagIndex;
	public ArrayList<Integer> selectedIds;
	CatalogData pendingTask = null;
	Handler handler = new Handler();

	/**
	 * Gives code outside the class a way to build the page request, which stays private.
	 */
	public static JSONObject _getPageRequest(PartReturnHome activity) {
		return activity.getPageRequest();
	}

	/**
	 * The only caller, loadShipment, always passes courier id 1.
	 */
	private JSONObject getShipmentJson(String shipmentNumber, int courierId) {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("CourierId", courierId);
			requestObj.put("ShipNo", shipmentNumber);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return requestObj;
	}

	private JSONObject getTagJson(String returnNo, String priority) {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("ReturnNo", returnNo);
			requestObj.put("Priority", priority);
			// Uses the app-wide IntelliApp.distributorId, not the distributerId read from the
			// intent in onCreate.
			requestObj.put("DistributorId", DialogHelper.encryptForRequest(String.valueOf(IntelliApp.distributorId)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return requestObj;
	}

	private JSONObject getPageRequest() {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("distId", DialogHelper.encryptForRequest(String.valueOf(distributerId)));
			// A pageNumber that is not an integer throws NumberFormatException, which is caught,
			// and the request goes out without "page".
			requestObj.put("page", Integer.parseInt(pageNumber));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return requestObj;
	}

	private JSONObject getUserJson() {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("userID", DialogHelper.encryptForRequest(userId));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return requestObj;
	}

	@Override
	public void onResponse(ApiResponse result, int requestCode) {
		DialogHelper.dismissLoading();
		// The dialog is closed first, so it is gone even if the posted handler fails.
		handler.post(new PartReturnResultHandler(this, requestCode, result));
	}

	public void loadShipment(String shipmentNumber, String senderPriority) {
		shipmentNo = shipmentNumber;
		priority = senderPriority;
		DialogHelper.showLoading(this, "");
		String url = AppConstants.serviceUrl + "GetShipmentDetails";
		ApiClient.sendRequest(url, getShipmentJson(shipmentNumber, 1), this, 27);
	}

	public void generateTag(String returnNo, String senderPriority, TextView tag, ImageView image, int index) {

		// The row's views and index are kept so they are available when the code 15 reply is
		// handled.
		tagText = tag;
		tagImage = image;
		tagIndex = index;
		
		DialogHelper.showLoading(this, "");
		String url = AppConstants.serviceUrl + "CallTagGeneration";
		ApiClient.sendRequest(url, getTagJson(returnNo, senderPriority), this, 15);
	}

	/**
	 * filteredReturns must already exist. Matching is a case-insensitive prefix test on returnNo:
	 * "rt1" matches "RT100" but not "ART1". An empty term copies every return. When allReturns is
	 * empty, the filtered list is only cleared and the adapter is not notified.
	 */
	public void filterReturns(String searchTerm) {
		filteredReturns.clear();
		if (allReturns.size() > 0) {
			if (searchTerm.length() == 0) {
				filteredReturns.addAll(allReturns);
			} else {
				for (int k = 0; k < allReturns.size(); k++) {
					if (allReturns.get(k).returnNo.toLowerCase().startsWith(
							searchTerm.toLowerCase())) {
						filteredReturns.add(allReturns.get(k));
					}
				}
			}
			returnAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part_return_request_view);

		returnList = (ListView) findViewById(R.id.list_of_requests);
		searchField = (EditText) findViewById(R.id.part_return_text_box);
		statsText = (TextView) findViewById(R.id.part_return_stats_text);

		initialPage = 1;
		isFirstLoad = true;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = (String) extras.get("UserID");
			// The extra must hold an Integer; if it is missing, unboxing the null throws
			// NullPointerException.
			distributerId = (Integer) extras.get("distributerId");
		}

		// The loading dialog stays up until onResponse dismisses it.
		DialogHelper.showLoading(this, "");
		String url = AppConstants.serviceUrl + "GetPartReturnListNew";

		ApiClient.sendRequest(url, _getPageRequest(PartReturnHome.this), this, 12);
		searchField.addTextChangedListener(new SearchTextWatcher(this));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.footer_layout, null, false);
		returnList.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	public void perfromStatistics(View view) {
		DialogHelper.showLoading(this, "");
		String url = AppConstants.serviceUrl + "GetViewStats";
		ApiClient.sendRequest(url, getUserJson(), this, 13);
	}
}
