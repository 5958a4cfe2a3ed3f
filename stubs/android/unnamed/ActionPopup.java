// Stand-in: a small quick-action popup. show(anchor) lists the added items under the anchor;
// tapping one closes the popup and tells the listener the item's position and id.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionPopup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private final int orientation;
    private final List<PopupItem> items = new ArrayList<PopupItem>();
    private OnActionItemListener listener;
    private PopupWindow window;

    public ActionPopup(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void addItem(PopupItem item) {
        items.add(item);
    }

    public void setOnActionListener(OnActionItemListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final PopupItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(Color.WHITE);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            if (item.getIcon() != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemSelected(ActionPopup.this, position, item.getActionId());
                    }
                }
            });
            list.addView(row);
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
