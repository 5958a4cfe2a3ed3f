/*
 * Runnable that reads the top activity of the most recent running task and, if it is the system UI
 * recents screen, marks the login session active.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.evridex.intellicataloge.LoginActivity;

public class RecentsActivityChecker2 implements Runnable {
    final LoginActivity activity;

    public RecentsActivityChecker2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getRunningTasks(1) returns at most one task, and get(0) reads it.
        ComponentName topActivity = ((ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
        // Reacts when the user has switched to the system recents screen
        if (topActivity != null && topActivity.getClassName().equals("com.android.systemui.recent.RecentsActivity")) {
            LoginActivity.markSessionActiveFor(activity);
        }
    }
}
