package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.SettingActivity;

public class OpenSettingListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenSettingListener(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens settings with the user id and the static language id, taken when the tap happens.
	 */
	public void onClick(View paramView) {
		Context localContext = activity.getApplicationContext();
		Intent localIntent = new Intent(localContext, SettingActivity.class);
		localIntent.putExtra("UserID", activity.userId);
		localIntent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(localIntent);
	}
}
