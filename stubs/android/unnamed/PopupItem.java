// Stand-in: one entry of the quick-action popup (ActionPopup): an id, a title and an optional icon.
package unnamed;

import android.graphics.drawable.Drawable;

public class PopupItem {
    private final int actionId;
    private final String title;
    private final Drawable icon;

    public PopupItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public PopupItem(int actionId, String title) {
        this(actionId, title, null);
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
