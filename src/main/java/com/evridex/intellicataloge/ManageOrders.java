/*
 * Shows the user's orders. onCreate sets both date labels to "All Dates" and posts page 1 of
 * OrderMasterListNew, and every reply is posted to ManageOrdersResultHandler on the UI thread. The
 * date filter is read from the two labels. clickFromDate and clickToDate set dateField and open a
 * DatePickerDialog whose listeners receive this activity. The report, ship-tracking and shipment
 * requests read the selected order's id, number and courier from fields set just before each
 * request. The static ...For methods let the listener and handler classes build these payloads and
 * reach the picker date.
 */
package com.evridex.intellicataloge;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import unnamed.OrderItemClickListener;
import unnamed.OrderScrollListener;
import unnamed.OrderDateSetListener;
import unnamed.OrderCancelListener;
import unnamed.ManageOrdersResultHandler;
import unnamed.ShippingRecord;
import unnamed.OrderDetail;
import unnamed.OrderItem;
import unnamed.OrderAdapter;
import unnamed.AppConstants;
import unnamed.ApiResponse;
import unnamed.OnApiResponseListener;
import unnamed.ApiClient;
import unnamed.DialogHelper;

/*
 * Lists the orders of the user with date filter, search and paging.
 */

public class ManageOrders extends BaseActivity implements OnApiResponseListener {

    public LinearLayout detailPanel;
    public ListView orderListView;
    public ArrayList<OrderItem> filteredOrders;

    public OrderAdapter orderAdapter;
    /* For order filter variables datetime */
    public SimpleDateFormat dateFormat;
    public TextView statusLabel;
    public AutoCompleteTextView searchInput;
    public TextView fromDateText, toDateText;
    /**
     * Because it is static, this value is shared by all instances, and onCreate resets it to 1.
     */
    public static int currentStatus;

    public String userId;

    /**
     * Set to "fromDate" or "toDate" just before the picker opens, to record which button opened
     * it.
     */
    public String dateField = "";
    int selectedOrderId;
    public String selectedOrderNo;
    int courierId;
    /**
     * Holds the picker's start date. onCreate sets it to today, with a 0-based month as
     * Calendar.MONTH returns it, so January is 0.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    ArrayList<OrderItem> allOrders = new ArrayList<OrderItem>();

    // For paging
    public boolean isFirstPage = true;
    /**
     * Paging state. pageNumberText is parsed into the "page" value of every filter request, and
     * reloadOrderList resets it to "1".
     */
    public int loadedPage = 1;
    public String pageNumberText = "1";
    public int scrollPosition;
    public ArrayList<ShippingRecord> orderList;
    public ArrayList<OrderDetail> courierList;
    public ArrayList<OrderItem> shipmentList;
    public String shipNo;
    public View loadingFooter;
    /**
     * Bound to the main looper because the activity is created on the main thread.
     */
    Handler uiHandler = new Handler();

    /**
     * Static accessors so code outside the class can reach these private members.
     */
    public static JSONObject buildOrderIdPayloadFor(ManageOrders orders, int orderId) {
        return orders.buildOrderIdPayload(orderId);
    }

    public static JSONObject buildSelectedOrderJsonFor(ManageOrders orders) {
        return orders.buildSelectedOrderJson();
    }

    public static JSONObject buildShipmentJsonFor(ManageOrders orders) {
        return orders.buildShipmentJson();
    }

    public static JSONObject buildOrderFilterJsonFor(ManageOrders orders) {
        return orders.buildOrderFilterJson();
    }

    public static void setPickerYear(ManageOrders orders, int year) {
        orders.pickerYear = year;
    }

    public static void setPickerMonth(ManageOrders orders, int month) {
        orders.pickerMonth = month;
    }

    public static void setPickerDay(ManageOrders orders, int day) {
        orders.pickerDay = day;
    }

    public static int getPickerYear(ManageOrders orders) {
        return orders.pickerYear;
    }

    public static int getPickerMonth(ManageOrders orders) {
        return orders.pickerMonth;
    }

    public static int getPickerDay(ManageOrders orders) {
        return orders.pickerDay;
    }

    /**
     * Method used to receive output response from server and handle it on the
     * UI thread
     */
    @Override
    public void onResponse(ApiResponse response, int requestId) {
        // Each reply and its request id are posted to the main thread, where
        // ManageOrdersResultHandler handles them.
        uiHandler.post(new ManageOrdersResultHandler(this, requestId, response));
    }

    public void loadShipNoTrack(int orderId, String orderNo, int courierId) {
        // The selection is stored before posting because buildOrderIdNumberJson reads
        // selectedOrderId right away, and buildShipmentJson later reads courierId together with
        // shipNo.
        selectedOrderId = orderId;
        selectedOrderNo = orderNo;
        this.courierId = courierId;
        DialogHelper.showLoading(this, "");

        // The order id for ship tracking is sent as a plain int, while the other order payloads
        // encrypt it.
        ApiClient.post(AppConstants.serviceUrl
                + "FillShipNoTrack", buildOrderIdNumberJson(), this, 26);

    }

    // Requests the report of an order
    public void loadOrderReport(String orderNo, int orderId) {
        DialogHelper.showLoading(this, "");
        ApiClient.post(AppConstants.serviceUrl + "OrderReports",
                buildOrderReportPayload(orderNo, orderId), this, 17);

    }

    /**
     * Also records orderId as the selected order, so a later buildSelectedOrderJson refers to this
     * order. Both values are encrypted as text.
     */
    private JSONObject buildOrderReportPayload(String orderNo, int orderId) {

        selectedOrderId = orderId;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderNo",
                    DialogHelper.encryptForRequest(orderNo));
            jsonObject.put(
                    "OrderId",
                    DialogHelper.encryptForRequest(String
                            .valueOf(orderId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // Method used to get search result from the server for orders
    // For using paging
    public void reloadOrderList(String orderDate1, String orderDate2) {

        // filteredOrders is emptied and the page reset to "1", so this request asks for the first
        // page. The dates are read from the two labels inside buildOrderFilterJson.
        filteredOrders.clear();
        pageNumberText = "1";

        DialogHelper.showLoading(this, "");

        ApiClient.post(AppConstants.serviceUrl
                        + "OrderMasterListNew",
                buildOrderFilterJson(), this, 16);
    }

    /* Method used to apply the selected date range */

    public void clickDateFilterApply(View v) {

        // Both ends of the range are required and the check ignores case. The start date is
        // checked first, so if neither is set only the start-date message shows.
        if ((fromDateText.getText().toString().equalsIgnoreCase("All Dates"))) {
            Toast.makeText(ManageOrders.this, "Please select Start Date",
                    Toast.LENGTH_LONG).show();

        } else if ((toDateText.getText().toString().equalsIgnoreCase("All Dates"))) {
            Toast.makeText(ManageOrders.this, "Please select End Date",
                    Toast.LENGTH_LONG).show();

        } else {

            reloadOrderList(fromDateText.getText().toString(), toDateText
                    .getText().toString());
        }

    }

    /* Method used to select the Orders search From Date */

    public void clickFromDate(View v) {
        dateField = "fromDate";
        showDatePicker();
    }

    /* Method used to select the Orders search To Date */

    public void clickToDate(View v) {
        dateField = "toDate";
        showDatePicker();
    }

    public void showDatePicker() {
        // Opens at the stored picker date. OrderDateSetListener and OrderCancelListener both
        // receive this activity.
        DatePickerDialog fdp = new DatePickerDialog(this,
                new OrderDateSetListener(this), pickerYear,
                pickerMonth, pickerDay);

        fdp.setOnCancelListener(new OrderCancelListener(this));

        fdp.show();
    }

    /* Method used to build json with the selected order id for ship number tracking */

    private JSONObject buildOrderIdNumberJson() {
        JSONObject orderid = new JSONObject();

        try {
            orderid.put("OrderId", selectedOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderid;
    }

    /* Method used to build json with the given encrypted order id */

    private JSONObject buildOrderIdPayload(int orderNo) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("OrderId", DialogHelper.encryptForRequest(String
                    .valueOf(orderNo)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /* Method used to get search result from the server for orders */

    private JSONObject buildOrderFilterJson() {
        JSONObject orderFilter = new JSONObject();
        // This local formatter shadows the dateFormat field. Both use the pattern dd-MMM-yyyy,
        // whose month abbreviation follows the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            String Date1 = fromDateText.getText().toString();
            String Date2 = toDateText.getText().toString();

            // "All Dates", in any case, sends an empty fromdate, so an unfiltered range sends both
            // dates empty.
            if (Date1.equalsIgnoreCase("All Dates")) {
                orderFilter.put("fromdate", ""); /* Starting Date */
            } else {
                // Date(String) parses the label text. Text it cannot parse throws
                // IllegalArgumentException, which is caught below, and the keys not yet put
                // (todate, distributorid, lngid, page) are then missing.
                Date b = new Date(Date1);

                Calendar startDate = Calendar.getInstance();
                startDate.setTime(b);
                orderFilter.put("fromdate", "" + dateFormat.format(startDate.getTime()));

            }

            if (Date2.equalsIgnoreCase("All Dates")) {
                orderFilter.put("todate", ""); /* Ending Date */
            } else {
                Date a = new Date(Date2);
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(a);
                orderFilter.put("todate", "" + dateFormat.format(endDate.getTime()) + "");
            }

            // The distributor id from IntelliApp is sent encrypted as text.
            orderFilter.put("distributorid",
                    DialogHelper.encryptForRequest(String
                            .valueOf(IntelliApp.distributorId)));

            // languageId is trimmed and parsed as a number. A non-numeric value throws and leaves
            // page unset. pageNumberText must also be numeric.
            orderFilter.put("lngid", (Integer.parseInt(languageId.trim())));
            orderFilter.put("page", Integer.parseInt(pageNumberText));

        } catch (Exception e) {
            // Any failure is printed, and the partly filled object is still returned and posted.
            e.printStackTrace();
        }
        return orderFilter;
    }

    /* Method used to build json with the selected encrypted order id */

    private JSONObject buildSelectedOrderJson() {
        JSONObject orderReports = new JSONObject();
        try {
            orderReports.put("OrderId", DialogHelper.encryptForRequest(String
                    .valueOf(selectedOrderId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderReports;
    }

    /* Method used to build json for courier and ship number */

    private JSONObject buildShipmentJson() {

        JSONObject jsonObject = new JSONObject();
        try {
            // courierId and shipNo are sent without encryption.
            jsonObject.put("CourierId", courierId);
            jsonObject.put("ShipNo", shipNo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_master);

        orderListView = (ListView) findViewById(R.id.tripListView7);
        currentStatus = 1;
        isFirstPage = true;

        dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        // Initializing order UI Components variables
        fromDateText = (TextView) findViewById(R.id.fromdate);
        toDateText = (TextView) findViewById(R.id.todate);

        // Both labels start at "All Dates" before the first request, so the first load has no date
        // filter.
        fromDateText.setText("All Dates");
        toDateText.setText("All Dates");
        detailPanel = (LinearLayout) findViewById(R.id.detailLayout);

        statusLabel = (TextView) findViewById(R.id.orderStatusText);

        searchInput = (AutoCompleteTextView) findViewById(R.id.searchInput);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Hides the soft keyboard for the search field's window when the screen opens.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        // Filter results when the user has typed at least two key strokes
        searchInput.setThreshold(2);

        // Receive user id .
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("UserID");
            // The user id is also copied into BaseActivity's static field. Without extras, neither
            // is changed.
            BaseActivity.userId = this.userId;

        }
        // Default date for the date picker
        Calendar cDate = Calendar.getInstance();
        pickerYear = cDate.get(Calendar.YEAR);
        pickerMonth = cDate.get(Calendar.MONTH);
        pickerDay = cDate.get(Calendar.DAY_OF_MONTH);

        // Initializing server request data structure
        filteredOrders = new ArrayList<OrderItem>();

        // Loading the first page of orders
        DialogHelper.showLoading(this, "");

        // The first page is requested with id 16, the same id reloadOrderList uses.
        ApiClient.post(AppConstants.serviceUrl
                        + "OrderMasterListNew",
                buildOrderFilterJson(), this, 16);

        searchInput.setOnItemClickListener(new OrderItemClickListener(this));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached to the list here.
        loadingFooter = inflater.inflate(R.layout.loading_footer, null,
                false);

        // OrderScrollListener receives this activity so it can drive paging.
        orderListView.setOnScrollListener(new OrderScrollListener(this));

    }


    /**
     * Method use to perform Orders serach
     */
    public void performmanageOrderSearch(View view) {

        // Every search creates a new adapter over DialogHelper.fitmentItems and replaces the
        // list's current adapter.
        orderAdapter = new OrderAdapter(this,
                DialogHelper.fitmentItems, detailPanel);
        orderListView.setAdapter(orderAdapter);

        // Looks for the first order number that exactly equals the search text, case-sensitive,
        // and scrolls the list to it. With no match or an empty list, no row is selected. The
        // bound i <= size - 1 is the same as i < size.
        for (int i = 0; i <= DialogHelper.fitmentItems.size() - 1; i++) {
            if (DialogHelper.fitmentItems.get(i).orderNo
                    .equals(searchInput.getEditableText().toString())) {
                orderListView.setSelected(true);
                orderListView.setSelection(i);
                break;

            }
        }

    }

    /**
     * Needs the orderAdapter created by performmanageOrderSearch. Both notify calls refresh the
     * list, and then the detail panel is hidden.
     */
    public void perfromDelete(View view) {
        orderAdapter.notifyDataSetChanged();
        orderAdapter.notifyDataSetInvalidated();
        detailPanel.setVisibility(View.GONE);

    }

    public void perfromDrawer(View view) {

        // Only hides the detail panel.
        detailPanel.setVisibility(View.GONE);

    }

    public void perfromSave(View view) {

        detailPanel.setVisibility(View.GONE);

    }

    public void perfroPreferences(View view) {

        detailPanel.setVisibility(View.GONE);
    }

    public void perfronSearch(View view) {

        detailPanel.setVisibility(View.GONE);
    }


}
