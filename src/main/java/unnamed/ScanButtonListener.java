/*
 * Starts the barcode scanner activity for a result with request code 0 when the inventory screen
 * allows scanning; otherwise that screen handles the refusal.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.InventoryView;
import com.evridex.utility.scanner.ZBarScannerActivity;

public class ScanButtonListener implements View.OnClickListener{
	final InventoryView inventory;
	public ScanButtonListener(InventoryView inventoryView) {
		this.inventory = inventoryView;
	}

	@Override
	public void onClick(View v) {
		if(inventory.canScan()){
			Intent intent = new Intent(inventory,
					ZBarScannerActivity.class);
			inventory.startActivityForResult(intent,
					0);
		}else{
			inventory.onScanUnavailable();
		}
		
		
	}

}
