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
		// p indexes the filtered drop-down; the picked text's place in dealerNames gives its id.
		inventory.selectedItemId	= inventory.dealerIds.get(inventory.dealerNames.indexOf(d.getItemAtPosition(p)));
		
	}
}
