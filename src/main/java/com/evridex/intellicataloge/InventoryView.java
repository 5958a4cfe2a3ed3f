package com.evridex.intellicataloge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DealerAdapter;
import unnamed.DealerInfo;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.InventoryDismissListener;
import unnamed.InventoryResultHandler;
import unnamed.ItemSelectListener;
import unnamed.LocationSettingsListener;
import unnamed.OnApiResponseListener;
import unnamed.PointRecord;
import unnamed.ScanButtonListener;
import unnamed.SearchClickListener;
import unnamed.TrackerType;

/**
 * Dealer inventory: finds the dealers that hold a part, by part number or description (typed,
 * picked from the suggestions or scanned), nearest first from the device's position. Request
 * codes: 7 dealer and part counts, 8 part suggestions (text and id), 9 the dealers (GetInventory).
 * Replies are handled by InventoryResultHandler on the main queue.
 */
public class InventoryView extends BaseActivity implements OnApiResponseListener {

	/**
	 * The search field; dealerInput is the same view, as the suggestion list binds to it.
	 */
	public EditText searchField;
	public AutoCompleteTextView dealerInput;
	/**
	 * The result panel: the first dealer's name and contact above the dealer list. resultsView is
	 * the same view.
	 */
	public LinearLayout contactLayout;
	public View resultsView;
	public TextView contactNameText, contactDetailText;
	public ListView dealerList;
	public DealerAdapter dealerAdapter;
	public ArrayList<DealerInfo> dealerContacts;

	public TextView primaryCountText, secondaryCountText;
	public PointRecord partCount;

	/**
	 * The suggestions of request 8; dealerIds holds the id of the text at the same position.
	 */
	public ArrayList<String> dealerNames = new ArrayList<String>();
	public ArrayList<Integer> dealerIds = new ArrayList<Integer>();
	/**
	 * The id of the picked suggestion; 0 when the searched text is not one of them.
	 */
	public int selectedItemId = 0;

	/**
	 * The device's last known position, sent with the search and handed to the route screen.
	 */
	public double latitude, longitude;
	public AlertDialog locationDialog;

	Button scanButton, searchButton;
	Handler handler = new Handler();

	/**
	 * The GetInventory request: the typed text, the picked suggestion's id and the position the
	 * dealers' distances are measured from.
	 */
	public static JSONObject buildInventoryRequest(InventoryView inventory) {
		JSONObject request = new JSONObject();
		try {
			request.put("UserID", DialogHelper.encryptForRequest(inventory.userId));
			request.put("SearchText", inventory.searchField.getEditableText().toString().trim());
			request.put("ItemId", inventory.selectedItemId);
			request.put("Latitude", inventory.latitude);
			request.put("Longitude", inventory.longitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	private JSONObject buildUserRequest() {
		JSONObject request = new JSONObject();
		try {
			request.put("UserID", DialogHelper.encryptForRequest(userId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	@Override
	public void onResponse(ApiResponse response, int requestCode) {
		handler.post(new InventoryResultHandler(this, requestCode, response));
	}

	public boolean canScan() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * No camera: says so in the custom toast, as the price check screen does.
	 */
	public void onScanUnavailable() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.custom_toast_layout_id));
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(getResources().getString(R.string.errorcamera));
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				searchField.setText(data.getStringExtra("SCAN_RESULT"));
			} else if (resultCode == Activity.RESULT_CANCELED && data != null) {
				String error = data.getStringExtra("ERROR_INFO");
				if (!TextUtils.isEmpty(error)) {
					Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Takes the last position known to the GPS or network provider. With both off, the dialog
	 * offers the location settings.
	 */
	void readLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gps && !network) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(AppConstants.appName);
			builder.setMessage(getResources().getString(R.string.location_disabled));
			builder.setPositiveButton(getResources().getString(R.string.location_settings),
					new LocationSettingsListener(this));
			builder.setNegativeButton(getResources().getString(R.string.location_cancel),
					new InventoryDismissListener(this));
			locationDialog = builder.create();
			locationDialog.show();
			return;
		}
		Location location = null;
		if (gps) {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (location == null && network) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_inventory_view);
		DialogHelper.checkLicenseExpiry(this, this);

		searchField = (EditText) findViewById(R.id.inventory_search_input);
		dealerInput = (AutoCompleteTextView) findViewById(R.id.inventory_search_input);
		scanButton = (Button) findViewById(R.id.inventory_scan_button);
		searchButton = (Button) findViewById(R.id.inventory_search_button);
		primaryCountText = (TextView) findViewById(R.id.inventory_dealer_count);
		secondaryCountText = (TextView) findViewById(R.id.inventory_part_count);
		contactLayout = (LinearLayout) findViewById(R.id.inventory_result_layout);
		resultsView = findViewById(R.id.inventory_result_layout);
		contactNameText = (TextView) findViewById(R.id.inventory_contact_name);
		contactDetailText = (TextView) findViewById(R.id.inventory_contact_detail);
		dealerList = (ListView) findViewById(R.id.inventory_dealer_list);
		contactLayout.setVisibility(View.GONE);

		dealerInput.setOnItemClickListener(new ItemSelectListener(this));
		scanButton.setOnClickListener(new ScanButtonListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));

		readLocation();

		if (!DialogHelper.isNetworkAvailable(this)) {
			DialogHelper.showNoInternetDialog(this);
		} else {
			ApiClient.send(AppConstants.serviceUrl + "GetDealerPartCount", buildUserRequest(), this, 7);
			ApiClient.send(AppConstants.serviceUrl + "GetInventoryItems", buildUserRequest(), this, 8);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("InventoryView Screen");
		tracker.send(new HitBuilder().build());
	}
}
