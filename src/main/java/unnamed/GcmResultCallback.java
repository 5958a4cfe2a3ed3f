/*
 * Receiver for registration results; logError logs at error level unless a subclass overrides it.
 */
package unnamed;

import android.util.Log;

public abstract class GcmResultCallback {

    public abstract void onResult(String registrationId, boolean success);

    public void logError(String message) { Log.e("GCMClientManager", message); }

}
