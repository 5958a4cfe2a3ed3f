/*
 * Resets the part search form: empties the part number and description fields, shows a loading
 * dialog and re-requests the vehicle list under request code 79, which PartSearchResponseHandler
 * turns into vehicle spinner entries.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.PartSearchActivity;

public class ClearSearchClickListener
  implements View.OnClickListener
{
  final PartSearchActivity activity;

  public ClearSearchClickListener(PartSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View arg0)
  {
    this.activity.partNoField.setText("");
    this.activity.descriptionField.setText("");

    DialogHelper.showLoading(this.activity, "");

    ApiClient.sendRequest(AppConstants.serviceUrl + "FillVehicle", PartSearchActivity._getAccessRequest(this.activity), this.activity, 79);

    // Notifying here redraws the spinners with the data they hold now; the fresh vehicle list
    // arrives later through the response handler, which builds a new adapter.
    this.activity.vehicleAdapter.notifyDataSetChanged();
    this.activity.modelAdapter.notifyDataSetChanged();
  }
}
