/*
 * Handles choosing a ship method from a dialog list. The chosen StringRecord's value becomes both
 * the store postal code and the current ship method, and the flag to use it is set. The dialog is
 * then closed, a loading indicator is shown, and a getShipMethod request is sent with the activity
 * as its receiver.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShipAddressInfo;

import java.util.ArrayList;

final class ShipMethodClickListener implements AdapterView.OnItemClickListener {
    /**
     * Must list StringRecord elements in the same order as the dialog's list, because the tapped
     * position indexes straight into it.
     */
    final ArrayList shipMethods;
    final Dialog dialog;
    final Activity activity;

    ShipMethodClickListener(ArrayList arrayList, Dialog CustomDialog, Activity activity) {
        this.shipMethods = arrayList;
        this.dialog = CustomDialog;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        IntelliApp.storePostalCode = ((StringRecord) this.shipMethods.get(i)).value;
        IntelliApp.useStorePostalCode = true;
        IntelliApp.currentShipMethod = IntelliApp.storePostalCode;
        this.dialog.cancel();
        // The activity must be a ShipAddressInfo; it serves both as the loading indicator's host
        // and as the request's receiver.
        DialogHelper.showLoading((ShipAddressInfo) this.activity, "");
        ShipAddressInfo shipAddressInfo = (ShipAddressInfo) this.activity;
        ApiClient.sendRequest(AppConstants.serviceUrl + "getShipMethod", ShipAddressInfo.buildInactiveUserRequest(), shipAddressInfo, 70);
    }
}
