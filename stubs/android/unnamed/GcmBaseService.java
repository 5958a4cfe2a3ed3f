// Stand-in: the base of a push-message receiving service. No push service is available here, so
// nothing delivers messages; subclasses get onMessageReceived only when it is called directly.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmBaseService extends Service {

    /** A push message arrived from the given sender with the given payload. */
    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
