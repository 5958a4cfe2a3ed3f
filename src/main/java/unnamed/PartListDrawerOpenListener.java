/*
 * When the sliding drawer opens, the part image view is hidden (GONE) and the header text switches
 * to "Image View". The close listener reverses both.
 */
package unnamed;

import android.view.View;
import android.widget.SlidingDrawer;

import com.evridex.intellicataloge.PartListActivity;

public class PartListDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final PartListActivity activity;

    public PartListDrawerOpenListener(final PartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        activity.partImageView.setVisibility(View.GONE);
        activity.headerText.setText("Image View");
    }
}
