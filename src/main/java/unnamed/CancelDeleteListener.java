/*
 * Negative-button handler for the delete-favorite prompt; it only cancels the dialog, so no row is
 * removed.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteFavoriteClickListener parent;

    CancelDeleteListener(DeleteFavoriteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
