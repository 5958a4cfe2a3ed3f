/*
 * Cancel listener for a ManageOrders dialog that does nothing on cancel and never reads the screen
 * it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.ManageOrders;

public class OrderCancelListener implements DialogInterface.OnCancelListener {
    final ManageOrders orders;

    public OrderCancelListener(ManageOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
