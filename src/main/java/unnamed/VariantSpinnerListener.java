/*
 * Records the chosen model spinner entry as PartSearchActivity's model filter and reloads the part
 * number suggestions for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.PartSearchActivity;

public class VariantSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final PartSearchActivity activity;

  public VariantSpinnerListener(PartSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onItemSelected(AdapterView<?> arg0, View arg1, int id, long arg3) {
    // The position picks the adapter entry; position 0 is the all-variants entry, which gives
    // "-1".
    PartSearchActivity.modelFilter = Integer.toString(this.activity.modelAdapter.getItemAt(id).getId());
    this.activity.loadPartNoSuggestions();
  }
  public void onNothingSelected(AdapterView<?> arg0) {
  }
}
