package unnamed;

import android.content.Context;

/**
 * Registers this installation for push messages with the given sender: register() fetches the
 * token off the main thread (GcmRegistrationTask) and hands it to the callback.
 */
public class GcmClientManager {
    private final Context context;
    final String senderId;
    GcmInstanceProvider instanceProvider;
    String registrationId;

    public GcmClientManager(Context context, String senderId) {
        this.context = context;
        this.senderId = senderId;
    }

    /** Asks for the registration token; the callback gets it when one arrives. */
    public void register(GcmResultCallback callback) {
        new GcmRegistrationTask(this, callback).execute(new Void[0]);
    }

    Context getContext() {
        return context;
    }

    /** Keeps the registration token in the app preferences. */
    void storeRegistrationId(Context context, String registrationId) {
        AppPreferences.getInstance(context).setGcmId(registrationId);
    }
}
