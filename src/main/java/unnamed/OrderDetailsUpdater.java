/*
 * Applies a finished API reply to an OrderDetails screen according to request type: 20 fills the
 * part-wise list, 21 the shipping-info list, and 78 the order-details list and header. For 20 and
 * 21 the reply is parsed only when isSuccess() is false; when it is true the body is shown as a
 * toast. Any other type does nothing. Views are changed directly, so run() has to run on the UI
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.OrderDetails;

import java.util.ArrayList;

public class OrderDetailsUpdater implements Runnable {
    final OrderDetails details;
    final ApiResponse response;
    final int requestType;

    public  OrderDetailsUpdater(OrderDetails details,int requestType,ApiResponse response){
        this.details = details;
        this.requestType = requestType;
        this.response = response;
    }

    public void run()
    {

        if(requestType == 20)
        {
            if (!response.isSuccess()) {
                ArrayList<ShipmentItem> shipmentItems = ResponseParser.parseShipments(response.getRawJson());

                // Both branches install a new adapter, so an empty reply clears rows left from an
                // earlier load; the empty case only adds a toast.
                if (shipmentItems.size() > 0) {
                    ItemCountAdapter itemCountAdapter = new ItemCountAdapter(details, shipmentItems);
                    details.partWiseList.setAdapter(itemCountAdapter);
                } else {
                    ItemCountAdapter itemCountAdapter = new ItemCountAdapter(details, shipmentItems);
                    details.partWiseList.setAdapter(itemCountAdapter);
                    Toast.makeText(details, "No Shiping Information available At The Moment.", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(details, response.getBody(), Toast.LENGTH_SHORT).show();

            }

        }
        else if(requestType == 21)
        {
            if (!response.isSuccess()) {
                // The shared shipmentItems list is emptied before the new adapter gets it with the
                // parsed rows; on an empty reply it stays emptied while shipInfoList keeps its old
                // adapter and visibility.
                DialogHelper.shipmentItems.clear();
                ArrayList<ShipmentItem> shipmentItems1 = ResponseParser.parseShipments(response.getRawJson());

                if(shipmentItems1.size()>0)
                {
                    OrderItemAdapter orderItemAdapter = new OrderItemAdapter(details,shipmentItems1,DialogHelper.shipmentItems);
                    details.shipInfoList.setAdapter(orderItemAdapter);
                    details.shipInfoList.setVisibility(View.VISIBLE);
                }else
                {
                    Toast.makeText(details, "No Shiping Information available At The Moment.", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(details, response.getBody(), Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestType == 78)
        {
            // Clearing before replacing means any other holder of the old list object sees it
            // empty; with null raw JSON orderHistory stays that empty list.
            DialogHelper.orderHistory.clear();
            if(response.getRawJson()!=null)
            {
                DialogHelper.orderHistory = ResponseParser.parseDistributorInfos(response.getRawJson());

                if(DialogHelper.orderHistory.size()>0)
                {
                    // Both branches build the adapter from DialogHelper.fuelItems; only a
                    // non-empty history also refreshes the header.
                    PriceListAdapter priceListAdapter = new PriceListAdapter(details, DialogHelper.fuelItems);
                    details.orderDetailsList.setAdapter(priceListAdapter);
                    OrderDetails.updateHeader(details);

                }else {

                    PriceListAdapter priceListAdapter = new PriceListAdapter(details, DialogHelper.fuelItems);
                    details.orderDetailsList.setAdapter(priceListAdapter);
                }
            }
        }

    }
}
