/*
 * Negative-button handler of the clear-orders alert built by ClearOrdersClickListener; it closes
 * the alert and leaves the current list as it was.
 */
package unnamed;

import android.content.DialogInterface;

class ClearOrdersCancelListener implements DialogInterface.OnClickListener {

    final ClearOrdersClickListener owner;

    ClearOrdersCancelListener(ClearOrdersClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
