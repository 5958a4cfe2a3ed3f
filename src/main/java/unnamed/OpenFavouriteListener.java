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

	/**
	 * Opens favourites with the user id and the static language id. The application context only
	 * builds the intent.
	 */
	public void onClick(View paramView) {
		Context localContext = activity.getApplicationContext();
		Intent localIntent = new Intent(localContext, FavouriteActivity.class);
		localIntent.putExtra("UserID", activity.userId);
		localIntent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(localIntent);
	}
}
