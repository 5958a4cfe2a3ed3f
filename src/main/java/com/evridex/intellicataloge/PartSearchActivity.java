/*
 * Searches the parts catalogue by part number or description, optionally narrowed by vehicle and
 * variant spinners. onCreate locks portrait, wires the fields and listeners, and asks FillVehicle
 * (code 79) for the vehicles. loadModels fills the variant spinner either with a single "all"
 * entry for id "-1" or from FillModel (code 82). Suggestions come from AutoCompletePartNo (61) and
 * AutoCompleteDescription (81), and every reply is posted with its code to
 * PartSearchResponseHandler on the activity's Handler. Search state such as vehicleFilter,
 * modelFilter, pageSize, searchPartNo and searchDescription is static, so it is shared across
 * instances and survives the activity; pageSize is reset to "1" in onCreate and onResume.
 */
package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evridex.utility.scanner.ZBarScannerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.HitBuilder;
import unnamed.AnalyticsTracker;
import unnamed.TrackerType;
import unnamed.PartSearchEnterKeyListener;
import unnamed.PartSearchResponseHandler;
import unnamed.VehicleSpinnerListener;
import unnamed.ClearSearchClickListener;
import unnamed.SearchClickListener2;
import unnamed.PartNoTextWatcher;
import unnamed.CategorySpinnerKeyboardListener;
import unnamed.DescriptionTextWatcher;
import unnamed.ModelSpinnerKeyboardListener;
import unnamed.VariantSpinnerListener;
import unnamed.SpinnerItemAdapter;
import unnamed.SpinnerItem;
import unnamed.LoadingDialog;
import unnamed.AppConstants;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.DialogHelper;

public class PartSearchActivity extends BaseActivity implements View.OnTouchListener, OnApiResponseListener {

	public static String lastModel;
	/**
	 * "-1" is the same id that loadModels treats as all variants, and it is sent as-is in the
	 * request bodies.
	 */
	public static String vehicleFilter = "-1";
	public static String modelFilter = "-1"; 
	public static String pageSize = "1";
	public static String searchPartNo;
	public static String searchDescription;
	public static String savedLanguageId;
	/**
	 * These refer to the same two views as partNoSuggest and descriptionSuggest, found by the same
	 * ids in onCreate.
	 */
	public EditText partNoField, descriptionField;
	private AutoCompleteTextView partNoSuggest, descriptionSuggest;
	private Button searchButton, scanButton;
	public Spinner vehicleSpinner, modelSpinner;
	public String partNoText, descriptionText;
	LoadingDialog loadingDialog = new LoadingDialog();
	String countryId;
	public SpinnerItemAdapter vehicleAdapter, modelAdapter;
	public SpinnerItem[] modelItems, variantItems;
	AnalyticsTracker tracker;
	
	String selectedPartId = null;
	NodeList xmlNodes = null;

	public ArrayList<HashMap<String, String>> partResults = new ArrayList<HashMap<String, String>>();
	/**
	 * The suggestion adapters are built over these same list objects, so entries added to them
	 * later appear once the adapter is notified.
	 */
	public ArrayList<String> partNoSuggestions = new ArrayList<String>();
	public ArrayList<HashMap<String, String>> descriptionResults = new ArrayList<HashMap<String, String>>();
	public ArrayList<String> descriptionSuggestions = new ArrayList<String>();
	Handler handler = new Handler();
	
	/**
	 * These static accessors let code outside the class reach the private request builders and
	 * fields.
	 */
	public static JSONObject _getAccessRequest(PartSearchActivity activity) {
		return activity.getAccessRequest();
	}

	public static JSONObject _getSearchRequest(PartSearchActivity activity) {
		return activity.getSearchRequest();
	}

	public static AutoCompleteTextView _getPartNoField(PartSearchActivity activity) {
		return activity.partNoSuggest;
	}

	public static AutoCompleteTextView _getDescriptionField(PartSearchActivity activity) {
		return activity.descriptionSuggest;
	}

	private JSONObject getModelRequest(String vehicleId) {
		JSONObject requestOBJ = new JSONObject();
		try {
			requestOBJ.put("VehicleIDs", vehicleId);
			requestOBJ.put("SelDate", new Date().toGMTString());
			requestOBJ.put("CountryID", DialogHelper.encryptForRequest(countryId));
			requestOBJ.put("LngId", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestOBJ;
	}

	/**
	 * Unlike getPartNoRequest, this request sends languageCode and the countryId string, not
	 * languageId and appConfig.countryId.
	 */
	private JSONObject getDescriptionRequest() {
		JSONObject requestOBJ2 = new JSONObject();
		try {
			requestOBJ2.put("UserID", DialogHelper.encryptForRequest(userId));
			requestOBJ2.put("LngId", languageCode);
			requestOBJ2.put("StartDate", new Date().toGMTString());
			requestOBJ2.put("description", descriptionText);
			requestOBJ2.put("vehicle", vehicleFilter);
			requestOBJ2.put("model", modelFilter);
			requestOBJ2.put("countryid", DialogHelper.encryptForRequest(countryId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestOBJ2;
	}

	private JSONObject getPartNoRequest() {
		JSONObject requestOBJ3 = new JSONObject();
		try {
			requestOBJ3.put("UserID", DialogHelper.encryptForRequest(userId));
			requestOBJ3.put("LngId", languageId);
			requestOBJ3.put("StartDate", new Date().toGMTString());
			requestOBJ3.put("searchvalue", "");
			requestOBJ3.put("vehicle", "-1");
			requestOBJ3.put("model", "-1");
			requestOBJ3.put("countryid", DialogHelper.encryptForRequest(String.valueOf(appConfig.countryId)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestOBJ3;
	}

	/**
	 * The date is day, three-letter English month and four-digit year, fixed to Locale.US so the
	 * month name does not follow the device language.
	 */
	private JSONObject getSearchRequest() {
		JSONObject requestOBJ = new JSONObject();
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
					Locale.US);
			requestOBJ.put("UserId", DialogHelper.encryptForRequest(userId));
			requestOBJ.put("StartDate", dateFormat.format(new Date()));
			// The "Model" key carries the vehicle filter and "Variant" carries modelFilter.
			requestOBJ.put("Model", vehicleFilter);
			requestOBJ.put("Variant", modelFilter);
			requestOBJ.put("Partno", DialogHelper.encryptForRequest(searchPartNo));
			requestOBJ.put("Description", searchDescription);
			requestOBJ.put("iCountryId", DialogHelper.encryptForRequest(countryId));
			// A non-numeric pageSize throws and is caught here, so "UserType" after it is also
			// left out of the request.
			requestOBJ.put("pagesize", Integer.parseInt(pageSize));
			requestOBJ.put("UserType", DialogHelper.encryptForRequest("1"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestOBJ;
	}

	private JSONObject getAccessRequest() {
		JSONObject requestOBJ = new JSONObject();
		try {
			requestOBJ.put("blnAccessLvl", true);
			requestOBJ.put("UserID", DialogHelper.encryptForRequest(userId));
			requestOBJ.put("LngId", languageCode);
			requestOBJ.put("countryid", DialogHelper.encryptForRequest(countryId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestOBJ;
	}

	@Override
	public void onResponse(ApiResponse result, int requestCode) {
		handler.post(new PartSearchResponseHandler(this, requestCode, result));
	}

	public void loadModels(String vehicleId) {
		// For "-1", no request is sent; the variant spinner gets one local entry with id -1 and
		// the "all variants" text.
		if (vehicleId.equals("-1")) {
			SpinnerItem defaultItem = new SpinnerItem();
			variantItems = new SpinnerItem[1];
			defaultItem.setId(Integer.parseInt("-1"));
			defaultItem.setText(getResources().getString(R.string.allVarient));
			variantItems[0] = defaultItem;
			modelAdapter = new SpinnerItemAdapter(PartSearchActivity.this,
					android.R.layout.simple_spinner_item, variantItems);
			modelSpinner.setPadding(5, 5, 5, 5);
			modelSpinner.setAdapter(modelAdapter);
			// The prompt text depends on AppConstants.appName; both prompts are wrapped in a white
			// font tag.
			if (AppConstants.appName.equals("MahindraUSA")) {
				String variantPrompt = "<font color='#ffffff'>"
						+ getResources().getString(R.string.EnterModelllll)
						+ "</font>";
				modelSpinner.setPrompt(Html.fromHtml(variantPrompt));
			} else {
				String variantPrompt = "<font color='#ffffff'>"
						+ getResources().getString(R.string.selectvariant)
						+ "</font>";
				modelSpinner.setPrompt(Html.fromHtml(variantPrompt));
			}
		} else {
			DialogHelper.showLoading(this, "");
			ApiClient.sendRequest(AppConstants.serviceUrl + "FillModel",
					getModelRequest(vehicleId), this, 82);
		}
		// The variant listener is attached on both paths, including before the FillModel reply
		// arrives.
		modelSpinner
				.setOnItemSelectedListener(new VariantSpinnerListener(this));
	}

	public void showCustomToast() {
		LayoutInflater toastLayoutInflater = getLayoutInflater();
		View toastLayout = toastLayoutInflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		TextView toastText = (TextView) toastLayout.findViewById(R.id.toast_text);
		toastText.setText(getResources().getString(R.string.custom_toast_text));
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastLayout);
		toast.show();
	}

	/**
	 * FEATURE_CAMERA reports a camera facing away from the screen.
	 */
	public boolean hasCamera() {
		return getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	public void loadPartNoSuggestions() {
		ApiClient.sendRequest(AppConstants.serviceUrl + "AutoCompletePartNo",
				getPartNoRequest(), this, 61);

		// The adapter is attached right after sending, before any reply, so it starts with
		// whatever the list already holds.
		ArrayAdapter ad = new ArrayAdapter(PartSearchActivity.this,
				android.R.layout.select_dialog_item, partNoSuggestions);
		partNoSuggest.setAdapter(ad);
		System.out.println();
	}

	public void loadDescriptionSuggestions() {
		ApiClient.sendRequest(AppConstants.serviceUrl + "AutoCompleteDescription",
				getDescriptionRequest(), this, 81);

		ArrayAdapter ad = new ArrayAdapter(PartSearchActivity.this,
				android.R.layout.select_dialog_item, descriptionSuggestions);
		descriptionSuggest.setAdapter(ad);
	}

	public void launchScanner(View view) {
		if (hasCamera()) {
			Intent intent = new Intent(this, ZBarScannerActivity.class);
			// Request code 0 is one of the two codes that onActivityResult handles.
			startActivityForResult(intent, 0);
		} else {
			showCustomToast();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Codes 0 and 1 share this handling; any other request code is ignored.
		case 0:
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// A scanned code only fills an empty field, so text the user already typed is
				// kept.
				if (partNoField.getText().toString().isEmpty()) {
					partNoField.setText(data.getStringExtra("SCAN_RESULT"));
				}
				break;
			}

			// A cancelled scan shows its "ERROR_INFO" text only when data came back and the text
			// is not empty.
			if (resultCode == Activity.RESULT_CANCELED && data != null) {
				String error = data.getStringExtra("ERROR_INFO");
				if (!TextUtils.isEmpty(error)) {
					Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PartSearchActivity.pageSize = "1";
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.part_search_view);
		DialogHelper.checkLicenseExpiry(this, this);
		searchButton = (Button) findViewById(R.id.search_button);
		scanButton = (Button) findViewById(R.id.clear_button);
		partNoField = (EditText) findViewById(R.id.autoCompletePartNo);
		descriptionField = (EditText) findViewById(R.id.autoCompleteDescription);
		partNoSuggest = (AutoCompleteTextView) findViewById(R.id.autoCompletePartNo);
		descriptionSuggest = (AutoCompleteTextView) findViewById(R.id.autoCompleteDescription);
		partNoSuggest.setOnTouchListener(this);
		descriptionSuggest.setOnTouchListener(this);
		vehicleSpinner = (Spinner) findViewById(R.id.vehicle_spinner);
		modelSpinner = (Spinner) findViewById(R.id.model_spinner);
		// Suggestions start after two characters are typed.
		partNoSuggest.setThreshold(2);
		descriptionSuggest.setThreshold(2);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// User, role and language are read from the extras only when the screen was opened
			// with "FromActivity" set to "GCM".
			if (extras.get("FromActivity") != null && extras.get("FromActivity").equals("GCM")) {
				userId = (String) extras.get("UserID");
				roleId = (Integer) extras.get("RoleId");
				languageId = (String) extras.get("lngid");
				savedLanguageId = languageId;
				if (languageId == null) {
					languageId = "1";
				}
				// Holds the value after the default, so a missing "lngid" is saved as "1".
				savedLanguageId = languageId;
			}
			// The country id is set only when extras exist; otherwise the countryId field stays
			// null in the requests that encrypt it.
			int countryId = appConfig.countryId;
			PartSearchActivity.this.countryId = Integer.toString(countryId);
		}

		DialogHelper.showLoading(this, "");
		ApiClient.sendRequest(AppConstants.serviceUrl + "FillVehicle",
				getAccessRequest(), this, 79);

		descriptionField
				.setOnKeyListener(new PartSearchEnterKeyListener(this));

		vehicleSpinner.setOnItemSelectedListener(new VehicleSpinnerListener(
				this));

		scanButton.setOnClickListener(new ClearSearchClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener2(this));      

		// Both are snapshots taken at creation, before the user has typed anything.
		descriptionText = descriptionSuggest.getText().toString().trim();
		partNoText = partNoSuggest.getText().toString().trim();

		partNoSuggest.addTextChangedListener(new PartNoTextWatcher(this));

		partNoSuggest
				.setOnItemSelectedListener(new CategorySpinnerKeyboardListener(
						this));

		descriptionSuggest.addTextChangedListener(new DescriptionTextWatcher(
				this));

		descriptionSuggest
				.setOnItemSelectedListener(new ModelSpinnerKeyboardListener(
						this));
	}

	@Override
	protected void onResume() {
		updateCartBadge(false);
		PartSearchActivity.pageSize = "1";
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		tracker = IntelliApp.getInstance()
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("PartSearchActivity");
		tracker.send(new HitBuilder().build());
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Makes the touched field focusable by touch. Returning false lets the touch still reach
		// the view, so it can take focus and open the keyboard.
		switch (view.getId()) {
		case R.id.searchInput:
			searchInput.setFocusableInTouchMode(true);
			break;
		case R.id.autoCompletePartNo:
			partNoSuggest.setFocusableInTouchMode(true);
			break;
		case R.id.autoCompleteDescription:
			descriptionSuggest.setFocusableInTouchMode(true);
			break;
		}
		return false;
	}
}
