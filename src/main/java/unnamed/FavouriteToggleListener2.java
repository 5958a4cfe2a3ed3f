/*
 * Toggles the current category as a favourite. When favouriteState is 1, it deletes the note keyed
 * by categoryId. Otherwise it stores a new FavouriteItem. In both cases it has the activity
 * refresh its state, then shows a toast.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.R;

import java.util.Date;

public class FavouriteToggleListener2
  implements View.OnClickListener
{
  final HotsPotActivity activity;

  public FavouriteToggleListener2(HotsPotActivity hotsPotActivity)
  {
    this.activity = hotsPotActivity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.favouriteState.equals(1))
    {
      this.activity.dataHelper.deleteNote(this.activity.categoryId);
      this.activity.refreshFavouriteState();
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.favourite_removed), Toast.LENGTH_SHORT).show();
      return;
    }
    // The date uses the device's locale date format, and the id joins categoryId and that date
    // with an underscore. So saving one category on two different days gives two different ids.
    String date = DateFormat.getDateFormat(this.activity).format(new Date());
    String id = this.activity.categoryId + "_" + date;
    FavouriteItem favouriteItem = new FavouriteItem(id, this.activity.categoryId, date, this.activity.keyPath,
            this.activity.figNo, this.activity.modelId, this.activity.partName);
    this.activity.dataHelper.insertNote(favouriteItem);
    this.activity.refreshFavouriteState();
    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.favourite_added), Toast.LENGTH_SHORT).show();
  }
}
