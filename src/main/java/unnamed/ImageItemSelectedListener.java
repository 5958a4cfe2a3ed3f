/*
 * Reacts to a new spinner choice on the image screen. It clears the current items and status text,
 * then requests the images for the chosen assembly from the "AccidentalImage" service behind a
 * loading dialog. Without a network only the no-internet dialog is shown, after the old items were
 * already cleared. When selectedIndex is 1, the undo button is shown and the adapter refreshed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.AccidentalImageViewActivity;

public class ImageItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final AccidentalImageViewActivity activity;
	
	public ImageItemSelectedListener(AccidentalImageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
		this.activity.items.clear();
		this.activity.statusText.setText("");
		// The spinner position maps to an assembly through assemblyHolder, whose id goes into the
		// request body.
		Integer selected = this.activity.assemblyHolder.getItemAt(pos).getId();
		if(DialogHelper.isNetworkAvailable(this.activity)) {
			
			DialogHelper.showLoading(this.activity, "");
			ApiClient.sendRequest(AppConstants.serviceUrl
					+ "AccidentalImage", AccidentalImageViewActivity.getModelJson(
							this.activity,
							selected.intValue()), 
							this.activity,
							55
			);
			if(this.activity.selectedIndex == 1) {
				this.activity.undoButton.setVisibility(View.VISIBLE);
			}
			if(this.activity.selectedIndex == 1) {
				this.activity.adapter.notifyDataSetChanged();
			}
			
		} else {
			DialogHelper.showNoInternetDialog(this.activity);
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
