/*
 * Click handler that opens FeedBackActivity with the user id and language id, where the feedback
 * form is filled and sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.FeedBackActivity;
import com.evridex.intellicataloge.HomeActivity;

/**
 * Shares the shape of the other home-screen launchers: one HomeActivity reference and a single
 * onClick.
 */
public class OpenFeedbackListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenFeedbackListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, FeedBackActivity.class);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
