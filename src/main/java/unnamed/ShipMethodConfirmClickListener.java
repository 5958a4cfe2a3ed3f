/*
 * Handles a button in the ship-method dialog. It clears the store-postal-code flag, closes the
 * dialog, shows a loading indicator and sends the same getShipMethod request that
 * ShipMethodClickListener sends after a list selection.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShipAddressInfo;

final class ShipMethodConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;

    ShipMethodConfirmClickListener(Dialog CustomDialog, Activity activity) {
        this.dialog = CustomDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared even on confirm. The request then goes out with whatever
        // storePostalCode already held.
        IntelliApp.useStorePostalCode = false;
        this.dialog.cancel();
        // The activity must be a ShipAddressInfo; if it is not, the first cast throws before any
        // request is sent.
        DialogHelper.showLoading((ShipAddressInfo) this.activity, "");
        ShipAddressInfo shipAddressInfo = (ShipAddressInfo) this.activity;
        ApiClient.sendRequest(AppConstants.serviceUrl + "getShipMethod", ShipAddressInfo.buildInactiveUserRequest(), shipAddressInfo, 70);
    }
}
