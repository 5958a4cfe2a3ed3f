/*
 * Reacts to a feedback category pick by mapping it to a numeric type and either resetting the
 * sub-category list or requesting that type's sub-categories from the server with request code 11.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.FeedBackActivity;
import com.evridex.intellicataloge.R;

public class FeedbackTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final FeedBackActivity activity;

	public FeedbackTypeSelectListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.categoryValue = (String) parent.getAdapter().getItem(position);
		// Nothing past storing the category happens until isBusy has been set by the code-10 reply
		// in FeedbackResponseHandler.
		if (activity.isBusy) {
			// Information maps to 0, Issue to 1 and Request to 2; every other label, including the
			// placeholder, maps to 3.
			if (activity.categoryValue.equals("Information"))
				activity.selectedType = 0;
			else if (activity.categoryValue.equals("Issue"))
				activity.selectedType = 1;
			else if (activity.categoryValue.equals("Request"))
				activity.selectedType = 2;
			else
				activity.selectedType = 3;
			// selectedType is compared with equals, so it is a boxed Integer; type 3 never
			// contacts the server.
			if (activity.selectedType.equals(3)) {
				// Only the placeholder resets the list to the single prompt; any other label
				// mapped to 3 leaves itemList as it is.
				if (activity.categoryValue.equals("Select Category")) {
					activity.itemList.clear();
					activity.itemList.add(activity.getResources().getString(R.string.msg_select_type));
					activity.setupItemSpinner();
				}
			} else {
				if (DialogHelper.isNetworkAvailable(activity)) {
					if (!activity.categoryValue.equals("Select Category")) {
						DialogHelper.showLoading(activity, "");
						// The reply with code 11 is parsed by FeedbackResponseHandler, which
						// refills itemList and rebuilds the spinner.
						ApiClient.post(AppConstants.serviceUrl + "RequestTypeData",
								activity.buildRequestJson(activity.selectedType.intValue()), activity, 11);
					}
				} else
					DialogHelper.showNoInternetDialog(activity);
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
