/*
 * Dialog button handler that closes the inventory screen's location dialog, using the dialog
 * stored on InventoryView rather than the one passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.InventoryView;

public class InventoryDismissListener implements DialogInterface.OnClickListener {
    final InventoryView view;

    public InventoryDismissListener(InventoryView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.locationDialog.dismiss();
    }
}
