/*
 * Runnable that applies server replies to the ManageOrders screen and drives a chain of order
 * requests by result code. Code 16 loads an order page into the screen and the shared
 * DialogHelper.fitmentItems list, then rebuilds the list adapter and the search suggestions. Codes
 * 17, 18 and 19 fetch order details, lines and items in turn, copying each into a DialogHelper
 * list before opening OrderDetails. Codes 26 and 27 look up a shipment number and then its
 * tracking before opening Tracking. A reply whose isSuccess() is true is only toasted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.evridex.intellicataloge.ManageOrders;
import com.evridex.intellicataloge.OrderDetails;
import com.evridex.intellicataloge.Tracking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageOrdersResultHandler implements Runnable {
    final ManageOrders orders;
    final int resultType;
    final ApiResponse result;

    public ManageOrdersResultHandler(ManageOrders orders, int resultType, ApiResponse result) {
        this.orders = orders;
        this.resultType = resultType;
        this.result = result;
    }

    @Override
    public void run() {
        int index = 0;
        // Codes 26 and 27 keep the loading dialog up, because 26 leads straight into 27; each of
        // them dismisses the dialog itself where it stops.
        if (resultType != 27 && resultType != 26) {
            DialogHelper.dismissLoading();
        }
        if (result.isSuccess()) {
            Toast.makeText(orders, result.getBody(), Toast.LENGTH_SHORT).show();
        } else if (resultType == 16) {
            orders.filteredOrders.clear();
            // Both lists are emptied first, so an empty reply leaves fitmentItems empty and the
            // adapter below shows no rows.
            DialogHelper.fitmentItems.clear();
            orders.filteredOrders = ResponseParser.parseOrderSummaries(result.getRawJson());
            if (orders.filteredOrders.size() > 0) {
                // fitmentItems becomes a new list holding the parsed orders, so later changes to
                // filteredOrders do not touch it.
                DialogHelper.fitmentItems = new ArrayList<>(orders.filteredOrders);
                // The count label takes totalRecords from the first parsed order.
                orders.statusLabel.setText("(" + DialogHelper.fitmentItems.get(0).totalRecords + ")");
                // isFirstPage false together with loadedPage 1 lets OrderScrollListener request
                // the next page when the list end is reached.
                orders.isFirstPage = false;
                orders.loadedPage = 1;
            } else {
                Toast.makeText(orders, "No records for selected dates", Toast.LENGTH_LONG).show();
            }
            orders.orderAdapter = new OrderAdapter(orders, DialogHelper.fitmentItems, orders.detailPanel);
            orders.orderListView.setAdapter(orders.orderAdapter);
            String[] labels = new String[DialogHelper.fitmentItems.size()];
            // Each order gets one suggestion with its order number, in list order; an empty list
            // gives an empty array.
            for (; index <= DialogHelper.fitmentItems.size() - 1; index++) {
                labels[index] = DialogHelper.fitmentItems.get(index).orderNo.toString();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(orders, android.R.layout.select_dialog_singlechoice, labels);
            orders.searchInput.setAdapter(adapter);
        } else if (resultType == 17) {
            // Only the id of the first parsed detail is sent on to the line request below.
            orders.courierList = ResponseParser.parseOrderDetails(result.getRawJson());
            DialogHelper.engineItems.clear();
            DialogHelper.engineItems.addAll(orders.courierList);
            System.out.println();
            DialogHelper.showLoading(orders, "");
            ApiClient.sendRequest(AppConstants.serviceUrl + "GetOrderDetailList",
                    ManageOrders.buildOrderIdPayloadFor(orders, orders.courierList.get(0).id), orders, 18);
        } else if (resultType == 18) {
            DialogHelper.fuelItems.clear();
            orders.orderList = ResponseParser.parseOrderLines(result.getRawJson());
            DialogHelper.fuelItems.addAll(orders.orderList);
            DialogHelper.showLoading(orders, "");
            ApiClient.sendRequest(AppConstants.serviceUrl + "GetOrderDetailListCount",
                    ManageOrders.buildSelectedOrderJsonFor(orders), orders, 19);
        } else if (resultType == 19) {
            DialogHelper.cancelledOrders.clear();
            orders.shipmentList = ResponseParser.parseOrderItems(result.getRawJson());
            DialogHelper.cancelledOrders.addAll(orders.shipmentList);
            Context applicationContext = orders.getApplicationContext();
            Intent intent = new Intent(applicationContext, OrderDetails.class);
            intent.putExtra("UserID", orders.userId);
            orders.startActivity(intent);
        } else if (resultType == 26) {
            // shipNo stays null unless the array has an element, and a parse error also leaves it
            // null; that null decides the branch below.
            DatedItem datedItem = new DatedItem();
            try {
                JSONArray array = new JSONArray(result.getRawJson());
                if (array.length() > 0) {
                    new JSONObject();
                    JSONObject jsonObject = array.getJSONObject(0);
                    datedItem.id = jsonObject.getInt("ID");
                    datedItem.shipNo = jsonObject.getString("ShipNo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (datedItem.shipNo != null) {
                orders.shipNo = datedItem.shipNo;
                // No new loading dialog is shown because the existing one is still up; the code 27
                // branch dismisses it.
                ApiClient.sendRequest(AppConstants.serviceUrl + "GetShipmentDetails",
                        ManageOrders.buildShipmentJsonFor(orders), orders, 27);
            } else {
                Toast.makeText(orders, " There Is No Any Shipment No For This Order ", Toast.LENGTH_SHORT).show();
                DialogHelper.dismissLoading();
            }
        } else if (resultType == 27) {
            // Only the first tracking entry is read; an empty errorMessage selects the path that
            // opens Tracking.
            DatedItem datedItem = (DatedItem) ResponseParser.parseShipmentTrackings(result.getRawJson(), orders).get(0);
            if (datedItem.errorMessage.equals("")) {
                Intent intent = new Intent(orders, Tracking.class);
                intent.putExtra("ShipmentNumber", orders.shipNo);
                intent.putExtra("TrackingOrderNumber", orders.selectedOrderNo);
                intent.putExtra("UserID", orders.userId);
                intent.putExtra("tmodel", datedItem);
                DialogHelper.dismissLoading();
                orders.startActivity(intent);
            } else {
                DialogHelper.dismissLoading();
                Toast.makeText(orders, datedItem.errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }
}
