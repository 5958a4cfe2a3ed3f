/*
 * Empties the current order slot. It reads the current id once from the given store, resets that
 * slot's items, calls setUserId with the activity's own id, clears the same slot's button and
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.AccOrderActivity;

public class RemoveItemClickListener implements View.OnClickListener {
    final AccOrderActivity activity;
    final ItemDatabase orderStore;
    final Dialog dialog;

    public RemoveItemClickListener(AccOrderActivity activity, ItemDatabase orderStore, Dialog dialog) {
        this.activity = activity;
        this.orderStore = orderStore;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int num = orderStore.getCurrentId();
        orderStore.resetItems(num);
        activity.setUserId(activity.userId);
        activity.clearButton(num);
        dialog.dismiss();
    }
}
