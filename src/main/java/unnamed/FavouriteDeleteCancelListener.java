/*
 * Negative-button handler of the delete-favourite dialog; it only cancels the dialog, so the
 * stored favourite stays.
 */
package unnamed;

import android.content.DialogInterface;

 class FavouriteDeleteCancelListener implements  DialogInterface.OnClickListener {
    final FavouriteDeleteClickListener owner;

    FavouriteDeleteCancelListener(FavouriteDeleteClickListener o){
        this.owner=o;
    }


    @Override
    public void onClick(DialogInterface d, int whichButton) {
        d.cancel();
    }
}
