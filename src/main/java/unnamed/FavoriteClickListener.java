/*
 * Toggles the current category as a favorite on the part list screen. When the activity's
 * favoriteStatus is 1, the stored entry for that category is deleted. Otherwise a new
 * FavouriteItem is built from the activity's category, key path, figure and model fields and
 * inserted. Both paths then refresh the favorite icon and show a short confirmation toast.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.PartListActivity;
import com.evridex.intellicataloge.R;

import java.util.Date;

public class FavoriteClickListener implements View.OnClickListener {
    final PartListActivity activity;

    public FavoriteClickListener(final PartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.favoriteStatus.equals(1)) {
            activity.dataManager.deleteNote(activity.categoryId);
            activity.refreshFavoriteIcon();
            Toast.makeText(activity, activity.getResources().getString(R.string.favRemove),
                    Toast.LENGTH_SHORT).show();
        } else {
            String currentDate = "";
            java.text.DateFormat df = DateFormat.getDateFormat(activity);
            Date dt = new Date();
            currentDate = df.format(dt);
            // The id joins the category id and the locale's short date, so category 12 gives "12_"
            // followed by that date text, and saving the same category twice on one day produces
            // the same id.
            String ftvId  = activity.categoryId+"_"+currentDate;
            FavouriteItem fi = new FavouriteItem(ftvId,activity.categoryId,currentDate,activity.keyPath,activity.figureNo,activity.modelId,activity.modelName);
            activity.dataManager.insertNote(fi);
            activity.refreshFavoriteIcon();
            Toast.makeText(activity, activity.getResources().getString(R.string.FavoriteSaveSuccess),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
