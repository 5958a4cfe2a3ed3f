/*
 * Deletes the favourite at the stored position once the user confirms. It looks the item up
 * through the adapter, deletes the database record keyed by its category id, then has
 * FavouriteActivity show the list again with that position; the adapter's activity must therefore
 * be a FavouriteActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.FavouriteActivity;

class FavouriteDeleteConfirmListener implements  DialogInterface.OnClickListener {
    final FavouriteDeleteClickListener owner;

    final int position;

    FavouriteDeleteConfirmListener(FavouriteDeleteClickListener o, int position){
        this.owner=o;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface d, int whichButton) {
        owner.adapter.dbHelper = new ItemDatabase(owner.adapter.activity, null, null, 1);
        owner.adapter.selectedItem = (FavouriteItem) owner.adapter.getItem(position);
        String categoryId = owner.adapter.selectedItem.getCategoryId();
        owner.adapter.dbHelper.deleteNote(categoryId);
        ((FavouriteActivity) owner.adapter.activity).showFavourites(position);
    }

}
