/*
 * Negative button of the delete dialog built by DeleteDialogListener; it only cancels the dialog
 * and leaves the row in place.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteDialogListener deleteDialog;

	DeleteCancelListener(DeleteDialogListener deleteDialog) {
		this.deleteDialog = deleteDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
