/*
 * Dialog action that dismisses the dialog and starts AuthenticationActivity over the given
 * activity; that activity is not finished and stays in the back stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evridex.intellicataloge.AuthenticationActivity;

final class LoginRedirectAction implements DialogAction {
    final Activity activity;

    LoginRedirectAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void perform(DialogHandle dialogHandle) {
        dialogHandle.dismiss();
        Intent intent = new Intent(this.activity, AuthenticationActivity.class);
        this.activity.startActivity(intent);
    }
}
