/*
 * Asks for confirmation before all favorites are cleared. A click builds an alert with a title and
 * message from string resources, an OK button wired to ConfirmClearListener and a cancel button
 * wired to CancelDialogListener. Both listeners get this object and reach the activity through its
 * field.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.AccessoryFavoriteActivity;
import com.evridex.intellicataloge.R;

public class ClearFavoritesClickListener implements View.OnClickListener {
    final AccessoryFavoriteActivity activity;

    public ClearFavoritesClickListener(AccessoryFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Each text is wrapped in a white font tag and run through Html.fromHtml, so the resulting
        // span sets its colour.
        alertDialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>" +
                activity.getResources().getString(R.string.alert_dialog_title) + "</font>"));
        alertDialog.setMessage(Html.fromHtml("<font color='#FFFFFF'>" +
                activity.getResources().getString(R.string.clear_favorites_message) + "</font>"));
        alertDialog.setPositiveButton(activity.getResources().getString(R.string.ok), new ConfirmClearListener(this));
        alertDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new CancelDialogListener(this));
        alertDialog.show();
    }
}
