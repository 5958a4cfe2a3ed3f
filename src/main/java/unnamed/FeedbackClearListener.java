/*
 * Click handler that clears the feedback form by delegating to FeedBackActivity.resetForm.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.FeedBackActivity;

public class FeedbackClearListener implements View.OnClickListener {
	final FeedBackActivity activity;

	public FeedbackClearListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.resetForm();
	}
}
