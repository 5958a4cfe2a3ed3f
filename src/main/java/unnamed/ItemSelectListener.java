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
		// p indexes itemIds, so itemIds must stay in the same order as the list rows.
		inventory.selectedItemId	= inventory.itemIds.get(p);
		
	}
}
