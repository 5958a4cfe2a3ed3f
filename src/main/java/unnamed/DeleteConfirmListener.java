/*
 * Positive button of the delete dialog. It removes the row at the position captured when the
 * dialog opened from the adapter's items, then notifies the list so rows and their position tags
 * are rebound.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final int position;
	final DeleteDialogListener deleteDialog;

	DeleteConfirmListener(DeleteDialogListener deleteDialog, int position) {
		this.deleteDialog = deleteDialog;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		this.deleteDialog.adapter.favouriteStore = new ItemDatabase(this.deleteDialog.adapter.activity, null, null, 1);
		this.deleteDialog.adapter.items.remove(position);
		this.deleteDialog.adapter.notifyDataSetChanged();
	}
}
