/*
 * Click handler that asks the server to log the device out, or shows the no-internet dialog when
 * there is no connection.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.HomeActivity;

public class DeviceLogoutListener implements View.OnClickListener {
   final HomeActivity activity;

   public DeviceLogoutListener(HomeActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if (DialogHelper.isNetworkAvailable(this.activity)) {
         DialogHelper.showLoading(this.activity, "");
         // The reply comes back with request code 59, the code HomeDataResponseHandler handles by
         // clearing preferences and returning to the login screen.
         ApiClient.post(AppConstants.serviceUrl + "DeviceLogout", HomeActivity.userJsonOf(this.activity), this.activity, 59);
      } else {
         DialogHelper.showNoInternetDialog(this.activity);
      }

   }
}
