/*
 * Click handler that opens AccidentalCategoryActivity for the current user, passing the user id
 * and the static language id from HomeActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AccidentalCategoryActivity;
import com.evridex.intellicataloge.HomeActivity;

public class OpenAccidentalCategoryListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenAccidentalCategoryListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The intent is built with the application context but started from the activity, so it
		// launches in the activity's task.
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, AccidentalCategoryActivity.class);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
