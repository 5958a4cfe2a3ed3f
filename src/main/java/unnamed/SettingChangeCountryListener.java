package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.ChangeCountryActivity;
import com.evridex.intellicataloge.SettingActivity;

/**
 * Settings row that opens the change country screen for the signed-in user.
 */
public class SettingChangeCountryListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingChangeCountryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The shell holds the "UserID" and "lngid" extras this screen was opened with.
        BaseActivity screen = activity;
        Intent intent = new Intent(activity, ChangeCountryActivity.class);
        intent.putExtra("UserID", BaseActivity.userId);
        intent.putExtra("lngid", screen.languageId);
        activity.startActivity(intent);
    }
}
