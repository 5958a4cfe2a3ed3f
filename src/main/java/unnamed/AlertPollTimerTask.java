/*
 * TimerTask that runs on the Timer's background thread and only posts an AlertPollRunnable to the
 * handler, so the AsyncTask is started on the handler's thread, which for the handler built in
 * onCreate is the main thread.
 */
package unnamed;

import android.os.Handler;

import java.util.TimerTask;

class AlertPollTimerTask extends TimerTask {
    final AccessoryMenuActivity activity;
    final Handler handler;

    AlertPollTimerTask(AccessoryMenuActivity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new AlertPollRunnable(this));
    }
}
