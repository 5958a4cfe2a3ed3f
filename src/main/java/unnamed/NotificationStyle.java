/*
 * Collects the big text settings on one framework BigTextStyle. Each setter changes it and returns
 * this for chaining. NotificationBuilder.setStyle takes the style out through the package-private
 * getStyle.
 */
package unnamed;

import android.app.Notification;

/** The expanded (big text) look of a notification, over the framework's BigTextStyle. */
public class NotificationStyle {
    private final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public NotificationStyle setBigText(CharSequence text) {
        style.bigText(text);
        return this;
    }

    public NotificationStyle setBigContentTitle(CharSequence title) {
        style.setBigContentTitle(title);
        return this;
    }

    public NotificationStyle setSummaryText(CharSequence text) {
        style.setSummaryText(text);
        return this;
    }

    Notification.BigTextStyle getStyle() {
        return style;
    }
}
