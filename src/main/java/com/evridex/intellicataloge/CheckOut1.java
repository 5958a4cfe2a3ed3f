/*
 * Runs the first checkout step. It clears the shipping, billing and checkout values shared through
 * IntelliApp, sums the order total from the locally stored cart items, and asks the service for
 * the checkout description. Server replies arrive in onResponse and are passed to ResponseHandler
 * through the activity's Handler. populateShippingOptions, populateFields and populateSurcharges
 * rebuild the shipping radio group, the input rows and the surcharge radio group from the lists
 * passed to them. Two radio-group listeners and the discount buttons keep the discount/surcharge
 * fields and panelState in step. PerfromNext validates the entered values and forwards everything
 * to ShipAddressInfo.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.CatalogItem;
import unnamed.CategoryNode;
import unnamed.CheckOutDiscountSelectListener;
import unnamed.CheckOutDiscountTypeListener;
import unnamed.DialogHelper;
import unnamed.ItemDatabase;
import unnamed.LoadingDialog;
import unnamed.LocationNode;
import unnamed.OnApiResponseListener;
import unnamed.OptionRecord;
import unnamed.PriceRecord;
import unnamed.ResponseHandler;

public class CheckOut1 extends BaseActivity implements OnApiResponseListener {
    public LocationNode checkoutAdapter;
    public TextView selectedSurcharge;
    public ImageView surchargeIcon;
    public ImageView discountIcon;
    public ImageView expandArrow;
    public CategoryNode surchargeOptions;
    public LinearLayout surchargePanel;
    public LinearLayout discountPanel;
    public Button discountButton;
    /**
     * Sum of quantity times unit price for the cart items loaded in onCreate; it is sent as OPrice
     * in the GetDiscount request.
     */
    public double orderPrice;
    /**
     * Surcharge panel state: 1 means the panel is hidden (set in onCreate and populateSurcharges)
     * and 2 means it is shown; performOpen switches between the two.
     */
    public int panelState;
    public boolean discountCleared;
    public double discountOrSurchargePercent;
    public boolean discountOrSurchargeType;
    /**
     * Zero means no discount or surcharge has been loaded, so perfromDiscountDialog asks the
     * service; any other value makes it only toggle the panel. perfromDelete does not reset it.
     */
    public int discountOrSurchargeId;
    public String discountMessage;
    public boolean discountApplied;
    /**
     * Set when populateSurcharges finds a preselected surcharge; while true, the discount and
     * collapse icons stay hidden.
     */
    public boolean hasDefaultSurcharge;
    public Animation slideOutAnimation;
    public String orderTypeText;
    public int orderTypeId;
    // Flipped between 0 and 1 on every order-type change (CheckOutDiscountSelectListener).
    public int toggleFlag;
    static String checkoutDescriptionKey = "GetCheckoutDescriptionResult";
    public int pendingIndex;
    public int stepIndex;
    RadioGroup shippingGroup;
    RadioGroup surchargeGroup;
    Button nextButton;
    TextView priceLabel;
    LinearLayout fieldsContainer;
    LinearLayout summaryContainer;
    LoadingDialog cartHelper;
    TextView hiddenLabel;
    Button backButton;
    /**
     * Created by populateFields in the same order as labels; it is null until then, which
     * PerfromNext checks.
     */
    ArrayList<EditText> editTexts;
    ImageView collapseIcon;
    Animation slideInAnimation;
    EditText currentField;
    ArrayList<TextView> labels;
    /**
     * Comma-prefixed join of the field values, built by PerfromNext and split back into
     * firstValue, secondValue and thirdValue.
     */
    String fieldValues;
    String firstValue;
    String secondValue;
    String thirdValue;
    Handler handler;
    private String fromActivity;
    private String surchargeRequired;
    String lngId;

    /**
     * Only defaults are set here; views are looked up in onCreate. The Handler is created together
     * with the activity, so posted reply handlers run on the thread that built it.
     */
    public CheckOut1() {
        this.discountMessage = "";
        this.discountApplied = false;
        this.fieldValues = "";
        this.firstValue = "";
        this.secondValue = "";
        this.thirdValue = "";
        this.orderPrice = 0.0;
        this.fromActivity = null;
        this.handler = new Handler();
        this.stepIndex = 1;
        this.pendingIndex = 0;
    }

    // Accessors used by the listener and response handler classes.
    public static String setSurchargeRequired(CheckOut1 checkOut1, String surchargeRequired) {
        checkOut1.surchargeRequired = surchargeRequired;
        return surchargeRequired;
    }

    /**
     * Request body for GetDiscount: the order type, the summed orderPrice from onCreate, the
     * inherited userId and the configured country id. A failing put is only logged, so the object
     * may come back partly filled.
     */
    private JSONObject buildOrderJson(int orderTypeId) {
        JSONObject orderObject = new JSONObject();
        try {
            orderObject.put("OrderTypeID", orderTypeId);
            orderObject.put("OPrice", this.orderPrice);
            orderObject.put("userid", userId);
            orderObject.put("cid", AppConfig.getInstance().countryId);
        } catch (Exception parseException) {
            parseException.printStackTrace();
        }
        return orderObject;
    }

    public static JSONObject getLngJson(CheckOut1 checkOut1) {
        return checkOut1.buildLngJson();
    }

    public static JSONObject getOrderJson(CheckOut1 checkOut1, int orderTypeId) {
        return checkOut1.buildOrderJson(orderTypeId);
    }

    public static String getFromActivity(CheckOut1 checkOut1) {
        return checkOut1.fromActivity;
    }

    public static JSONObject getIdJson(CheckOut1 checkOut1, int itemId) {
        return checkOut1.buildIdJson(itemId);
    }

    public static JSONObject getOrderTypeJson(CheckOut1 checkOut1) {
        return checkOut1.buildOrderTypeJson();
    }

    private JSONObject buildIdJson(int itemId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ID", itemId);
        } catch (Exception parseException) {
            parseException.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Body for GetCheckoutDescription; the ID is always 1.
     */
    private JSONObject buildDescriptionJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ID", 1);
        } catch (Exception parseException) {
            parseException.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Builds the language request data and marks it inactive when the screen was opened from
     * AccOrderActivity.
     */
    private JSONObject buildLngJson() {
        boolean inactive = false;
        JSONObject jsonObj = new JSONObject();
        try {
            if (this.fromActivity != null && this.fromActivity.equals("AccOrderActivity")) {
                inactive = true;
            }
            // lngId must hold an integer string. If it is null or not numeric, the exception is
            // caught before any put, so an empty object is returned.
            int id1 = Integer.parseInt(this.lngId.trim());
            jsonObj.put("inactive", inactive);
            jsonObj.put("lngId", id1);
            jsonObj.put("cid", AppConfig.getInstance().countryId);
        } catch (Exception parseException) {
            parseException.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Uses the app-wide IntelliApp.orderTypeId, not this activity's orderTypeId field.
     */
    private JSONObject buildOrderTypeJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("OrderTypeID", IntelliApp.orderTypeId);
        } catch (Exception parseException) {
            parseException.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Next button handler. It stops when surcharge options exist, none is checked (an unchecked
     * group reports -1) and the service marked a surcharge as required. It also stops when no
     * field rows were built or a mandatory field is empty.
     */
    public void PerfromNext(View v) {
        if (surchargeOptions.getChildren().size() > 0 && surchargeGroup.getCheckedRadioButtonId() < 1 && surchargeRequired.equals("True")) {
            DialogHelper.showToast((Context) this, "Please Select The Surcharge");
        } else {
            IntelliApp.checkoutFieldValues = "";
            // editTexts is only filled by populateFields, so an unset or empty list means no
            // order-type fields exist yet.
            if (editTexts == null || editTexts.size() == 0) {
                DialogHelper.showShortToast(this, "Please select Order Type");
                return;
            }
            this.fieldValues = "";
            // Each value is added to IntelliApp.checkoutFieldValues with ',,,,&&&&' between
            // entries, and also appended to fieldValues after a comma. The labels below are joined
            // the same way, so both shared strings keep the same index order.
            for (int idx = 0; idx < editTexts.size(); idx++) {
                String values = getFieldValue(editTexts.get(idx));
                if (values.equalsIgnoreCase("Manadatry")) {
                    DialogHelper.showToast((Context) this, "Please Enter Value In Required Fields");
                    return;
                }
                if (idx == 0) {
                    IntelliApp.checkoutFieldValues = values;
                } else {
                    IntelliApp.checkoutFieldValues = IntelliApp.checkoutFieldValues + ",,,,&&&&" + values;
                }
                this.fieldValues = this.fieldValues + "," + values;
            }
            for (int idx = 0; idx < labels.size(); idx++) {
                String labelText = getLabelText(labels.get(idx));
                if (idx == 0) {
                    IntelliApp.checkoutFieldLabels = labelText;
                } else {
                    IntelliApp.checkoutFieldLabels = IntelliApp.checkoutFieldLabels + ",,,,&&&&" + labelText;
                }
            }
            // fieldValues starts with a comma, so the first part is empty. Fields A and B give
            // ',A,B', which splits into '', 'A' and 'B'; count is 3 and the three-value branch
            // runs. String.split drops trailing empty parts, a value that contains a comma adds
            // parts, and a count above 3 adds no valueCheckout extras.
            String[] parts = this.fieldValues.trim().split(",");
            int count = parts.length;
            IntelliApp.navigationSource = "CheckOut";
            Intent orderInfoIntent = new Intent(this, ShipAddressInfo.class);
            if (count == 1) {
                this.firstValue = parts[0];
                orderInfoIntent.putExtra("valueCheckoutOne", this.firstValue);
            } else if (count == 2) {
                this.firstValue = parts[0];
                this.secondValue = parts[1];
                // sUserID is only added in the two-part case.
                orderInfoIntent.putExtra("sUserID", userId);
                orderInfoIntent.putExtra("valueCheckoutOne", this.firstValue);
                orderInfoIntent.putExtra("valueCheckoutTwo", this.secondValue);
            } else if (count == 3) {
                this.firstValue = parts[0];
                this.secondValue = parts[1];
                this.thirdValue = parts[2];
                orderInfoIntent.putExtra("valueCheckoutOne", this.firstValue);
                orderInfoIntent.putExtra("valueCheckoutTwo", this.secondValue);
                orderInfoIntent.putExtra("valueCheckoutThree", this.thirdValue);
            }
            orderInfoIntent.putExtra("FromActivity", this.fromActivity);
            orderInfoIntent.putExtra("UID", IntelliApp.userId);
            orderInfoIntent.putExtra("orderTypeText", this.orderTypeText);
            IntelliApp.orderPlaced = false;
            // The discount or surcharge state chosen on this screen is passed to ShipAddressInfo
            // under these extra keys.
            orderInfoIntent.putExtra("discountOrSurchgeInpercentege", this.discountOrSurchargePercent);
            orderInfoIntent.putExtra("discountOrSurchgeType", this.discountOrSurchargeType);
            orderInfoIntent.putExtra("discountOrSurchgeId", this.discountOrSurchargeId);
            orderInfoIntent.putExtra("discountOrSurchgeMessage", this.discountMessage);
            startActivity(orderInfoIntent);
        }
    }

    /**
     * Returns the typed text, or the sentinel 'Manadatry' when the field is empty and was tagged
     * mandatory by populateFields. Typed text equal to that word, in any letter case, is rejected
     * by PerfromNext the same way.
     */
    public String getFieldValue(EditText input) {
        String val = input.getEditableText().toString();
        String tag = input.getTag().toString();
        if (val.equalsIgnoreCase("") && tag.equalsIgnoreCase("Manadatry")) {
            return "Manadatry";
        }
        return val;
    }

    /**
     * Returns the label text unchanged; an empty label yields an empty string.
     */
    public String getLabelText(TextView label) {
        String val = label.getText().toString();
        if (val.equalsIgnoreCase("")) {
            return "";
        }
        return val;
    }

    @Override
    public void onResponse(ApiResponse result, int callbackId) {
        // The loading dialog is dismissed for every reply. The result and the callbackId are
        // handed to ResponseHandler through the Handler rather than handled inline; the requests
        // in this class use 63 for the description, 86 for the discount and 87 for the discount
        // configuration.
        DialogHelper.dismissLoading();
        this.handler.post(new ResponseHandler(this, result, callbackId));
    }

    /**
     * Rebuilds the shipping radio group. Each PriceRecord becomes a button whose view id is its
     * max value, so the group reports that value as the checked id. The ZPS option is greyed out
     * and made unclickable when the source is neither null nor AccOrderActivity and totalPriceMax
     * is below priceMax; for example, 40 against 50 adds '(50.0)' to the label.
     */
    public void populateShippingOptions(String fromactivity, ArrayList<PriceRecord> shippingOptions, double totalPriceMax, double priceMax) {
        shippingGroup.removeAllViews();
        for (int i = 0; i < shippingOptions.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(shippingOptions.get(i).max);
            button.setText(shippingOptions.get(i).name + "-" + shippingOptions.get(i).unit);
            button.setTypeface(Typeface.SERIF);
            button.setTextSize(14.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            if (fromactivity != null && !fromactivity.equals("AccOrderActivity") && totalPriceMax < priceMax && shippingOptions.get(i).name.equalsIgnoreCase("ZPS")) {
                button.setText(shippingOptions.get(i).name + "-" + shippingOptions.get(i).unit + "    ( The Minimum Cost  (" + priceMax + ") Allowed For This Order )");
                button.setTextColor(Color.GRAY);
                button.setClickable(false);
                button.setChecked(false);
            }
            RadioButton invisible = new RadioButton(this);
            invisible.setVisibility(View.INVISIBLE);
            invisible.setChecked(false);
            invisible.setChecked(false);
            button.setPadding(13, 0, 5, 0);
            // setDividerPadding exists on LinearLayout only from API level 14.
            if (Build.VERSION.SDK_INT >= 14) {
                this.shippingGroup.setDividerPadding(8);
            }
            this.shippingGroup.addView(button, layoutParams);
        }
    }

    /**
     * Rebuilds the input rows. Each OptionRecord inflates one label/EditText row, the EditText
     * takes the record's id, and its tag ('Manadatry' or 'NonManadatry') drives the check in
     * getFieldValue. editTexts and labels are filled in the same order, which PerfromNext relies
     * on.
     */
    public void populateFields(ArrayList<OptionRecord> optionFields) {
        this.editTexts = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.fieldsContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fieldsContainer.removeAllViewsInLayout();
        for (int i = 0; i < optionFields.size(); i++) {
            View row = inflater.inflate(R.layout.checkoutone_item, null);
            TextView label = (TextView) row.findViewById(R.id.text);
            this.currentField = (EditText) row.findViewById(R.id.edit);
            label.setTypeface(Typeface.SERIF);
            this.currentField.setId(optionFields.get(i).id);
            label.setText(optionFields.get(i).subtitle);
            if (optionFields.get(i).enabled) {
            }
            this.labels.add(label);
            this.editTexts.add(this.currentField);
            // A selected record marks a mandatory field.
            if (optionFields.get(i).selected) {
                this.currentField.setTag("Manadatry");
                this.currentField.setBackgroundResource(R.drawable.editbox_background_mandatory);
            } else {
                this.currentField.setBackgroundResource(R.drawable.editbox_background_normal);
                this.currentField.setTag("NonManadatry");
            }
            if (optionFields.get(i).enabled) {
            }
            this.fieldsContainer.addView(row);
        }
        // Empties the caller's list after use.
        optionFields.clear();
    }

    /**
     * Rebuilds the surcharge radio group, using each CategoryNode's id as the button id. A node
     * with quantity 1 is the default: it is checked, its name is shown, the panel collapses to
     * state 1, and its discount configuration is requested with callback 87. If several nodes have
     * quantity 1, each one sends a request and the last one's name is shown.
     */
    public void populateSurcharges(ArrayList<CategoryNode> surcharges) {
        this.surchargeGroup.removeAllViews();
        for (int i = 0; i < surcharges.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setText(surcharges.get(i).name);
            button.setTypeface(Typeface.SERIF);
            button.setTextSize(12.0f);
            button.setId(surcharges.get(i).id);
            button.setTextColor(-16777216);
            button.setBackgroundResource(R.drawable.list_item);
            if (surcharges.get(i).getQuantity() == 1) {
                button.setChecked(true);
                this.hasDefaultSurcharge = true;
                this.discountPanel.setVisibility(View.VISIBLE);
                if (this.hasDefaultSurcharge) {
                    this.discountIcon.setVisibility(View.GONE);
                } else {
                    this.discountIcon.setVisibility(View.VISIBLE);
                }
                this.selectedSurcharge.setText(surcharges.get(i).name);
                this.surchargePanel.startAnimation(this.slideOutAnimation);
                this.surchargePanel.setVisibility(View.GONE);
                this.panelState = 1;
                ApiClient.post(AppConstants.serviceUrl + "DiscountConfig", buildIdJson(surcharges.get(i).id), this, 87);
            }
            // Restores an earlier choice by matching IntelliApp.selectedSurcharge by name;
            // onCreate resets that value to empty.
            if (IntelliApp.selectedSurcharge.equals(surcharges.get(i).name)) {
                button.setChecked(true);
            }
            this.surchargeGroup.addView(button, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkoutone_activity);
        // Clears every shipping, billing and checkout value shared through IntelliApp, so each new
        // checkout starts empty.
        IntelliApp.shipName = "";
        IntelliApp.shipCompany = "";
        IntelliApp.shipAddress1 = "";
        IntelliApp.shipAddress2 = "";
        IntelliApp.shipCity = "";
        IntelliApp.shipState = "";
        IntelliApp.shipZip = "";
        IntelliApp.shipCountry = "";
        IntelliApp.shipPhone = "";
        IntelliApp.shipFax = "";
        IntelliApp.shipEmail = "";
        IntelliApp.shipContact = "";
        this.orderPrice = 0.0d;
        IntelliApp.selectedSurcharge = "";
        IntelliApp.billName = "";
        IntelliApp.billCompany = "";
        IntelliApp.billAddress1 = "";
        IntelliApp.billAddress2 = "";
        IntelliApp.billCity = "";
        IntelliApp.billState = "";
        IntelliApp.billZip = "";
        IntelliApp.billCountry = "";
        IntelliApp.billPhone = "";
        IntelliApp.billFax = "";
        IntelliApp.billEmail = "";
        IntelliApp.billContact = "";
        IntelliApp.orderComment = "";
        IntelliApp.checkoutFieldValues = "";
        IntelliApp.orderNote = "";
        IntelliApp.orderReference = "";
        IntelliApp.deliveryDate = "";
        IntelliApp.paymentMethod = "";
        IntelliApp.checkoutFieldLabels = "";
        // The surcharge panel starts hidden (state 1), which matches the GONE visibility set
        // below.
        this.panelState = 1;
        this.backButton = (Button) findViewById(R.id.tbButton1);
        this.hiddenLabel = (TextView) findViewById(R.id.tbText);
        this.backButton.setVisibility(View.GONE);
        this.hiddenLabel.setVisibility(View.GONE);
        this.fieldsContainer = (LinearLayout) findViewById(R.id.fields_container);
        this.summaryContainer = (LinearLayout) findViewById(R.id.summary_container);
        this.shippingGroup = (RadioGroup) findViewById(R.id.orderTypes);
        this.nextButton = (Button) findViewById(R.id.coBtnNext);
        this.surchargeIcon = (ImageView) findViewById(R.id.discountimageView1);
        this.discountButton = (Button) findViewById(R.id.discountButton);
        this.priceLabel = (TextView) findViewById(R.id.topBartext);
        this.selectedSurcharge = (TextView) findViewById(R.id.selectedSurcharge);
        this.discountPanel = (LinearLayout) findViewById(R.id.discountPanel);
        this.discountIcon = (ImageView) findViewById(R.id.discountimageView2);
        this.surchargeGroup = (RadioGroup) findViewById(R.id.surchargeOptions);
        this.surchargePanel = (LinearLayout) findViewById(R.id.optionslay);
        this.collapseIcon = (ImageView) findViewById(R.id.imageKepView1);
        this.surchargePanel.setVisibility(View.GONE);
        this.surchargeOptions = new CategoryNode();
        this.cartHelper = new LoadingDialog();
        IntelliApp.discountText = "";
        IntelliApp.discountValue = "";
        IntelliApp.discountTypeText = "";
        // Without extras, userId and lngId stay unset, and buildLngJson then returns an empty
        // object.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            this.userId = b.getString("UID");
            this.lngId = b.getString("lngID");
            IntelliApp.totalPrice = b.getString("TPrice");
            // A missing or empty language id falls back to '1'.
            if (this.lngId == null || this.lngId.equals("")) {
                this.lngId = "1";
            }
            this.fromActivity = b.getString("FromActivity");
            IntelliApp.fromActivity = this.fromActivity;
        }
        // The loading dialog shown here is dismissed in onResponse; callback 63 tags the
        // description reply.
        DialogHelper.showLoading(this, "");
        ApiClient.post(AppConstants.serviceUrl + "GetCheckoutDescription", buildDescriptionJson(), this, 63);
        ItemDatabase db = new ItemDatabase(this, null, null, 1);
        ArrayList<CatalogItem> order = null;
        // Orders opened from AccOrderActivity are read by the database's current id; any other
        // source reads the last stored order with extended data.
        if (this.fromActivity == null || !this.fromActivity.equals("AccOrderActivity")) {
            order = db.loadItemsExtended(db.getLastId());
        } else {
            order = db.loadItemsById(db.getCurrentId());
        }
        this.checkoutAdapter = new LocationNode(this);
        int i = 0;
        // Each item's note must hold a number after its '$'. A bare number also works, because
        // indexOf returns -1 and substring(0) keeps the whole text. For example, quantity 2 with
        // '$4.50' adds 9.0. A non-numeric remainder throws NumberFormatException, which is not
        // caught here.
        while (i < order.size()) {
            CatalogItem item = order.get(i);
            // Price text carries a currency prefix; the amount follows the '$'.
            this.orderPrice += item.getQuantity() * Double.valueOf(item.getNote().substring(item.getNote().indexOf("$") + 1).trim());
            i++;
        }
        // Listeners are attached only after orderPrice is final. Order-type changes go to
        // CheckOutDiscountSelectListener and surcharge changes go to CheckOutDiscountTypeListener.
        this.shippingGroup.setOnCheckedChangeListener(new CheckOutDiscountSelectListener(this));
        this.slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
        this.slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
        this.surchargeGroup.setOnCheckedChangeListener(new CheckOutDiscountTypeListener(this));
    }

    /**
     * Setting state 2 first makes performOpen always take the hide branch.
     */
    public void performCancel(View v) {
        this.panelState = 2;
        performOpen(v);
    }

    /**
     * Toggles the surcharge panel between hidden (1) and shown (2) with the slide animations; the
     * collapse icon stays hidden whenever a default surcharge exists. Any other panelState value
     * does nothing.
     */
    public void performOpen(View v) {
        if (this.panelState == 1) {
            this.surchargePanel.setVisibility(View.VISIBLE);
            this.surchargePanel.startAnimation(this.slideInAnimation);
            this.panelState = 2;
            if (this.hasDefaultSurcharge) {
                this.collapseIcon.setVisibility(View.GONE);
                return;
            } else {
                this.collapseIcon.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (this.panelState == 2) {
            this.surchargePanel.startAnimation(this.slideOutAnimation);
            this.surchargePanel.setVisibility(View.GONE);
            this.panelState = 1;
            if (this.hasDefaultSurcharge) {
                this.collapseIcon.setVisibility(View.GONE);
            } else {
                this.collapseIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the chosen discount or surcharge and marks it as cleared. clearCheck also fires the
     * surcharge group's listener with -1. discountOrSurchargeId is not reset here.
     */
    public void perfromDelete(View v) {
        this.discountButton.setText("Discount/Surcharge");
        this.discountPanel.setVisibility(View.GONE);
        if (this.hasDefaultSurcharge) {
            this.discountIcon.setVisibility(View.GONE);
        } else {
            this.discountIcon.setVisibility(View.VISIBLE);
        }
        this.discountMessage = "";
        this.discountOrSurchargePercent = 0.0d;
        this.discountOrSurchargeType = false;
        this.discountCleared = true;
        this.surchargeGroup.clearCheck();
    }

    /**
     * If no discount or surcharge is loaded yet (id 0), it resets the discount fields and asks
     * GetDiscount for the current order type and price, tagged 86; otherwise it toggles the
     * surcharge panel.
     */
    public void perfromDiscountDialog(View v) {
        if (this.discountOrSurchargeId == 0) {
            this.discountOrSurchargePercent = 0.0d;
            this.discountOrSurchargeType = false;
            this.discountOrSurchargeId = 0;
            this.discountMessage = "";
            ApiClient.post(AppConstants.serviceUrl + "GetDiscount", buildOrderJson(this.orderTypeId), this, 86);
            return;
        }
        performOpen(v);
    }
}
