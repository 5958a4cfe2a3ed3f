/*
 * Moves the hotspot screen to the previous entry of the list it was opened from, mirroring
 * NextClickListener. IntelliApp.activityName selects the source list. The matching block reads the
 * entry before the shared static index, lowers that index and extends the key path. If an entry
 * was found, it relaunches HotsPotActivity on it and finishes the current one; otherwise it
 * disables the previous button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.CategoryActivity;
import com.evridex.intellicataloge.FavouriteActivity;
import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

public class PreviousClickListener
  implements View.OnClickListener
{
  final HotsPotActivity activity;

  public PreviousClickListener(HotsPotActivity hotsPotActivity)
  {
    this.activity = hotsPotActivity;
  }

  @Override
  public void onClick(View view)
  {
    String categoryId = null;
    // For keyPath "A>>B>>C", the loop appends "A>>B>>" to whatever pathPrefix already holds. A
    // block below then appends the previous entry's description, giving "A>>B>>D" from an empty
    // prefix.
    String[] pathParts = this.activity.keyPath.split(">>");
    // rebuild the key path without its last element
    for (int i = 0; i < pathParts.length - 1; i++)
    {
      this.activity.pathPrefix += pathParts[i] + ">>";
    }
    String description;
    String figNo;
    // Each bound needs index > 0 so that index - 1 exists. At index 1, entry 0 is used and the
    // index becomes 0; at index 0, nothing changes.
    if (IntelliApp.activityName.equalsIgnoreCase("CategoryActivity") && IntelliApp.categoryIndex > 0)
    {
      description = CategoryActivity.filteredItems.get(IntelliApp.categoryIndex - 1).get("title");
      this.activity.pathPrefix += description;
      this.activity.pathPrefix = this.activity.pathPrefix.trim();
      figNo = CategoryActivity.filteredItems.get(IntelliApp.categoryIndex - 1).get("FigNo");
      categoryId = CategoryActivity.filteredItems.get(IntelliApp.categoryIndex - 1).get("thumb_url");
      IntelliApp.categoryIndex--;
    }
    else
    {
      figNo = null;
      description = null;
    }
    // These are separate ifs, but each compares activityName with a different string, so at most
    // one block runs. If none runs, categoryId stays null.
    if (IntelliApp.activityName.equalsIgnoreCase("AccidentalAssemblyAdapter") && IntelliApp.accidentalIndex > 0)
    {
      description = DialogHelper.tempRecords.get(IntelliApp.accidentalIndex - 1).get("CategoryName");
      this.activity.pathPrefix += description;
      this.activity.pathPrefix = this.activity.pathPrefix.trim();
      figNo = DialogHelper.tempRecords.get(IntelliApp.accidentalIndex - 1).get("FigNo");
      categoryId = DialogHelper.tempRecords.get(IntelliApp.accidentalIndex - 1).get("ID");
      IntelliApp.accidentalIndex--;
    }
    if (IntelliApp.activityName.equalsIgnoreCase("VoiceSerachPartList") && IntelliApp.voiceIndex > 0)
    {
      figNo = DialogHelper.historyRecords.get(IntelliApp.voiceIndex - 1).get("Group");
      categoryId = DialogHelper.historyRecords.get(IntelliApp.voiceIndex - 1).get("AssemblyID");
      description = DialogHelper.historyRecords.get(IntelliApp.voiceIndex - 1).get("title");
      // Voice-search and favourite entries also replace modelId, so the relaunch carries the
      // entry's model.
      this.activity.modelId = DialogHelper.historyRecords.get(IntelliApp.voiceIndex - 1).get("CatmapID");
      this.activity.pathPrefix += description;
      this.activity.pathPrefix = this.activity.pathPrefix.trim();
      IntelliApp.voiceIndex--;
    }
    // Only the lower bound matters here, so unlike NextClickListener no list size is checked.
    if (IntelliApp.activityName.equalsIgnoreCase("FavouritAdapter") && IntelliApp.favouriteIndex > 0)
    {
      this.activity.currentFavourite = FavouriteActivity.favourites.get(IntelliApp.favouriteIndex - 1);
      categoryId = this.activity.currentFavourite.getCategoryId();
      figNo = this.activity.currentFavourite.getFigNo();
      this.activity.modelId = this.activity.currentFavourite.getModelId();
      // The description is element 3 of the favourite's ">>" key path with at most four elements,
      // else element 4, as when the favourite is opened from the list.
      String[] favouritePath = this.activity.currentFavourite.getKeyPath().split(">>");
      description = favouritePath[favouritePath.length <= 4 ? 3 : 4];
      this.activity.pathPrefix += description;
      this.activity.pathPrefix = this.activity.pathPrefix.trim();
      IntelliApp.favouriteIndex--;
    }
    if (IntelliApp.activityName.equalsIgnoreCase("VinSrchResltCategoryActivity") && IntelliApp.vinIndex > 0)
    {
      categoryId = DialogHelper.cachedItems.get(IntelliApp.vinIndex - 1).get("thumb_url");
      description = DialogHelper.cachedItems.get(IntelliApp.vinIndex - 1).get("title");
      figNo = DialogHelper.cachedItems.get(IntelliApp.vinIndex - 1).get("FigNo");
      this.activity.pathPrefix += description;
      this.activity.pathPrefix = this.activity.pathPrefix.trim();
      IntelliApp.vinIndex--;
    }
    if (categoryId != null)
    {
      // lastKeyPath is cleared before the new screen starts. The extras match those
      // NextClickListener sends, taken from the previous entry.
      HotsPotActivity.lastKeyPath = "";
      Intent intent = new Intent(this.activity, HotsPotActivity.class);
      intent.putExtra("UserID", this.activity.userId);
      intent.putExtra("categoryID", categoryId);
      intent.putExtra("ModelID", this.activity.modelId);
      intent.putExtra("Model", this.activity.modelId);
      intent.putExtra("Description", description);
      intent.putExtra("FigNo", figNo);
      intent.putExtra("lngid", this.activity.langId);
      intent.putExtra("KeyPath", this.activity.pathPrefix);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
    else
    {
      // Reached when no block found a previous entry, for example at index 0.
      this.activity.previousButton.setEnabled(false);
      this.activity.previousButton.setBackgroundResource(R.drawable.hotspot_previous_disabled);
    }
  }
}
