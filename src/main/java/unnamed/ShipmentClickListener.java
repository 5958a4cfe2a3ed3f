/*
 * Handles the shipment button of an order row at a fixed position, either loading shipment details
 * through the ManageOrders activity or showing a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.ManageOrders;

class ShipmentClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    ShipmentClickListener(OrderAdapter orderadapter, int i) {
        super();
        adapter = orderadapter;
        position = i;
        
    }

    @Override
    public void onClick(View view) {
        int i = position;
        // Carrier id 3 shows a short toast (duration 0) instead of loading shipment details.
        // The context must be a ManageOrders.
        if(adapter.items.get(i).carrierId!=3){
            String s = adapter.items.get(i).orderNo;
            // loadShipNoTrack takes the id first and the order number second, the reverse of
            // loadOrderReport's argument order.
            int j = adapter.items.get(i).id;
            ((ManageOrders)adapter.context).loadShipNoTrack(j, s, adapter.items.get(i).carrierId);
        } else{
            Toast.makeText(adapter.context, "There Is No Any Shipment Number For This Order.", Toast.LENGTH_SHORT).show();
        }
    }
}
