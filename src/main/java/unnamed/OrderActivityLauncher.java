/*
 * Opens OrderActivity for the activity's user unless the top activity of the most recent task
 * already is OrderActivity, so repeated shakes do not stack copies. It runs 200 ms after the shake
 * that DelayedOrderLauncher received.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.evridex.intellicataloge.OrderActivity;

class OrderActivityLauncher implements Runnable {
    final DelayedOrderLauncher outer;

    OrderActivityLauncher(DelayedOrderLauncher delayedOrderLauncher) {
        outer = delayedOrderLauncher;
    }

    @Override
    public void run() {
        // getRunningTasks(1) returns at most one task, and get(0) throws if the list is empty.
        String className = ((ActivityManager.RunningTaskInfo) ((ActivityManager) outer.activity.
                getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0)).topActivity.getClassName();

        // Takes the fourth dot-separated part, e.g. "com.evridex.intellicataloge.OrderActivity" gives
        // "OrderActivity". Shorter names throw.
        if (!className.replace(".", "#").split("#")[3].equals("OrderActivity")) {
            Intent intent = new Intent(outer.activity, OrderActivity.class);
            intent.putExtra("UserID", outer.activity.userId);
            outer.activity.startActivity(intent);
        }
    }
}
