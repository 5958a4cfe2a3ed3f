/*
 * Posted 250 ms after the activity loses focus; if the foremost task's top activity is the system
 * recent-apps screen, it calls refreshSession to set the user-hint preference.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

class RecentsWatcher implements Runnable {
    final AccessoryMenuActivity activity;

    RecentsWatcher(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityManager activityManager =
                (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Reads one running task and takes element 0, the foremost task.
        List runningTasks = activityManager.getRunningTasks(1);
        ComponentName componentInfo = ((ActivityManager.RunningTaskInfo) runningTasks.get(0)).topActivity;
        if (componentInfo != null) {
            // Matched by exact class name, so any other top activity, including a recent-apps
            // screen with a different class, leaves the preference alone.
            if (componentInfo.getClassName().equals("com.android.systemui.recent.RecentsActivity")) {
                activity.refreshSession();
            }
        }
    }
}
