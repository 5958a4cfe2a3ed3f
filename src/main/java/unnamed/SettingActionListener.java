package unnamed;

import android.view.View;

import com.evridex.intellicataloge.SettingActivity;

/**
 * Settings row that opens the logout choice dialog: keep the device activated, or deactivate it.
 */
public class SettingActionListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingActionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.showChoiceDialogFor(activity);
    }
}
