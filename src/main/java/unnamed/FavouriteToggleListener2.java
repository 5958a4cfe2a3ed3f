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

  public FavouriteToggleListener2(HotsPotActivity paramHotsPotActivity)
  {
    this.activity = paramHotsPotActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only a favouriteState equal to Integer 1 counts as saved. A tap then removes the favourite
    // by category id, and any other state adds a new one.
    if (this.activity.favouriteState.equals(1))
    {
      this.activity.dataHelper.deleteNote(this.activity.categoryId);
      this.activity.refreshFavouriteState();
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.favourite_removed), Toast.LENGTH_SHORT).show();
      return;
    }
    String localDate = DateFormat.getDateFormat(this.activity).format(new Date());
    // The id joins the category id and the locale's short date. Saving the same category twice on
    // one day therefore gives the same id.
    String localString = this.activity.categoryId + "_" + localDate;
    String str1 = this.activity.categoryId;
    String str2 = this.activity.keyPath;
    String str3 = this.activity.figNo;
    String str4 = this.activity.modelId;
    String str5 = this.activity.partName;
    FavouriteItem localFavouriteItem = new FavouriteItem(localString, str1, localDate, str2, str3, str4, str5);
    this.activity.dataHelper.insertNote(localFavouriteItem);
    // Refresh only after the data change, so the button reflects the new state.
    this.activity.refreshFavouriteState();
    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.favourite_added), Toast.LENGTH_SHORT).show();
  }
}
