/*
 * Handles the track button of an order row by passing that order's number and id to
 * ManageOrders.loadOrderReport; the adapter's context must be a ManageOrders activity.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.ManageOrders;

class ManageOrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter; 
    final int position;

    ManageOrderClickListener(OrderAdapter orderadapter, int i) {
    super();
	adapter = orderadapter;
	position = i;
	}

    @Override
    public void onClick(View view) {
        int i = position;
        String s = adapter.items.get(i).orderNo;
        int j = adapter.items.get(i).id;
        ((ManageOrders)adapter.context).loadOrderReport(s, j);
    }
}
