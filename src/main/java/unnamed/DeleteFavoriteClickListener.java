/*
 * Handles a row's delete icon by opening a confirmation alert. Its Delete button removes that row
 * through ConfirmDeleteListener, and its No button just closes the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.R;

class DeleteFavoriteClickListener implements View.OnClickListener {
    final FavoritePartsAdapter adapter;

    DeleteFavoriteClickListener(FavoritePartsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in FavoritePartsAdapter.getView; it must be an Integer,
        // or the cast fails.
        int position = (Integer) v.getTag();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity);
        alertDialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>Delete Favorite</font>"));
        alertDialog.setPositiveButton(adapter.activity.getString(R.string.delete), new ConfirmDeleteListener(this, position));
        alertDialog.setNegativeButton(adapter.activity.getString(R.string.no), new CancelDeleteListener(this));
        alertDialog.show();
    }
}
