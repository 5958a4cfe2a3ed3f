/*
 * Negative button of the delete-item confirmation dialog built by EditButtonListener; clicking it
 * only cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelOrderListener implements DialogInterface.OnClickListener {
	final EditButtonListener owner;

	CancelOrderListener(EditButtonListener editButtonListener) {
		super();
		owner = editButtonListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
