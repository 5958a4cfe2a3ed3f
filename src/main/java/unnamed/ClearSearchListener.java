/*
 * Click handler for the clear button: it empties the search box whenever the box exists, leaving
 * everything else on screen unchanged.
 */
package unnamed;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final AccessoryMenuActivity activity;

    ClearSearchListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.partSearchInput != null) {
            activity.partSearchInput.setText("");
        }
    }
}
