/*
 * Checking the box resets the address fields through ShipAddressInfo.resetFields. Unchecking it
 * re-checks sameAsShipping and reruns the same-as-shipping handling with that view.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evridex.intellicataloge.ShipAddressInfo;

public class ShippingAddressUncheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShipAddressInfo activity;

    public ShippingAddressUncheckListener(ShipAddressInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ShipAddressInfo.resetFields(this.activity);
            return;
        }
        // If sameAsShipping was unchecked, setChecked(true) notifies its own listener before the
        // call below runs.
        this.activity.sameAsShipping.setChecked(true);
        this.activity.perfromShippingAddress1(this.activity.sameAsShipping);
    }
}
