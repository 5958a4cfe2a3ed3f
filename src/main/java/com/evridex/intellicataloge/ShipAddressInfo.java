/*
 * Collects a checkout shipping address, plus an optional billing address, then validates the form
 * and chains server lookups for the country, state and city lists. onCreate binds the views and
 * reads the checkout extras. It then either restores values kept in IntelliApp static fields or
 * requests the distributor's address. Every request names this activity as listener with a code:
 * 66 distributor address, 67 previous shipping address, 68 states, 69 cities, 71 countries, 1
 * address validation. The lists live in static DialogHelper collections (modelFilter countries,
 * accessoryFilter states, brandFilter cities, featureList saved address), which the bind methods
 * turn into adapters; skip and autoFill flags decide whether a spinner selection fires the next
 * lookup.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DiscountItemAdapter;
import unnamed.ItemDatabase;
import unnamed.ShipAddressFocusListener;
import unnamed.CityItemClickListener;
import unnamed.ShippingAddressCheckListener;
import unnamed.ShippingAddressUncheckListener;
import unnamed.ShipAddressResponseTask;
import unnamed.NamedItem;
import unnamed.SerifAdapter;
import unnamed.AppConstants;
import unnamed.ApiResponse;
import unnamed.ApiClient;
import unnamed.OnApiResponseListener;
import unnamed.DialogHelper;

/**
 * Serves as the item listener for both spinners and as the response listener for every request it
 * sends, so the callbacks tell the sources apart by view id and request code.
 */
public class ShipAddressInfo extends BaseActivity implements
		AdapterView.OnItemSelectedListener, OnApiResponseListener {
	Button backButton;
	/**
	 * Filled from intent extras in onCreate; empty strings remain when the activity starts without
	 * extras.
	 */
	String checkoutValueOne = "", checkoutValueTwo = "",
			checkoutValueThree = "";
	CheckBox billingSame;
	TextView titleText;

	/**
	 * When checked, the shipping form is filled from the first featureList entry, and the bind
	 * methods auto-select the matching country, state and city.
	 */
	public CheckBox sameAsShipping;
	// billingAddress and Shipping Address
	int selectedCountryIndex, selectedStateIndex;
	/**
	 * These shipping views are static, so every instance shares them; onCreate reassigns them, and
	 * they point at the views of the most recently created activity.
	 */
	public static EditText firstName, lastName, company, address1, address2,
			address3;
	public static Spinner stateSpinner, countrySpinner;
	public static EditText postalCode, email, phone;
	public static AutoCompleteTextView cityField;

	/**
	 * Discount or surcharge settings passed in the intent extras; onCreate only stores them.
	 */
	public double discountPercent;
	public boolean discountIsAmount;
	public int discountId;
	public String discountMessage;

	// billing country, state and city are shown on buttons
	public Button countryButton, stateButton, cityButton;
	Button nextButton;

	DiscountItemAdapter countryAdapter;
	SerifAdapter stateAdapter;

	public String firstNameText = "";
	public String lastNameText = "";
	public String companyText = "";
	public String address1Text = "";
	public String address2Text = "";
	public String address3Text = "";
	public String emailText = "";
	public String phoneText = "";
	public String cityText = "";
	public String stateText = "";
	public String countryText = "";
	public String postalText = "";

	TextView billingHeader, cityLabel, shippingHeader;
	LinearLayout billingLayout, shippingLayout, footerLayout, cityLayout;

	ImageView billingToggleIcon;
	public LinearLayout extraLayout;

	public EditText billFirstName, billLastName, billCompany, billAddress1,
			billEmail, billPhone, billPostal;
	public EditText billAddress2, billAddress3;

	public String uid;

	/**
	 * Static flag set by applyAddress when the shipping country was found by name. bindStates
	 * reads it to match states by name instead of by saved id, and bindCities and
	 * restoreCityFromIntelliApp reset it to false.
	 */
	public static boolean countryMatched = false;

	String emailRegex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
	/**
	 * Set in loadCountries only when the same-address box is checked.
	 */
	public boolean countriesPending = false;

	/**
	 * While false, selections in store-shipping mode send the next lookup; onCreate and
	 * restoreShippingFields both reset it to false.
	 */
	boolean restoringOrder;
	public String fromActivity;

	/**
	 * Passed to setThreshold, so city suggestions appear after one typed character.
	 */
	int threshold = 1;
	/**
	 * Tracks the billing panel state that perfromBillingAddress flips; it starts true, so the
	 * first tap shows the panel.
	 */
	boolean billingHidden = true;
	/**
	 * While true, any spinner selection clears autoFill.
	 */
	public boolean ignoreSelection = true;
	String orderType = "";

	ImageView shippingToggleIcon;
	ScrollView scrollView;

	/**
	 * In the non-same-address path, a false skipCountryLoad or skipStateLoad suppresses the lookup
	 * for one selection, after which onItemSelected sets the flag back to true;
	 * perfromShippingAddress and perfromShippingAddress1 set them to false.
	 */
	boolean skipCityLoad = true, skipStateLoad = true, skipCountryLoad = true;

	public boolean initialized = false;

	/**
	 * Ids, not positions, found by the selectBilling methods and bindCountries/bindStates;
	 * selectBillingState uses them as GetCity parameters.
	 */
	int selectedCountryId, selectedStateId;
	/**
	 * Created while the activity is constructed on the main thread, so response tasks posted in
	 * onResponse run on the UI thread.
	 */
	Handler handler = new Handler();
	public boolean autoFill = true;

	boolean savedFlag = false;

	/**
	 * Read from the IntelliApp singleton when the activity is constructed, and sent with the
	 * validation array request.
	 */
	String userKey = IntelliApp.getInstance().userKey;

	/**
	 * Produces e.g. {"countryid":5} for id 5. A failure is printed, and the object is still
	 * returned, possibly without the key.
	 */
	private JSONObject buildCountryParams(int countryId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("countryid", countryId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Produces e.g. {"countryid":5,"stateid":12}; used for every GetCity request.
	 */
	private JSONObject buildStateParams(int countryId, int stateId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("countryid", countryId);
			obj.put("stateid", stateId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Static wrappers expose the private helpers below to callers that hold an instance.
	 */
	public static void resetFields(ShipAddressInfo act) {
		act.clearFields();
	}

	public static void fillSavedFields(ShipAddressInfo act) {
		act.fillSavedAddress();

	}

	public static JSONObject emptyRequestOf(ShipAddressInfo act) {
		return act.buildEmptyRequest();
	}

	/**
	 * The inactive value is sent as the string "false", not a boolean; the user id goes through
	 * DialogHelper.encryptForRequest before being placed in the object.
	 */
	public static JSONObject buildInactiveUserRequest() {
		JSONObject object = new JSONObject();
		try {
			object.put("inactive", "false");
			object.put("userid", DialogHelper.encryptForRequest(IntelliApp.userId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Copies the first featureList entry into the billing fields. Unlike fillShippingFields there
	 * is no catch here, so a failing read propagates to the caller.
	 */
	private void fillSavedAddress() {
		billFirstName.setText(DialogHelper.featureList.get(0).firstName);
		billLastName.setText(DialogHelper.featureList.get(0).lastName);
		billCompany.setText(DialogHelper.featureList.get(0).company);
		billAddress1.setText(DialogHelper.featureList.get(0).address);
		billPhone.setText(DialogHelper.featureList.get(0).phone);
		billEmail.setText(DialogHelper.featureList.get(0).email);
		billPostal.setText(DialogHelper.featureList.get(0).postalCode);
	}

	/**
	 * Rebuilds the state adapter from accessoryFilter, which perfromShippingAddress1 clears just
	 * before the call, and empties the shipping fields; the country spinner is left as it was.
	 */
	private void clearFields() {
		stateAdapter = new SerifAdapter(ShipAddressInfo.this,
				DialogHelper.accessoryFilter);
		stateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setSelected(true);
		stateSpinner.setSelection(0);
		cityField.setText("");
		firstName.setText("");
		lastName.setText("");
		company.setText("");
		address1.setText("");
		address2.setText("");
		address3.setText("");
		email.setText("");
		phone.setText("");
		postalCode.setText("");
	}

	/**
	 * Any exception is printed, and the fields already set before it keep their new values.
	 */
	private void fillShippingFields() {
		try {
			firstName.setText(DialogHelper.featureList.get(0).firstName);
			lastName.setText(DialogHelper.featureList.get(0).lastName);
			company.setText(DialogHelper.featureList.get(0).company);
			address1.setText(DialogHelper.featureList.get(0).address);
			email.setText(DialogHelper.featureList.get(0).email);
			phone.setText(DialogHelper.featureList.get(0).phone);
			postalCode.setText(DialogHelper.featureList.get(0).postalCode);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Body for the CountryList request in loadCountries.
	 */
	private JSONObject buildEmptyRequest() {
		JSONObject emptyObj = new JSONObject();
		try {
			emptyObj.put("", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return emptyObj;

	}

	/**
	 * Body for the fillDistAddress request (code 66) sent from onCreate.
	 */
	private JSONObject buildDistributorRequest() {

		JSONObject distributorObj = new JSONObject();
		try {
			distributorObj.put("DistributorId",
					DialogHelper.encryptForRequest(String.valueOf(IntelliApp.distributorId)));
		} catch (Exception e) {

			e.printStackTrace();
		}
		return distributorObj;

	}

	/**
	 * Builds the same DistributorId body, used for the GetShippingAddress request (code 67).
	 */
	private JSONObject buildShippingAddressRequest() {
		JSONObject shipAddObj = new JSONObject();
		try {
			shipAddObj.put("DistributorId",
					DialogHelper.encryptForRequest(String.valueOf(IntelliApp.distributorId)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shipAddObj;

	}

	// Next button: validates the shipping form and sends the address for validation
	public void PerfromNext(View v) {

		// Captured into the public text fields so that buildValidationRequest and later response
		// handling read the submitted values.
		postalText = postalCode.getEditableText().toString();
		firstNameText = firstName.getEditableText().toString();
		firstNameText = firstName.getEditableText().toString();
		lastNameText = lastName.getEditableText().toString();
		companyText = company.getEditableText().toString();
		address1Text = address1.getEditableText().toString();
		address2Text = address2.getEditableText().toString();
		address3Text = address3.getEditableText().toString();
		emailText = email.getEditableText().toString();
		phoneText = phone.getEditableText().toString();
		// Checks run in a fixed order, and the first failure shows its toast and returns. Name,
		// company and address 1 must not be exactly empty, so whitespace alone passes; the postal
		// code is trimmed.
		if (firstNameText.equals("")) {
			DialogHelper.showToast(ShipAddressInfo.this,
					"Please Enter The First Name");
			return;
		} else if (lastNameText.equals("")) {
			DialogHelper.showToast(ShipAddressInfo.this, "Please Enter The Last Name");
			return;
		} else if (companyText.equals("")) {
			DialogHelper.showToast(ShipAddressInfo.this,
					"Please Enter The Company Name");
			return;
		} else if (address1Text.equals("")) {
			DialogHelper.showToast(ShipAddressInfo.this, "Please Enter The  Address 1");
			return;
		} else if (postalText.trim().equals("")) {
			DialogHelper.showToast(ShipAddressInfo.this, "Please Enter The  Postal code");
			return;
		} else if (postalText.trim().length() < 5) {
			DialogHelper.showToast(ShipAddressInfo.this,
					"Postal Code Should Be Minimum 5 Digit");
			return;
		} else if (emailText.equals("")) {
			DialogHelper.showToast(ShipAddressInfo.this, "Please Enter The  E-Mail");
			return;
		} else if (!emailText.matches(emailRegex)) {
			Toast.makeText(getApplicationContext(),
					"Please Enter Valid Email Address", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (countrySpinner.isSelected()) {
			countryText = countrySpinner.getSelectedItem().toString();
			if (countryText.equals("Please Select Country")) {
				DialogHelper.showToast(ShipAddressInfo.this,
						"Please Select The  Country");
				return;
			} else if (stateSpinner.isSelected()) {
				stateText = stateSpinner.getSelectedItem().toString();

				if (stateText.equalsIgnoreCase("Please Select State")) {
					DialogHelper.showToast(ShipAddressInfo.this,
							"Please Select The  State");
					return;
				} else {
					cityText = cityField.getEditableText().toString();
					if (cityText.equals("")) {

						DialogHelper.showToast(ShipAddressInfo.this, "Please Select The  City");
						return;
					} else {
						// All checks passed: the loading dialog stays up until onResponse receives
						// the result for request code 1.
						DialogHelper.showLoading(this, "Loading...");
						ApiClient.sendArrayRequest(userKey, buildValidationRequest(),
								this, 1);
						return;
					}

				}
			} else {
				DialogHelper.showToast(ShipAddressInfo.this,
						"Please Select The  State");
				return;
			}

		} else {
			DialogHelper.showToast(ShipAddressInfo.this,
					"Please Select The  Country");
			return;
		}

	}

	@Override
	public void onResponse(ApiResponse response, int requestCode) {
		// The loading dialog is dismissed before the handling is posted, so it closes even if the
		// posted task fails.
		DialogHelper.dismissLoading();

		handler.post(new ShipAddressResponseTask(this, response, requestCode));
	}

	/**
	 * Fills the shipping fields and stores country, state and city in IntelliApp; address 2 and 3
	 * are left untouched.
	 */
	public void applyAddress(String fName, String lName, String comp,
			String add1, String country, String state, String city,
			String postal, String email, String phone) {

		firstName.setText(fName);
		lastName.setText(lName);
		company.setText(comp);
		address1.setText(add1);
		postalCode.setText(postal);
		this.email.setText(email);
		this.phone.setText(phone);
		IntelliApp.shipCountry = country;
		IntelliApp.shipState = state;
		IntelliApp.shipCity = city;
		// The first country whose name equals the stored one wins. Its selection fires
		// onItemSelected, and the state list is requested with code 68; with no match, the
		// spinner, the id and countryMatched stay as they were.
		for (int position = 0; position < DialogHelper.modelFilter.size(); position++) {
			if (IntelliApp.shipCountry.equals(DialogHelper.modelFilter.get(position).name)) {
				countrySpinner.setSelected(true);
				countryAdapter = new DiscountItemAdapter(
						ShipAddressInfo.this, DialogHelper.modelFilter);
				countryAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				countrySpinner.setAdapter(countryAdapter);
				countrySpinner.setSelection(position);

				IntelliApp.shipCountryId = DialogHelper.modelFilter.get(position).id;
				countryMatched = true;

				ApiClient.sendRequest(
						AppConstants.serviceUrl + "GetState",
						buildCountryParams(IntelliApp.shipCountryId), this, 68);

				break;
			}
		}

	}

	// Billing address
	public void restoreBillingFields() {

		// Country, state and city go onto the billing buttons rather than into text fields.
		billFirstName.setText(IntelliApp.billingFirstName);
		billLastName.setText(IntelliApp.billingLastName);
		billCompany.setText(IntelliApp.billingCompany);
		billAddress1.setText(IntelliApp.billingAddress1);
		billAddress2.setText(IntelliApp.billingAddress2);
		billAddress3.setText(IntelliApp.billingAddress3);
		billPhone.setText(IntelliApp.billingPhone);
		billEmail.setText(IntelliApp.billingEmail);
		billPostal.setText(IntelliApp.billingPostalCode);
		cityButton.setText(IntelliApp.billingCity);
		stateButton.setText(IntelliApp.billingState);
		countryButton.setText(IntelliApp.billingCountry);

	}

	/**
	 * Matches the saved countryId against modelFilter. If nothing matches, GetState is still sent
	 * with whatever selectedCountryId held before, 0 on a fresh activity.
	 */
	public void selectBillingCountry() {

		for (int i4 = 0; i4 < DialogHelper.modelFilter.size(); i4++) {
			if (DialogHelper.modelFilter.get(i4).id == DialogHelper.featureList.get(0).countryId) {
				countryButton.setText(DialogHelper.modelFilter.get(i4).name);
				selectedCountryId = DialogHelper.modelFilter.get(i4).id;
				IntelliApp.selectedCountryId = selectedCountryId;
				break;
			}

		}

		ApiClient.sendRequest(AppConstants.serviceUrl + "GetState",
				buildCountryParams(selectedCountryId), this, 68);
	}

	/**
	 * A matched state id is stored in IntelliApp.shipStateId, and GetCity is sent with the current
	 * selectedCountryId even if no state matched.
	 */
	public void selectBillingState() {
		for (int i5 = 0; i5 < DialogHelper.accessoryFilter.size(); i5++) {
			if (DialogHelper.accessoryFilter.get(i5).id == DialogHelper.featureList
					.get(0).stateId) {
				stateButton.setText(DialogHelper.accessoryFilter.get(i5).name);
				selectedStateId = DialogHelper.accessoryFilter.get(i5).id;
				IntelliApp.shipStateId = selectedStateId;
				break;
			}
		}

		ApiClient.sendRequest(
				AppConstants.serviceUrl + "GetCity",
				buildStateParams(selectedCountryId, selectedStateId),
				this, 69);
	}

	/**
	 * On a city match, the country spinner is rebuilt through bindCountries.
	 */
	public void selectBillingCity() {
		for (int i6 = 0; i6 < DialogHelper.brandFilter.size(); i6++) {
			if (DialogHelper.brandFilter.get(i6).id == DialogHelper.featureList.get(0).cityId) {

				cityButton.setText(DialogHelper.brandFilter.get(i6).name);
				IntelliApp.shipCityId = DialogHelper.brandFilter.get(i6).id;
				bindCountries();
				break;
			}
		}
		// If the box was unchecked, setChecked also notifies the check listener set in onCreate;
		// perfromShippingAddress1 then fills the form and reloads countries.
		sameAsShipping.setChecked(true);

		perfromShippingAddress1(sameAsShipping);
	}

	// Restores the shipping form from the values kept in IntelliApp
	public void restoreShippingFields() {
		// Clearing restoringOrder lets later store-shipping selections send their lookups.
		restoringOrder = false;

		postalCode.setText(IntelliApp.shipPostalCode);
		firstName.setText(IntelliApp.shipFirstName);
		lastName.setText(IntelliApp.shipLastName);
		company.setText(IntelliApp.shipCompany);
		address1.setText(IntelliApp.shipAddress1);
		address2.setText(IntelliApp.shipAddress2);
		address3.setText(IntelliApp.shipAddress3);
		email.setText(IntelliApp.shipEmail);
		phone.setText(IntelliApp.shipPhone);
		// country
		System.out.println();
		// Countries are matched by name here. A match rebuilds the adapter and fires
		// onItemSelected through setSelection.
		for (int i15 = 0; i15 < DialogHelper.modelFilter.size(); i15++) {
			if (IntelliApp.shipCountry.equals(DialogHelper.modelFilter.get(i15).name)) {
				countrySpinner.setSelected(true);
				countryAdapter = new DiscountItemAdapter(
						ShipAddressInfo.this, DialogHelper.modelFilter);
				countryAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				countrySpinner.setAdapter(countryAdapter);
				countrySpinner.setSelection(i15);

				IntelliApp.shipCountryId = DialogHelper.modelFilter.get(i15).id;
				break;
			}
		}

		// state
		stateAdapter = new SerifAdapter(
				ShipAddressInfo.this, DialogHelper.accessoryFilter);
		stateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);

		// States are also matched by name against the rebuilt adapter, so this only selects
		// something when accessoryFilter already holds the states of that country.
		for (int i16 = 0; i16 < DialogHelper.accessoryFilter.size(); i16++) {
			if (IntelliApp.shipState.equals(DialogHelper.accessoryFilter.get(i16).name)) {
				stateSpinner.setSelected(true);
				stateSpinner.setSelection(i16);

				IntelliApp.shipStateId = DialogHelper.accessoryFilter.get(i16).id;
				break;
			}
		}

		// city
		cityField.setText(IntelliApp.shipCity);

	}

	/**
	 * Always rebuilds the country adapter, but selects the saved country only when the
	 * same-address box is checked.
	 */
	public void bindCountries() {
		countryAdapter = new DiscountItemAdapter(this,
				DialogHelper.modelFilter);
		countryAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(countryAdapter);

		if (sameAsShipping.isChecked()) {
			for (int i17 = 0; i17 < DialogHelper.modelFilter.size(); i17++) {
				if (DialogHelper.modelFilter.get(i17).id == DialogHelper.featureList.get(0).countryId) {
					countrySpinner.setAdapter(countryAdapter);
					countrySpinner.setSelected(true);
					countrySpinner.setSelection(i17);
					IntelliApp.selectedCountryId = selectedCountryId = DialogHelper.modelFilter.get(i17).id;

					break;
				}
			}
		}
	}

	/**
	 * When countryMatched is set, the state is chosen by trimmed name from IntelliApp.shipState
	 * and cities are requested at once. Otherwise it is matched by the saved stateId with no
	 * request.
	 */
	public void bindStates() {

		stateAdapter = new SerifAdapter(this, DialogHelper.accessoryFilter);
		stateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);

		if (sameAsShipping.isChecked()) {
			if (countryMatched) {
				for (int i18 = 0; i18 < DialogHelper.accessoryFilter.size(); i18++) {
					String stateName = IntelliApp.shipState.trim();

					if (DialogHelper.accessoryFilter.get(i18).name.trim()
							.equals(stateName)) {
						selectedStateId = DialogHelper.accessoryFilter
								.get(i18).id;
						stateSpinner.setSelected(true);
						stateSpinner.setSelection(i18);
						IntelliApp.shipStateId = DialogHelper.accessoryFilter.get(i18).id;
						// The parameters come from selectedCountryIndex and selectedStateIndex,
						// the ids recorded by onItemSelected, not from selectedStateId found just
						// above.
						ApiClient.sendRequest(AppConstants.serviceUrl + "GetCity",
								buildStateParams(selectedCountryIndex,
										selectedStateIndex), this, 69);
						break;
					}
				}
			} else {
				for (int i18 = 0; i18 < DialogHelper.accessoryFilter.size(); i18++) {
					if (DialogHelper.accessoryFilter.get(i18).id == DialogHelper.featureList
							.get(0).stateId) {
						selectedStateId = DialogHelper.accessoryFilter
								.get(i18).id;
						stateSpinner.setSelected(true);
						stateSpinner.setSelection(i18);
						IntelliApp.shipStateId = DialogHelper.accessoryFilter.get(i18).id;
						break;
					}
				}
			}
		}
	}

	/**
	 * Resets countryMatched so that the next bindStates falls back to id matching. The city field
	 * then gets an adapter over the current brandFilter.
	 */
	public void bindCities() {
		countryMatched = false;
		NamedItem nm[] = new NamedItem[DialogHelper.brandFilter.size()];

		nm = DialogHelper.brandFilter.toArray(nm);

		ArrayAdapter<NamedItem> brandAdapter = new ArrayAdapter<NamedItem>(
				this, android.R.layout.select_dialog_item, nm);

		cityField.setAdapter(brandAdapter);
		if (sameAsShipping.isChecked()) {

			for (int i19 = 0; i19 < DialogHelper.brandFilter.size(); i19++) {
				if (DialogHelper.brandFilter.get(i19).id == DialogHelper.featureList.get(0).cityId) {
					cityField.setText(DialogHelper.brandFilter.get(i19).name);
					IntelliApp.shipCityId = DialogHelper.brandFilter.get(i19).id;
					break;
				}
			}
		}
	}

	/**
	 * Both branches send CountryList with code 71; only the checked case also clears the skip
	 * flags and marks countriesPending.
	 */
	public void loadCountries() {

		if (sameAsShipping.isChecked()) {
			skipStateLoad = false;
			skipCityLoad = false;
			countriesPending = true;
			ApiClient.sendRequest(AppConstants.serviceUrl + "CountryList",
					buildEmptyRequest(), this, 71);
		} else {
			ApiClient.sendRequest(AppConstants.serviceUrl + "CountryList",
					buildEmptyRequest(), this, 71);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ship_address_info);

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS asks for the soft keyboard to be toggled unless it was shown explicitly.
		imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
		backButton = (Button) findViewById(R.id.Bbck_btn);
		titleText = (TextView) findViewById(R.id.tv_shop_by);
		backButton.setVisibility(View.GONE);
		titleText.setVisibility(View.GONE);

		billingLayout = (LinearLayout) findViewById(R.id.Llayout_Billing);
		extraLayout = (LinearLayout) findViewById(R.id.LL_country);

		restoringOrder = false;
		billFirstName = (EditText) findViewById(R.id.edt_fname);
		billLastName = (EditText) findViewById(R.id.edt_lname);
		billCompany = (EditText) findViewById(R.id.edt_comp);
		billAddress1 = (EditText) findViewById(R.id.edt_address1);
		billAddress2 = (EditText) findViewById(R.id.edt_address2);
		billAddress3 = (EditText) findViewById(R.id.edt_address3);
		billPostal = (EditText) findViewById(R.id.edt_postal);
		billPhone = (EditText) findViewById(R.id.edt_phone);
		billEmail = (EditText) findViewById(R.id.edt_email);
		nextButton = (Button) findViewById(R.id.ship_btn_next);

		cityButton = (Button) findViewById(R.id.btn_city);
		stateButton = (Button) findViewById(R.id.btn_state);
		countryButton = (Button) findViewById(R.id.btn_scountry);

		footerLayout = (LinearLayout) findViewById(R.id.CategoryLayout);

		billingHeader = (TextView) findViewById(R.id.tv_bill_headerShipj);
		billingToggleIcon = (ImageView) findViewById(R.id.iv_bill_iconShipj);

		shippingLayout = (LinearLayout) findViewById(R.id.Llayout_shipping);
		firstName = (EditText) findViewById(R.id.edt_sfname);
		lastName = (EditText) findViewById(R.id.edt_slname);
		company = (EditText) findViewById(R.id.edt_scom);
		address1 = (EditText) findViewById(R.id.edt_saddress1);
		address2 = (EditText) findViewById(R.id.edt_saddress2);
		address3 = (EditText) findViewById(R.id.edt_saddress3);
		postalCode = (EditText) findViewById(R.id.edt_spostal);
		email = (EditText) findViewById(R.id.edt_semail);
		phone = (EditText) findViewById(R.id.edt_sphone);
		cityField = (AutoCompleteTextView) findViewById(R.id.edt_scity);
		stateSpinner = (Spinner) findViewById(R.id.spinner_state);
		countrySpinner = (Spinner) findViewById(R.id.sspinner_scountry);
		shippingHeader = (TextView) findViewById(R.id.tv_headerShipj);
		cityLayout = (LinearLayout) findViewById(R.id.llayout_cityShipp);
		shippingToggleIcon = (ImageView) findViewById(R.id.iv_ship_iconShip);
		sameAsShipping = (CheckBox) findViewById(R.id.chk_sameAsBilling);
		billingSame = (CheckBox) findViewById(R.id.chk_billingIsSame);
		cityLabel = (TextView) findViewById(R.id.tv_lbl_scityJ);

		stateSpinner.setOnItemSelectedListener(this);
		countrySpinner.setOnItemSelectedListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollform);
		Intent i = getIntent();

		shippingLayout.setVisibility(View.VISIBLE);

		Bundle data = i.getExtras();
		cityField.setThreshold(threshold);
		cityField.setOnFocusChangeListener(new ShipAddressFocusListener(this));
		cityField.setOnItemClickListener(new CityItemClickListener(this));

		// Without extras, uid, fromActivity and the discount fields keep their defaults.
		if (data != null) {

			uid = (String) data.get("UID");
			// Copies the UID extra into the userId field held outside this class.
			userId = uid;

			checkoutValueOne = (String) data.get("valueCheckoutOne");
			checkoutValueTwo = (String) data.get("valueCheckoutTwo");
			checkoutValueThree = (String) data.get("valueCheckoutThree");
			orderType = (String) data.get("orderTypeText");
			fromActivity = data.getString("FromActivity");

			discountPercent = data
					.getDouble("discountOrSurchgeInpercentege");

			discountIsAmount = data.getBoolean("discountOrSurchgeType");

			discountId = data.getInt("discountOrSurchgeId");

			discountMessage = data.getString("discountOrSurchgeMessage");

		}

		if (fromActivity != null
				&& fromActivity.equals("AccOrderActivity")) {
			new ItemDatabase(this, null, null, 1);
		}

		// Returning from back-order review restores both forms from IntelliApp; any other entry
		// asks the server for the distributor address.
		if (IntelliApp.navigationSource.equalsIgnoreCase("FromBackOrderReview")) {

			// Checked before the listeners below are attached, so restoring the box does not
			// trigger them.
			sameAsShipping.setChecked(IntelliApp.shippingAddressChecked);

			restoreBillingFields();
			restoreShippingFields();

		} else {
			ApiClient.sendRequest(AppConstants.serviceUrl + "fillDistAddress",
					buildDistributorRequest(), this, 66);
		}

		sameAsShipping.setOnCheckedChangeListener(new ShippingAddressCheckListener(this));

		billingSame.setOnCheckedChangeListener(new ShippingAddressUncheckListener(this));

	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view
			, int position, long l) {
		System.out.println();
		// Dispatches on the spinner's view id; a spinner also calls this when code sets its
		// adapter or selection.
		switch (spinner.getId()) {

		case R.id.sspinner_scountry:
			// In store-shipping mode the state lookup runs on every selection unless an order is
			// being restored.
			if (IntelliApp.shippingMode.equalsIgnoreCase("IsStoreShipping")) {
				selectedCountryIndex = DialogHelper.modelFilter.get(position).id;
				if (!restoringOrder) {
					IntelliApp.shipCountryId = selectedCountryIndex;

					ApiClient.sendRequest(AppConstants.serviceUrl
							+ "GetState",
							buildCountryParams(IntelliApp.shipCountryId), this, 68);
				}

			} else {
				// Without the same-address box, a new country empties the cached state and city
				// lists before new ones arrive.
				if (!sameAsShipping.isChecked()) {
					if (DialogHelper.brandFilter != null)
						DialogHelper.brandFilter.clear();
					if (DialogHelper.accessoryFilter != null)
						DialogHelper.accessoryFilter.clear();
				}
				selectedCountryIndex = DialogHelper.modelFilter.get(position).id;
				IntelliApp.shipCountryId = selectedCountryIndex;
				if (ignoreSelection) {
					autoFill = false;
				}

				if (sameAsShipping.isChecked()) {
					ApiClient.sendRequest(AppConstants.serviceUrl + "GetState",
							buildCountryParams(selectedCountryIndex), this, 68);
				} else {

					// a selection made by code is skipped once
					if (skipCountryLoad
							&& !IntelliApp.navigationSource.equalsIgnoreCase("FromBackOrderReview")) {
						IntelliApp.navigationSource = "";
						if (selectedCountryIndex != 0) {
							ApiClient.sendRequest(AppConstants.serviceUrl + "GetState",
									buildCountryParams(selectedCountryIndex),
									this, 68);
						}
					}
					skipCountryLoad = true;
				}

			}

			break;

		case R.id.spinner_state:

			if (IntelliApp.shippingMode.equalsIgnoreCase("IsStoreShipping")) {

				// The size guard keeps position from indexing an empty state list; with no states,
				// the previous selectedStateIndex is kept.
				if (DialogHelper.accessoryFilter.size() > 0) {
					selectedStateIndex = DialogHelper.accessoryFilter.get(position).id;
				}
				if (!restoringOrder) {
					ApiClient.sendRequest(
							AppConstants.serviceUrl + "GetCity",
							buildStateParams(selectedCountryIndex,
									selectedStateIndex), this, 69);
				}

			} else {

				if (!sameAsShipping.isChecked()) {
					if (DialogHelper.brandFilter != null)
						DialogHelper.brandFilter.clear();
				}

				if (DialogHelper.accessoryFilter.size() > 0) {

					selectedStateIndex = DialogHelper.accessoryFilter.get(position).id;

				}

				skipCityLoad = false;

				if (ignoreSelection) {
					autoFill = false;
				}

				if (sameAsShipping.isChecked()) {
					ApiClient.sendRequest(
							AppConstants.serviceUrl + "GetCity",
							buildStateParams(selectedCountryIndex,
									selectedStateIndex), this, 69);
				} else {

					// a selection made by code is skipped once
					if (skipStateLoad
							&& !IntelliApp.navigationSource.equalsIgnoreCase("FromBackOrderReview")) {
						IntelliApp.navigationSource = "";
						if (selectedStateIndex != 0) {
							ApiClient.sendRequest(
									AppConstants.serviceUrl + "GetCity",
									buildStateParams(selectedCountryIndex,
											selectedStateIndex), this, 69);
						}

						IntelliApp.navigationSource = "";
					}
					skipStateLoad = true;
				}

			}

			// Runs for both modes, so the state id is recorded even when no lookup was sent.
			IntelliApp.shipStateId = selectedStateIndex;
			break;

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Finishes the activity if the current screen is marked as order review.
		IntelliApp.shipAddressOpened = true;
		if (IntelliApp.currentScreen.equals("OrderReview"))
			finish();

		if ("".equals("ComebackOrderReviewEdit")) {
			postalCode.setText(IntelliApp.shipPostalCode);
		}

	}

	/**
	 * Wraps a single object with street, city, state and a candidates count of 10 in an array. A
	 * failure is swallowed and the array is returned empty.
	 */
	public JSONArray buildValidationRequest() {
		JSONArray jarray = new JSONArray();
		JSONObject object = new JSONObject();
		try {
			object.put("street", address1Text);
			object.put("city", cityText);
			object.put("state", stateText);
			object.put("candidates", 10);
			jarray.put(object);
		} catch (Exception e) {

		}
		return jarray;

	}

	/**
	 * Shows a loading dialog and asks for the distributor's previous shipping address with code
	 * 67.
	 */
	public void performPerviousAddress(View v) {
		DialogHelper.showLoading(ShipAddressInfo.this, "");

		ApiClient.sendRequest(AppConstants.serviceUrl
				+ "GetShippingAddress", buildShippingAddressRequest(),
				ShipAddressInfo.this, 67);

	}

	public void perfromBillingAddress(View v) {
		// Each time the panel opens it is refilled from featureList, which replaces any billing
		// edits.
		if (billingHidden) {
			billingLayout.setVisibility(View.VISIBLE);
			billingToggleIcon.setImageResource(R.drawable.btn_up);
			billingHidden = false;
			fillSavedAddress();

		} else {
			billingLayout.setVisibility(View.GONE);
			billingToggleIcon.setImageResource(R.drawable.btn_down);
			billingHidden = true;
		}
	}

	/**
	 * Arms the skip flags so the next country and state selections send no lookup, and disables
	 * autoFill.
	 */
	public void perfromShippingAddress(View v) {
		skipCountryLoad = false;
		skipStateLoad = false;
		autoFill = false;
	}

	// Toggling the "same address" check box
	public void perfromShippingAddress1(View v) {
		// Arms the skip flags before anything changes the spinners, so the selections caused by
		// filling or clearing do not send their own lookups.
		skipCountryLoad = false;
		skipStateLoad = false;
		autoFill = false;

		if (sameAsShipping.isChecked()) {
			autoFill = false;
			skipCityLoad = false;
			fillShippingFields();
			loadCountries();
		} else {
			// Unchecking empties the cached state and city lists, so the cleared form starts with
			// no stale entries.
			if (DialogHelper.brandFilter != null)
				DialogHelper.brandFilter.clear();
			if (DialogHelper.accessoryFilter != null)
				DialogHelper.accessoryFilter.clear();
			clearFields();
			loadCountries();

		}

		// A second pass repeats the fill or clear and the country request; only the checked case
		// makes the Next button clickable.
		if (sameAsShipping.isChecked()) {

			skipCityLoad = false;
			nextButton.setClickable(true);
			fillShippingFields();
			loadCountries();
		} else {

			if (DialogHelper.brandFilter != null)
				DialogHelper.brandFilter.clear();
			if (DialogHelper.accessoryFilter != null)
				DialogHelper.accessoryFilter.clear();
			clearFields();
			loadCountries();
		}

	}

	// City list, selecting the city kept in IntelliApp
	public void restoreCityFromIntelliApp() {

		// Binds the city suggestions as bindCities does, but when the box is checked it selects
		// the city by trimmed name from IntelliApp.shipCity instead of by the saved id.
		NamedItem nm[] = new NamedItem[DialogHelper.brandFilter.size()];

		nm = DialogHelper.brandFilter.toArray(nm);

		ArrayAdapter<NamedItem> brandAdapter = new ArrayAdapter<NamedItem>(
				this, android.R.layout.select_dialog_item, nm);

		cityField.setAdapter(brandAdapter);

		countryMatched = false;

		if (sameAsShipping.isChecked()) {

			for (int i19 = 0; i19 < DialogHelper.brandFilter.size(); i19++) {
				String cityName = IntelliApp.shipCity.trim();

				if (DialogHelper.brandFilter.get(i19).name.trim().equals(cityName)) {

					cityField.setText(DialogHelper.brandFilter.get(i19).name);
					IntelliApp.shipCityId = DialogHelper.brandFilter
							.get(i19).id;
					break;
				}
			}

		}

	}

}
