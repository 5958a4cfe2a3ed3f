/*
 * Looks up the top activity of the most recent task and calls refreshHint only when its full class
 * name matches exactly.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.evridex.intellicataloge.BaseActivity;

/**
 * Detects the system recent-apps screen on top and hands off to BaseActivity.refreshHint.
 */
public class RecentsActivityChecker implements Runnable {
    final BaseActivity activity;

    public RecentsActivityChecker(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void run() {
        // get(0) throws if no task is returned, and a null topActivity is skipped by the check
        // below.
        ComponentName memoryApp = ((ActivityManager.RunningTaskInfo) ((ActivityManager)
                activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0)).topActivity;

        if (memoryApp != null && memoryApp.getClassName().equals("com.android.systemui.recent.RecentsActivity")) {
            BaseActivity.refreshHint(activity);
        }
    }
}
