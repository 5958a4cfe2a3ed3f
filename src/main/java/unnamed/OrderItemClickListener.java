/*
 * Handles a pick from the order search suggestions. It hides the keyboard, records the position,
 * rebuilds the order list adapter over DialogHelper.fitmentItems, and moves the list to the first
 * order whose number equals the search text.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.evridex.intellicataloge.ManageOrders;

public class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final ManageOrders orders;

    public OrderItemClickListener(ManageOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = 0;
        ((InputMethodManager) orders.getSystemService("input_method")).hideSoftInputFromWindow(orders.getWindow().getDecorView().getWindowToken(), 0);
        // This is the position within the suggestion list, stored before the search runs.
        orders.scrollPosition = position;
        orders.orderAdapter = new OrderAdapter(orders, DialogHelper.fitmentItems, orders.detailPanel);
        orders.orderListView.setAdapter(orders.orderAdapter);
        // Matching is exact and case-sensitive; if nothing matches, no selection is set.
        for (; index <= DialogHelper.fitmentItems.size() - 1; index++) {
            if (DialogHelper.fitmentItems.get(index).orderNo.equals(orders.searchInput.getEditableText().toString())) {
                orders.orderListView.setSelected(true);
                orders.orderListView.setSelection(index);
                return;
            }
        }
    }
}
