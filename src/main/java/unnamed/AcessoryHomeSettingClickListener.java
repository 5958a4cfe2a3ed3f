/*
 * Builds an Intent for SettingActivity from the application context, passes the home screen's user
 * id and languageId4 under the keys UserID and lngid, and starts it through the home activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.SettingActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;

/**
 * Settings row of the accessory home: opens the settings screen, as menu id 7 does.
 */
public class AcessoryHomeSettingClickListener implements View.OnClickListener {
    final AcessoryHomeActivity activity;

    public AcessoryHomeSettingClickListener(AcessoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("lngid", activity.languageId4);
        // Starting from the activity rather than the application context means no new-task flag is
        // needed.
        activity.startActivity(intent);
    }
}
