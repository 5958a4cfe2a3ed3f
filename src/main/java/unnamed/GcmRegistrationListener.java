/*
 * Receives the push registration result and stores the registration value both in HomeActivity's
 * session store and in its gcmId field.
 */
package unnamed;

import android.util.Log;

import com.evridex.intellicataloge.HomeActivity;

public class GcmRegistrationListener extends GcmResultCallback {
	final HomeActivity activity;

	public GcmRegistrationListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void logError(String error) {
		// Adds nothing beyond the parent's handling.
		super.logError(error);
	}

	@Override
	public void onResult(String registeredValue, boolean error) {
		Log.d("Registration id", registeredValue);
		activity.sessionStore.setGcmId(registeredValue);
		activity.gcmId = registeredValue;
	}
}
