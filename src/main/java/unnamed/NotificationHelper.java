package unnamed;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The back stack a notification opens, over the framework's TaskStackBuilder: the parents of the
 * target screen, then the target intent.
 */
public class NotificationHelper {
    private final TaskStackBuilder stack;

    private NotificationHelper(Context context) {
        this.stack = TaskStackBuilder.create(context);
    }

    /** A new, empty stack. */
    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    /** Adds the parent screens of the given screen. */
    public NotificationHelper addActivity(Class<?> activityClass) {
        stack.addParentStack(activityClass);
        return this;
    }

    /** Adds the intent that opens the target screen. */
    public NotificationHelper addIntent(Intent intent) {
        stack.addNextIntent(intent);
        return this;
    }

    /** The pending intent that opens the stack (immutable, as Android 12 on requires). */
    public PendingIntent getPendingIntent(int requestCode, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return stack.getPendingIntent(requestCode, flags);
    }
}
