/*
 * Fetches a push registration token off the main thread and hands it to a callback on the main
 * thread. doInBackground forwards to doRegistration, which creates the manager's instance provider
 * if it is still null, asks TokenRegistrar for a token using the manager's senderId, stores the
 * token on the manager and in storage, and returns it. onPostExecute passes the result on only
 * when it is non-null, so the callback is never called with null.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class GcmRegistrationTask extends AsyncTask {

    final GcmClientManager manager;
    final GcmResultCallback callback;

    GcmRegistrationTask(GcmClientManager clientManager, GcmResultCallback gcmResultCallback) {
        this.manager = clientManager;
        this.callback = gcmResultCallback;
    }

    protected String doRegistration(Void... voids) {
        String result;
        try {
            if (this.manager.instanceProvider == null) {
                this.manager.instanceProvider = GcmInstanceProvider.getInstance(this.manager.getContext());
            }
            TokenRegistrar instance = TokenRegistrar.getInstance(this.manager.getContext());
            this.manager.registrationId = instance.getToken(this.manager.senderId, "GCM", null);
            Log.i("GCMClientManager", this.manager.registrationId);
            this.manager.storeRegistrationId(this.manager.getContext(), this.manager.registrationId);
            result = this.manager.registrationId;
        } catch (IOException e) {
            this.callback.logError("Error :" + e.getMessage());
            result = this.manager.registrationId;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        onRegistrationResult((String) result);
    }

    // Hands a non-null registration id to the callback.
    protected void onRegistrationResult(String registrationId) {
        if (registrationId != null) {
            this.callback.onResult(registrationId, true);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doRegistration((Void[]) params);
    }


}
