package unnamed;

import android.view.View;

import com.evridex.intellicataloge.AcessoryHomeActivity;

/**
 * Logout row of the accessory home. Logout needs the network; the reply comes back to the
 * activity as code 59 and is handled by AcessoryHomeLogoutResponse.
 */
public class AcessoryHomeLogoutClickListener implements View.OnClickListener {
    final AcessoryHomeActivity activity;

    public AcessoryHomeLogoutClickListener(AcessoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoading(activity, "");
            ApiClient.post(AppConstants.serviceUrl + "DeviceLogout", AcessoryHomeActivity.getUserInfo(activity), activity, 59);
        } else {
            DialogHelper.showNoInternetDialog(activity);
        }
    }
}
