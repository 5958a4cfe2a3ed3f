/*
 * Handles the Submit button of the forgot-password dialog. It reads the two fields' text, then
 * either sends a ForgetPassword request or shows the no-internet dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.evridex.intellicataloge.LoginActivity;

class ForgotPasswordSubmitListener implements DialogInterface.OnClickListener {
    final ForgotPasswordClickListener owner;
    final EditText firstText;
    final EditText secondText;

    ForgotPasswordSubmitListener(ForgotPasswordClickListener owner, EditText firstText, EditText secondText) {
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, not in the constructor, so whatever was typed before
        // Submit is used.
        String first = firstText.getText().toString();
        String second = secondText.getText().toString();
        if (DialogHelper.isNetworkAvailable(owner.activity)) {
            DialogHelper.showLoading(owner.activity, "");
            // LoginResultHandler has a branch for code 34 that toasts each Message entry of the
            // reply.
            ApiClient.sendRequest(AppConstants.serviceUrl + "ForgetPassword",
                    LoginActivity.buildUserEmailFor(owner.activity, first, second), owner.activity, 34);
        } else {
            DialogHelper.showNoInternetDialog((Context) owner.activity);
        }
    }
}
