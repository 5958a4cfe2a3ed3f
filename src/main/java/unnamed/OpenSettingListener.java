/*
 * Click handler that opens SettingActivity, passing the user id and HomeActivity's static language
 * id.
 */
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

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, SettingActivity.class);
		intent.putExtra("UserID", activity.userId);
		// languageId is static on HomeActivity, so every launcher sends the same current value.
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
