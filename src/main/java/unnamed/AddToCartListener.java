package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.OrderActivity;

/**
 * Runs when the detail dialog is confirmed. It uses the part number that DetailClickListener saved
 * on the adapter.
 */
class AddToCartListener implements DialogInterface.OnClickListener {

    final DetailClickListener listener;
    final int position;

    @Override
    public void onClick(DialogInterface dialogInterface, int i2) {
        ItemDatabase orderhelper = new ItemDatabase(listener.adapter.activity, null, null, 1);
        // Deletes the part's line from the last list, then refreshes the cart badge and reloads the
        // order list at the same position. The activity must be an OrderActivity.
        orderhelper.deleteItemByKey(listener.adapter.selectedPartNumber, orderhelper.getLastId());
        ((OrderActivity)listener.adapter.activity).updateCartBadge(true);
        ((OrderActivity)listener.adapter.activity).showOrderList(listener.adapter.orderNumber, position);
    }

    AddToCartListener(DetailClickListener detailclicklistener, int i2) {
        listener = detailclicklistener;
        position = i2;
    }
}
