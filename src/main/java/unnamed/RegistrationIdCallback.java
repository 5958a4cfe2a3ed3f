/*
 * Receives the push registration id for the login screen, logs it, and stores it both in the
 * session manager and in the activity's savedGcmId field.
 */
package unnamed;

import android.util.Log;

import com.evridex.intellicataloge.LoginActivity;

public class RegistrationIdCallback extends GcmResultCallback {
    final LoginActivity activity;

    public RegistrationIdCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void logError(String message) {
        // Errors are only passed on to the base class.
        super.logError(message);
    }

    @Override
    public void onResult(String registrationId, boolean value) {
        // The boolean argument is ignored.
        Log.d("Registration id", registrationId);
        activity.sessionManager.setGcmId(registrationId);
        activity.savedGcmId = registrationId;
    }
}
