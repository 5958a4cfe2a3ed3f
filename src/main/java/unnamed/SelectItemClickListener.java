/*
 * Switches the order screen to a chosen list: the database rows are reset for the stored position
 * before the list is reloaded, so the refresh reads the reset rows. The button for that position
 * is then reset and the dialog closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.OrderActivity;

public class SelectItemClickListener implements View.OnClickListener {

    final OrderActivity activity;
    final Dialog dialog;
    final ItemDatabase orderList;
    final int position;

    public SelectItemClickListener(OrderActivity activity, ItemDatabase orderList, int position, Dialog dialog) {
        this.activity = activity;
        this.orderList = orderList;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        orderList.resetItemsById(position);
        activity.refreshOrderList(activity.userId);
        activity.resetListButton(position);
        dialog.dismiss();

    }
}
