package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.SettingActivity;

/**
 * Click handler of the settings choice dialog that only dismisses the dialog it was built with.
 */
public class DialogDismissListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    public DialogDismissListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog only; the device stays activated.
        dialog.dismiss();
    }
}
