/*
 * Shows the activity's extraLayout once the watched view loses focus. Gaining focus does nothing,
 * so the layout is never hidden here.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.ShipAddressInfo;

public class ShipAddressFocusListener implements View.OnFocusChangeListener {
    final ShipAddressInfo activity;

    public ShipAddressFocusListener(ShipAddressInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.extraLayout.setVisibility(View.VISIBLE);
        }
    }
}
