/*
 * Records the chosen vehicle as PartSearchActivity's vehicle filter and asks the activity to load
 * that vehicle's models.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.PartSearchActivity;

public class VehicleSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final PartSearchActivity activity;

  public VehicleSpinnerListener(PartSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onItemSelected(AdapterView<?> arg0, View arg1, int id, long arg3) {
    // Position 0 is the all-vehicles entry with id -1, so the filter becomes "-1" and loadModels
    // receives "-1".
    PartSearchActivity.vehicleFilter = Integer.toString(this.activity.vehicleAdapter.getItemAt(id).getId());
    this.activity.loadModels(PartSearchActivity.vehicleFilter);
  }
  public void onNothingSelected(AdapterView<?> arg0) {
  }
}
