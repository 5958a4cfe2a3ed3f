// Stand-in: the push-messaging client of this app instance. No push service is available here.
package unnamed;

import android.content.Context;

public class GcmInstanceProvider {
    private static GcmInstanceProvider instance;

    public static synchronized GcmInstanceProvider getInstance(Context context) {
        if (instance == null) {
            instance = new GcmInstanceProvider();
        }
        return instance;
    }
}
