/*
 * Negative-button handler of the detail dialog; it only cancels the dialog and changes no order
 * data.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener4 implements DialogInterface.OnClickListener {
    final DetailClickListener listener;

    @Override
    public void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.cancel();
    }

    DialogCancelListener4(DetailClickListener detailclicklistener) {
        listener = detailclicklistener;
    }
}
