/*
 * Negative-button handler of the export e-mail dialog built by OrderAddClickListener; a tap only
 * cancels the dialog, and no e-mail is sent.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements  DialogInterface.OnClickListener {

    final OrderAddClickListener owner;

    CancelClickListener(OrderAddClickListener orderAddClickListener) {

        this.owner = orderAddClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog,int id) {
        dialog.cancel();
    }
}
