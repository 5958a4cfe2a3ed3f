/*
 * Mirrors the checkbox state into activity.initialized and IntelliApp.shippingAddressChecked; both
 * branches amount to assigning isChecked. When the activity's ignoreSelection flag is set, the
 * same-as-shipping handling is then rerun with the sameAsShipping view.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShipAddressInfo;

public class ShippingAddressCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShipAddressInfo activity;

    public ShippingAddressCheckListener(ShipAddressInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.initialized = true;
            IntelliApp.shippingAddressChecked = this.activity.initialized;
        } else {
            this.activity.initialized = false;
            IntelliApp.shippingAddressChecked = this.activity.initialized;
        }
        if (this.activity.ignoreSelection) {
            this.activity.perfromShippingAddress1(this.activity.sameAsShipping);
        }
    }
}
