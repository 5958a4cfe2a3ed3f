/*
 * Shows one order in three tabs: order details, customer info and shipment, the last with
 * part-wise and ship-wise lists. onCreate binds the views, totals the quantities in
 * DialogHelper.cancelledOrders and calls loadOrderDetails, which fills the order section from the
 * first DialogHelper.engineItems entry and requests ship order details with code 78. The shipment
 * buttons send requests with codes 21 and 20. Every reply closes the loading dialog and goes, with
 * its code, to an OrderDetailsUpdater posted on the Handler. populateHeader fills the customer
 * section from the first DialogHelper.orderHistory entry and is reached through updateHeader.
 */
package com.evridex.intellicataloge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.OnApiResponseListener;
import unnamed.OrderDetailsUpdater;

public class OrderDetails extends BaseActivity implements OnApiResponseListener {

    /**
     * Sum of quantity over cancelledOrders, computed once in onCreate.
     */
    int totalQuantity;
    /**
     * Holds the sum of shipQty over cancelledOrders and is shown in totalAmountText.
     */
    int totalAmount;
    public ListView partWiseList;
    TextView sellerNameText;
    TextView sellerPhoneText;
    TextView paymentTermText;
    TextView deliveryModeText;
    TextView deliveryAddressText;
    TextView customerCodeText;
    TextView mobileText;
    TextView pinText;
    TextView orderDateRangeText;
    TextView orderDateText;
    TextView customerNameText;
    TextView customerEmailText;
    TextView totalQuantityText;
    TextView totalAmountText;
    TextView balanceAmountText;

    TextView statusText;
    TextView orderTitleText;
    TextView orderNumberText;
    TextView quantityText;
    TextView remarksText;
    TextView amountText;
    TextView endDateText;
    TextView priceLabelText;
    TextView priceText;
    TextView durationText;
    TextView totalText;
    Button orderTabButton;
    Button infoTabButton;
    Button partWiseButton;
    Button shipWiseButton;
    Button secondaryTabButton;
    String userId;
    public ListView shipInfoList;
    public ListView orderDetailsList;
    String orderNo;
    /**
     * Set by loadOrderDetails; orderId keys the code-78 request and orderNo the two shipment
     * requests.
     */
    int orderId;
    /**
     * totalQuantity minus totalAmount, or 0 when nothing has shipped.
     */
    int balanceAmount;
    /**
     * Created on the main thread during construction, so updates posted from onResponse run where
     * views may be touched.
     */
    Handler handler = new Handler();
    LinearLayout orderLayout;
    LinearLayout shipmentLayout;
    LinearLayout infoLayout;

    /**
     * Puts the encrypted order id in the ID field; a failed put is only logged and the object goes
     * out without it.
     */
    private JSONObject buildIdRequest(int orderId) {
        JSONObject object = new JSONObject();
        try {
            object.put("ID", DialogHelper.encryptForRequest(String.valueOf(orderId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    // Lets helper classes trigger the private header update.
    public static void updateHeader(OrderDetails details) {
        details.populateHeader();
    }

    /**
     * Uses orderNo, which is only set once loadOrderDetails has run.
     */
    private JSONObject buildOrderNoRequest() {
        JSONObject object = new JSONObject();
        try {
            object.put("OrderNo", DialogHelper.encryptForRequest(orderNo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Needs at least one orderHistory entry. City goes to sellerNameText, state to
     * sellerPhoneText, address lines one to three to paymentTermText, deliveryModeText and
     * deliveryAddressText, and country to customerCodeText. Names and address lines are trimmed;
     * the other values are shown as they are.
     */
    private void populateHeader() {

        customerNameText.setText(DialogHelper.orderHistory.get(0).firstName.trim() + " " + DialogHelper.orderHistory.get(0).lastName.trim());
        customerEmailText.setText(DialogHelper.orderHistory.get(0).email);
        sellerNameText.setText(DialogHelper.orderHistory.get(0).cityName);
        sellerPhoneText.setText(DialogHelper.orderHistory.get(0).stateName);
        paymentTermText.setText(DialogHelper.orderHistory.get(0).address1.trim());
        deliveryModeText.setText(DialogHelper.orderHistory.get(0).address2.trim());
        deliveryAddressText.setText(DialogHelper.orderHistory.get(0).address3.trim());
        customerCodeText.setText(DialogHelper.orderHistory.get(0).countryName);
        mobileText.setText(DialogHelper.orderHistory.get(0).phone);
        pinText.setText(DialogHelper.orderHistory.get(0).postalCode);
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int requestCode) {
        // Every reply closes the loading dialog before the update is posted, which is what closes
        // the dialog each request opened with showLoading.
        DialogHelper.dismissLoading();
        handler.post(new OrderDetailsUpdater(this, requestCode, apiResponse));

    }

    /**
     * Reads only the first engineItems entry, so that list must hold at least one item.
     */
    public void loadOrderDetails() {
        orderId = DialogHelper.engineItems.get(0).id;
        orderNo = String.valueOf(DialogHelper.engineItems.get(0).orderNumber);
        orderNumberText.setText(""+DialogHelper.engineItems.get(0).orderNumber);
        orderNumberText.setTextColor(Color.RED);
        orderTitleText.setText(DialogHelper.engineItems.get(0).name.trim() + " (" + DialogHelper.engineItems.get(0).code + ")");
        orderDateRangeText.setText(DialogHelper.engineItems.get(0).startDate + "-" + DialogHelper.engineItems.get(0).endDate);
        statusText.setText(DialogHelper.engineItems.get(0).status);
        // 1 or less gets the singular, so 0 shows "0 Day" and 3 shows "3 Days".
        if (DialogHelper.engineItems.get(0).periodDays > 1) {
            durationText.setText(DialogHelper.engineItems.get(0).periodDays + " Days");
        } else {
            durationText.setText(DialogHelper.engineItems.get(0).periodDays + " Day");
        }
        String value = DialogHelper.engineItems.get(0).orderDateTime;
        String[] seperatedValues;
        // Only the text before the first space is shown; a value without a space is shown whole.
        seperatedValues = value.split(" ");
        orderDateText.setText(seperatedValues[0]);
        quantityText.setText(DialogHelper.engineItems.get(0).quantity);
        endDateText.setText(DialogHelper.engineItems.get(0).startDate + "-" + DialogHelper.engineItems.get(0).endDate);
        amountText.setText(DialogHelper.engineItems.get(0).amount);
        remarksText.setText(DialogHelper.engineItems.get(0).remarks.trim());
        // "N/A" is shown without the currency symbol; both branches put a line break before the
        // value, so the N/A case starts with an almost empty line.
        if (DialogHelper.engineItems.get(0).priceLabel.equals("N/A")) {
            priceLabelText.setText(" \n" + DialogHelper.engineItems.get(0).priceLabel);
        } else {
            priceLabelText.setText(AppConfig.getInstance().currencySymbol.trim() + " \n" + DialogHelper.engineItems.get(0).priceLabel);
        }
        priceText.setText(AppConfig.getInstance().currencySymbol.trim() + " \n "+ DialogHelper.engineItems.get(0).price);
        totalText.setText(AppConfig.getInstance().currencySymbol.trim() + " \n" + DialogHelper.engineItems.get(0).total);
        priceLabelText.setTextColor(Color.RED);
        priceText.setTextColor(Color.RED);
        totalText.setTextColor(Color.RED);
        // The loading dialog opened here is closed in onResponse when the code-78 reply arrives.
        DialogHelper.showLoading(this, "");
        ApiClient.sendRequest(AppConstants.serviceUrl + "GetShipOrderDetails", buildIdRequest(orderId), this, 78);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        infoLayout = (LinearLayout) findViewById(R.id.layout_customer_details);
        shipmentLayout = (LinearLayout) findViewById(R.id.layout_shipment);
        orderLayout = (LinearLayout) findViewById(R.id.layout_order_date);
        orderNumberText = (TextView) findViewById(R.id.text_order_no);
        orderTitleText = (TextView) findViewById(R.id.txt_order0);
        orderDateRangeText = (TextView) findViewById(R.id.text_order_daterange);
        orderDateText = (TextView) findViewById(R.id.order_date);
        statusText = (TextView) findViewById(R.id.status_text);
        priceLabelText = (TextView) findViewById(R.id.amount2_text);
        priceText = (TextView) findViewById(R.id.amount3_text);
        totalText = (TextView) findViewById(R.id.amount4_text);
        durationText = (TextView) findViewById(R.id.period_text);
        customerCodeText = (TextView) findViewById(R.id.customer_code_text);
        totalQuantityText = (TextView) findViewById(R.id.seller_text);
        customerNameText = (TextView) findViewById(R.id.order_srno);
        remarksText = (TextView) findViewById(R.id.order_remarks);
        totalAmountText = (TextView) findViewById(R.id.phone_no_text);
        balanceAmountText = (TextView) findViewById(R.id.termvalue_text);
        customerEmailText = (TextView) findViewById(R.id.customer_email_text);
        sellerNameText = (TextView) findViewById(R.id.seller_txt2);
        sellerPhoneText = (TextView) findViewById(R.id.phone_no_text2);
        deliveryModeText = (TextView) findViewById(R.id.termvalue_text1);
        paymentTermText = (TextView) findViewById(R.id.mode_text);
        deliveryAddressText = (TextView) findViewById(R.id.customer2_text);
        mobileText = (TextView) findViewById(R.id.phone_no_text1);
        pinText = (TextView) findViewById(R.id.pin_text);
        quantityText = (TextView) findViewById(R.id.order_quantity);
        amountText = (TextView) findViewById(R.id.order_ammount);
        endDateText = (TextView) findViewById(R.id.delivery_date);
        orderTabButton = (Button) findViewById(R.id.order_details_tab);
        infoTabButton = (Button) findViewById(R.id.customer_info_button);
        secondaryTabButton = (Button) findViewById(R.id.shipment_tab);
        shipWiseButton = (Button) findViewById(R.id.button_ship_wise);
        partWiseButton = (Button) findViewById(R.id.button_part_wise);
        orderDetailsList = (ListView) findViewById(R.id.listview_ord_details);
        shipInfoList = (ListView) findViewById(R.id.ship_info_list);
        partWiseList = (ListView) findViewById(R.id.partwise_list);
        Bundle extras = getIntent().getExtras();
        // Without extras, userId stays null and BaseActivity.userId keeps whatever value it had.
        if (extras != null) {
            userId = extras.getString("UserID");
            BaseActivity.userId = userId;

        }
        // The tab methods give the chosen tab main_button_bg1 and the others main_tans_button_bg,
        // so this leaves order details as the active tab.
        infoTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        secondaryTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        // Example: quantities 5 and 3 with shipQty 2 and 1 give totalQuantity 8 and totalAmount 3.
        // An empty list leaves both at 0.
        for (int i = 0; i < DialogHelper.cancelledOrders.size(); i++) {

            totalQuantity += DialogHelper.cancelledOrders.get(i).quantity;
            totalAmount += DialogHelper.cancelledOrders.get(i).shipQty;
        }
        // With nothing shipped the balance is shown as 0, not the full quantity: quantities
        // totalling 8 with no shipments give 0, while the example above gives 8 - 3 = 5.
        if (totalAmount == 0) {
            balanceAmount = 0;
        } else {
            balanceAmount = totalQuantity - totalAmount;
        }
        totalQuantityText.setText(String.valueOf(totalQuantity));
        balanceAmountText.setText(String.valueOf(balanceAmount));
        totalAmountText.setText(String.valueOf(totalAmount));

        // Runs last, after every view is bound, since it writes to them and starts the first
        // request.
        loadOrderDetails();

    }

    /**
     * Each tab method hides the other sections and lists, shows its own, gives the tapped view the
     * selected background and resets the other two tab buttons.
     */
    public void performInfo(View view) {
        partWiseList.setVisibility(View.GONE);
        shipInfoList.setVisibility(View.GONE);
        shipmentLayout.setVisibility(View.GONE);
        orderLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        view.setBackgroundResource(R.drawable.main_button_bg1);
        orderTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        secondaryTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        orderDetailsList.setVisibility(View.GONE);

    }

    public void performOrderDetails(View view) {
        partWiseList.setVisibility(View.GONE);
        shipInfoList.setVisibility(View.GONE);
        shipmentLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        orderLayout.setVisibility(View.VISIBLE);
        view.setBackgroundResource(R.drawable.main_button_bg1);
        infoTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        secondaryTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        orderDetailsList.setVisibility(View.VISIBLE);

    }

    /**
     * Sends the ship-wise request (code 21) at once; its reply is applied later on the Handler,
     * after the views switched below. The part-wise button gets main_button_bg1 and the ship-wise
     * button main_tans_button_bg.
     */
    public void performShipment(View view) {
        partWiseButton.setBackgroundResource(R.drawable.main_button_bg1);
        shipWiseButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        DialogHelper.showLoading(this, "");
        ApiClient.sendRequest(AppConstants.serviceUrl + "GetShipInfoDetailsshipwise", buildOrderNoRequest(), this, 21);
        partWiseList.setVisibility(View.GONE);
        orderLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        shipmentLayout.setVisibility(View.VISIBLE);
        view.setBackgroundResource(R.drawable.main_button_bg1);
        orderTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        infoTabButton.setBackgroundResource(R.drawable.main_tans_button_bg);
        orderDetailsList.setVisibility(View.GONE);
    }

    /**
     * Sends the part-wise request (code 20) and shows partWiseList straight away; its rows arrive
     * when the reply is applied. The two button styles are set the opposite way from
     * performShipment.
     */
    public void perfromPartWise(View view) {
        System.out.println();
        DialogHelper.showLoading(this, "");
        ApiClient.sendRequest(AppConstants.serviceUrl + "GetShipInfoDetails", buildOrderNoRequest(), this, 20);
        partWiseList.setVisibility(View.VISIBLE);
        shipInfoList.setVisibility(View.GONE);
        shipWiseButton.setBackgroundResource(R.drawable.main_button_bg1);
        partWiseButton.setBackgroundResource(R.drawable.main_tans_button_bg);
    }

    /**
     * Sends no request: it only shows shipInfoList with whatever rows it already holds. The tapped
     * view's background is set first and shipWiseButton's second, so if the tapped view is
     * shipWiseButton the second call decides its look.
     */
    public void perfromShipmentWise(View view) {
        partWiseList.setVisibility(View.GONE);
        shipInfoList.setVisibility(View.VISIBLE);
        view.setBackgroundResource(R.drawable.main_button_bg1);
        shipWiseButton.setBackgroundResource(R.drawable.main_tans_button_bg);

    }

}
