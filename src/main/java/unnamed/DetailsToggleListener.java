/*
 * Toggles the image screen's details panel. When canvasContainer is gone, it shows it with the
 * view spinner and gives undoButton the hide image; when it is visible, it hides both and shows
 * the details image. An INVISIBLE container matches neither case, so a tap then changes nothing.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.AccidentalImageViewActivity;
import com.evridex.intellicataloge.R;

public class DetailsToggleListener implements View.OnClickListener {

	final AccidentalImageViewActivity activity;
	
	public DetailsToggleListener(AccidentalImageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(this.activity.canvasContainer.getVisibility() == View.GONE) {
			this.activity.canvasContainer.setVisibility(View.VISIBLE);
			this.activity.viewSpinner.setVisibility(View.VISIBLE);
			this.activity.undoButton
			.setBackgroundResource(R.drawable.hide_button);
		} else if(this.activity.canvasContainer.getVisibility() == View.VISIBLE) {
			this.activity.canvasContainer.setVisibility(View.GONE);
			this.activity.viewSpinner.setVisibility(View.GONE);
			this.activity.undoButton
			.setBackgroundResource(R.drawable.details_button);
		}
	}
	
}
