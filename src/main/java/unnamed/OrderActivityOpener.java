/*
 * Runs 200 ms after a shake: it reads the top activity of the foremost task and starts
 * OrderActivity with only the UserID extra, unless OrderActivity is already on top. This keeps
 * repeated shakes from stacking several order screens.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.evridex.intellicataloge.OrderActivity;

import java.util.List;

class OrderActivityOpener implements Runnable {
    final ShakeOpenOrders parent;

    OrderActivityOpener(ShakeOpenOrders parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityManager activityManager = (ActivityManager) parent.activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task, and get(0) then assumes the list is not empty.
        List runningTasks = activityManager.getRunningTasks(1);
        String topClassName = ((ActivityManager.RunningTaskInfo) runningTasks.get(0)).topActivity.getClassName();
        // Dots are replaced because split takes a regex, where '.' matches any character. Example:
        // "com.evridex.intellicataloge.OrderActivity" splits into four parts, and parts[3] is
        // "OrderActivity".
        String replacedClassName = topClassName.replace(".", "#");
        String[] nameParts = replacedClassName.split("#");
        // Only the fourth dot-separated segment is compared, so the check expects the top class
        // name to have at least four segments.
        if (!(nameParts[3].equals("OrderActivity"))) {
            Intent intent = new Intent(parent.activity, OrderActivity.class);
            intent.putExtra("UserID", parent.activity.userId);
            parent.activity.startActivity(intent);
        }
    }
}
