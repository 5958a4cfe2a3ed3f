/*
 * Asks for a yes/no confirmation before a favourite is removed. The row position comes from the
 * clicked button's tag, which FavouriteAdapter sets, and is handed to the confirm listener; the
 * cancel listener just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.R;

 class FavouriteDeleteClickListener implements View.OnClickListener{

    final FavouriteAdapter adapter;

    FavouriteDeleteClickListener(FavouriteAdapter favouriteAdapter) {
        this.adapter =favouriteAdapter;
    }

    @Override
    public void onClick(View v) {

        final int position = (Integer)v.getTag();

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>Delete Favorites</font>"));

        builder.setPositiveButton(adapter.activity.getString(R.string.yes),
                new FavouriteDeleteConfirmListener(this, position));

        builder.setNegativeButton(adapter.activity.getString(R.string.no), new FavouriteDeleteCancelListener(this));
        builder.show();
    }
}
