/*
 * Records the sub-category the user picks in FeedBackActivity.itemValue, which
 * FeedbackSendListener later puts into the e-mail body.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.FeedBackActivity;

public class FeedbackSubCategorySelectListener implements AdapterView.OnItemSelectedListener {
	final FeedBackActivity activity;

	public FeedbackSubCategorySelectListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is cast to String, so the spinner's adapter must hold strings.
		activity.itemValue = ((String) parent.getAdapter().getItem(position));
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
