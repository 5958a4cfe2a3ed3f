/*
 * Validates the activation form and, when online, asks the server whether the dealer code is
 * available. The three inputs are checked in order, and only the first empty one gets a toast. The
 * request goes out with code 30, which ActivationResponseHandler handles.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.AuthenticationActivity;
import com.evridex.intellicataloge.IntelliApp;

public class ActivationClickListener implements View.OnClickListener {
    final AuthenticationActivity activity;

    public ActivationClickListener(AuthenticationActivity authenticationActivity) {
        activity = authenticationActivity;
    }

    @Override
    public void onClick(View view) {
        // The code is upper-cased before the empty check and before it is stored, so "ab12" is
        // sent as "AB12".
        String dealorCode = activity.codeInput.getText().toString().toUpperCase();
        activity.enteredCode = activity.userInput.getText().toString();
        activity.enteredPassword = activity.passwordInput.getText().toString();

        if (dealorCode.equals("")) {
            Toast.makeText(activity, "Please Enter Activation Code", Toast.LENGTH_SHORT).show();
        } else if (activity.enteredCode.equals("")) {
            Toast.makeText(activity, "Please Enter First Name", Toast.LENGTH_SHORT).show();
        } else if (activity.enteredPassword.equals("")) {
            Toast.makeText(activity, "Please Enter Last Name", Toast.LENGTH_SHORT).show();
        } else if (DialogHelper.isNetworkAvailable(activity)) {
            // Stored in the static field before the request, because the response handler later
            // reads it back for the login intent.
            IntelliApp.dealerCode = dealorCode;
            DialogHelper.showLoading(activity, "");
            ApiClient.post(AppConstants.serviceUrl + "GetAndroidDealerAvailability", activity.buildDealerCodeJson(), activity, 30);
        } else {
            DialogHelper.showNoInternetDialog(activity);
        }
    }
}
