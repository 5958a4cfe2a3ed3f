/*
 * Menu button handler that shows the activity's navigation popup anchored to the tapped view.
 */
package unnamed;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final AccessoryMenuActivity activity;

    MenuToggleListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigationMenu.show(v);
    }
}
