/*
 * A TimerTask whose run is called on the Timer's thread. It posts a PeriodicCheckRunnable to the
 * given Handler, so the check itself runs on that handler's looper thread.
 */
package unnamed;

import android.os.Handler;

import com.evridex.intellicataloge.BaseActivity;

import java.util.TimerTask;

public class PeriodicCheckTask extends TimerTask {
    final BaseActivity activity;
    final Handler handler;

    public PeriodicCheckTask(BaseActivity baseActivity, Handler handler2) {
        activity = baseActivity;
        handler = handler2;
    }

    public void run() {
        handler.post(new PeriodicCheckRunnable(this));
    }
}
