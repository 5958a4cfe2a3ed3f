/*
 * When the sliding drawer closes, the part list screen shows its part image again and sets the
 * header text to "Part View".
 */
package unnamed;

import android.view.View;
import android.widget.SlidingDrawer;

import com.evridex.intellicataloge.PartListActivity;

public class PartListDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final PartListActivity activity;

    public PartListDrawerCloseListener(final PartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        activity.partImageView.setVisibility(View.VISIBLE);
        activity.headerText.setText("Part View");
    }
}
