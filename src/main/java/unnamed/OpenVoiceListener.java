/*
 * Click handler that opens VoiceActivity with the current user's id and HomeActivity's static
 * language id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.VoiceActivity;

public class OpenVoiceListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenVoiceListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, VoiceActivity.class);
		intent.putExtra("UserID", activity.userId);
		// The language id comes from HomeActivity's static field, not from an instance field.
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
