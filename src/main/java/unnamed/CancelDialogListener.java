/*
 * Negative-button handler for the clear-favorites prompt; it only cancels the dialog, so the
 * stored favorites are left untouched.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ClearFavoritesClickListener parent;

    CancelDialogListener(ClearFavoritesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
