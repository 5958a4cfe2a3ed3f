/*
 * Positive button of the delete-item confirmation. It deletes the item whose part number the row
 * listener stored in the adapter, then marks the deletion on the order activity and asks it to
 * show the filtered list for the order at the clicked position.
 */
package unnamed;

import android.content.DialogInterface;

import com.evridex.intellicataloge.AccOrderActivity;

class ConfirmOrderListener implements DialogInterface.OnClickListener {
	final EditButtonListener parent;
	final int position;

	ConfirmOrderListener(EditButtonListener editButtonListener, int pa) {
		super();
		parent = editButtonListener;
		position = pa;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ItemDatabase itemDatabase = new ItemDatabase(parent.adapter.activity,
				null, null, 1);
		itemDatabase.deleteItem( parent.adapter.selectedItemName, itemDatabase.getCurrentId());
		( (AccOrderActivity) parent.adapter.activity).setItemDeleted(true);
		( (AccOrderActivity) parent.adapter.activity).showFilteredList( parent.adapter.orderId, position);
	}
}
