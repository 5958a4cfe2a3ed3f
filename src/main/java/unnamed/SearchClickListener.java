/*
 * Runs an inventory search from the search field. Empty input shows a toast and clears and hides
 * earlier results; other input shows a loading dialog and posts a GetInventory request with
 * request code 9.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.InventoryView;

public class SearchClickListener implements View.OnClickListener{
	final InventoryView inventory;
	
	public SearchClickListener(InventoryView inventoryView) {
		this.inventory = inventoryView;
	}

	@Override
	public void onClick(View v) {
		String fitler = inventory.searchField.getEditableText().toString();
		if(fitler == null || fitler.equals("")){
			Toast.makeText(inventory, "Please Enter The Part Number Or Description", Toast.LENGTH_SHORT).show();
			if(inventory.dealerContacts != null)
				inventory.dealerContacts.clear();
			inventory.resultsView.setVisibility(View.GONE);
		}else{
			// Text that is not exactly one of the dealer names drops any dealer picked from the
			// drop-down by resetting the id to 0.
			if(!inventory.dealerNames.contains(fitler)){
				inventory.selectedItemId = 0;
			}
			DialogHelper.showLoading(inventory, "");
			ApiClient.send(
					AppConstants.serviceUrl+ "GetInventory", InventoryView.buildInventoryRequest(inventory),inventory, 9);
		}
		
	}


}
