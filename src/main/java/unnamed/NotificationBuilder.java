/*
 * Wraps one framework notification builder. Each setter forwards a single value to it and returns
 * this, so calls can be chained, and build() produces the Notification from whatever has been set.
 * The constructor picks the builder form by platform level: from Android 8 on, it first makes sure
 * the channel exists and binds the builder to it; older levels use the constructor without a
 * channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/** Builds a notification, over the framework's Notification.Builder. */
public class NotificationBuilder {
    /** The channel the app's notifications are posted on (needed from Android 8 on). */
    private static final String CHANNEL_ID = "messages";

    private final Notification.Builder builder;

    public NotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is absent, so later builders reuse the one made
            // by the first.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /**
     * From Android 8 on, the channel's settings decide lights, vibration and sound. This setter
     * and the next two only take effect on older versions.
     */
    public NotificationBuilder setLights(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
        return this;
    }

    public NotificationBuilder setVibrate(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    /**
     * A null style throws NullPointerException, because getStyle is called on it before anything
     * is forwarded.
     */
    public NotificationBuilder setStyle(NotificationStyle style) {
        builder.setStyle(style.getStyle());
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification build() {
        return builder.build();
    }
}
