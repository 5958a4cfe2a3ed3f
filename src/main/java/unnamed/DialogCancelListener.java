/*
 * Negative button of the order dialog built by OrderDialogListener; it cancels the dialog without
 * sending an order.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final OrderDialogListener orderDialog;

	DialogCancelListener(OrderDialogListener orderDialog) {
		this.orderDialog = orderDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
