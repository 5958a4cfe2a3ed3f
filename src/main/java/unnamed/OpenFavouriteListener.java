/*
 * Click handler that opens FavouriteActivity with the current user's id and HomeActivity's static
 * language id as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.FavouriteActivity;
import com.evridex.intellicataloge.HomeActivity;

public class OpenFavouriteListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenFavouriteListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, FavouriteActivity.class);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("lngid", HomeActivity.languageId);
		// Started from the activity, although the intent was built with the application context.
		activity.startActivity(intent);
	}
}
