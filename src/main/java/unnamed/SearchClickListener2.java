/*
 * Starts a part search when tapped: checks connectivity, stores the trimmed part number and
 * description in PartSearchActivity's static fields, and then either asks for criteria or sends
 * the search under request code 80, whose results PartSearchResponseHandler turns into the result
 * list.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.PartSearchActivity;
import com.evridex.intellicataloge.R;

public class SearchClickListener2 implements View.OnClickListener
{
  final PartSearchActivity activity;

  public SearchClickListener2(PartSearchActivity activity)
  {
    this.activity = activity;
  }
  public void onClick(View v) {
    if(!DialogHelper.isNetworkAvailable(activity)){
        DialogHelper.showNoInternetDialog(activity);
    }
    else
    {
    // Stored statically so the response handler can later pass them on to the result screen.
    PartSearchActivity.searchPartNo = this.activity.partNoField.getText().toString().trim();
    PartSearchActivity.searchDescription = this.activity.descriptionField.getText().toString().trim();
    // Nothing entered or selected: ask for search criteria
    if (PartSearchActivity.searchPartNo.matches("") && PartSearchActivity.searchDescription.matches("") && PartSearchActivity.vehicleFilter.equals("-1") && PartSearchActivity.modelFilter.equals("-1")) {
      // Reached only when all four are empty: blank text fields and both spinners on their -1
      // entry; matches("") is true only for an empty string.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>" + this.activity.getResources().getString(R.string.search_criteria) + "</font>"));
      builder.setPositiveButton(this.activity.getResources().getString(R.string.alert_ok), null);
      builder.create();
      builder.show();
    } else {
	  DialogHelper.showLoading(this.activity, "");
      ApiClient.sendRequest(AppConstants.serviceUrl + "partList", PartSearchActivity._getSearchRequest(this.activity), this.activity, 80);
    }
  }
  }
}
