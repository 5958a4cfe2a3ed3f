package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.InventoryView;

public class ItemSelectListener implements AdapterView.OnItemClickListener{
	final InventoryView  inventory;
	public ItemSelectListener(InventoryView  inventoryView) {
		this.inventory = inventoryView;
	}

	@Override
	public void onItemClick(AdapterView<?> d, View v, int p, long id) {
		// p indexes dealerIds, so dealerIds must stay in the same order as the list rows.
		inventory.selectedItemId	= inventory.dealerIds.get(p);
		
	}
}
