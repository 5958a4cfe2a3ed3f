/*
 * Click handler for a row's quantity button that opens a dialog for changing that item's quantity.
 * It stores the row's part number in the adapter's selectedItemName and fills a numeric field with
 * the current quantity. Update hands the field and row index to QuantityConfirmListener2, and
 * Cancel goes to QuantityCancelListener2.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evridex.intellicataloge.R;

class QuantityButtonListener implements View.OnClickListener {
	final OrderListAdapter2 adapter;

	QuantityButtonListener(OrderListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		adapter.selectedItemName = ((CatalogItem) adapter.items.get((Integer) pos)).getPartNumber();
		Integer itemQuantity = ((CatalogItem) adapter.items.get((Integer) pos)).getQuantity();
		AlertDialog.Builder alert = new AlertDialog.Builder(adapter.activity);
		alert.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+ adapter.activity.getString(R.string.quantity) + "</font>"));
		alert.setMessage(Html.fromHtml("<font color='#FFFFFF'>" + adapter.activity.getString(R.string.partno) + ": "+ adapter.selectedItemName + "</font>"));
		final EditText quantity = new EditText(adapter.activity);
		quantity.setOnFocusChangeListener(new QuantityFocusListener2(this, quantity));
		// -1 is LayoutParams.MATCH_PARENT, used here for both width and height.
		quantity.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		// The decimal flag lets "2.5" be typed, but the confirm handler keeps only its whole part.
		quantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		quantity.setText(itemQuantity.toString());

		alert.setView(quantity);
		// The cursor is first moved to the end, then the whole text is selected so that typing
		// replaces it.
		quantity.setSelection(quantity.getText().length());
		quantity.selectAll();
		alert.setPositiveButton(adapter.activity.getString(R.string.quantity_dialog_update), new QuantityConfirmListener2(this, quantity, pos));
		alert.setNegativeButton(adapter.activity.getString(R.string.quantity_dialog_cancel), new QuantityCancelListener2(this));
		alert.show();
	}
}
