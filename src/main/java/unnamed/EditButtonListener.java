/*
 * Click handler for a row's delete button that asks the user to confirm removing that row's item.
 * The row index comes from the view tag set in the adapter's getView. The item's part number is
 * stored in the adapter's shared selectedItemName, where ConfirmOrderListener reads it once Yes is
 * pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.R;

class EditButtonListener implements View.OnClickListener {
	final OrderListAdapter2 adapter;

	EditButtonListener(OrderListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		adapter.selectedItemName =((CatalogItem) adapter.items.get((Integer) pos)).getPartNumber();
		AlertDialog.Builder alert = new AlertDialog.Builder(adapter.activity);
		alert.setTitle(Html.fromHtml("<font color='#FFFFFF'>"
				+ adapter.activity.getString(R.string.deleteitem) + "</font>"));
		alert.setMessage(Html.fromHtml("<font color='#FFFFFF'>"
				+ adapter.activity.getString(R.string.partno) + ": "
				+  adapter.selectedItemName + "</font>"));
		alert.setPositiveButton(adapter.activity.getString(R.string.yes),
				new ConfirmOrderListener(this, pos));
		alert.setNegativeButton(adapter.activity.getString(R.string.no),
				new CancelOrderListener(this));
		alert.show();
	}
}
