/*
 * Dialog button handler that opens the system location-source settings screen, then dismisses the
 * InventoryView's stored location dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.evridex.intellicataloge.InventoryView;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    final InventoryView view;

    public LocationSettingsListener(InventoryView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This action string is the platform's Settings.ACTION_LOCATION_SOURCE_SETTINGS value.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        view.startActivity(intent);
        view.locationDialog.dismiss();
    }
}
