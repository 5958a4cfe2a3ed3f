/*
 * Positive-button handler of the clear-orders alert: it asks the owning listener's activity to
 * reload its current list, then hides the update and checkout buttons.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class ClearOrdersConfirmListener implements DialogInterface.OnClickListener {

    final ClearOrdersClickListener owner;

    ClearOrdersConfirmListener(ClearOrdersClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.reloadCurrentList();
        owner.activity.updateButton.setVisibility(View.INVISIBLE);
        owner.activity.checkoutButton.setVisibility(View.INVISIBLE);
    }
}
