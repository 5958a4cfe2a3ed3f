/*
 * On click, checks for a network connection first. With one, it closes the dialog and posts the
 * device-info JSON built by SettingActivity to DeviceDeActivate under request code 36, the code
 * LogoutResponseTask handles. Without one, it shows the no-internet dialog and leaves the dialog
 * open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evridex.intellicataloge.SettingActivity;

public class DeviceDeactivateListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    public DeviceDeactivateListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.isNetworkAvailable(this.activity)) {
            this.dialog.dismiss();
            String request = SettingActivity.buildDeviceInfoJson(this.activity);
            ApiClient.send(AppConstants.serviceUrl + "DeviceDeActivate", request, this.activity, 36);
            return;
        }
        DialogHelper.showNoInternetDialog((Context)this.activity);
    }
}
