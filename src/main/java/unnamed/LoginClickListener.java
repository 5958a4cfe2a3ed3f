/*
 * Login button handler. It checks that the username and password fields are non-empty, toasting
 * which one is missing. It then sends a ValidateUser request if the network is available, or shows
 * the no-internet dialog if not.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evridex.intellicataloge.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String username = activity.usernameInput.getEditableText().toString();
        String password = activity.passwordInput.getEditableText().toString();
        // Nothing is trimmed here, so input made only of spaces passes this check.
        if (username.equals("")) {
            DialogHelper.showToast(activity.getBaseContext(), "Please Enter The Username");
        } else if (password.equals("")) {
            DialogHelper.showToast(activity.getBaseContext(), "Please Enter The Password");
        } else if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoading(activity, "");
            // Request code 32 selects LoginResultHandler's validation branch, which goes on to
            // send the UserDetails request.
            ApiClient.sendRequest(AppConstants.serviceUrl + "ValidateUser",
                    activity.buildLoginJson(activity.usernameInput.getText().toString(), activity.passwordInput.getText().toString()),
                    activity, 32);
        } else {
            DialogHelper.showNoInternetDialog((Context) activity);
        }
    }
}
