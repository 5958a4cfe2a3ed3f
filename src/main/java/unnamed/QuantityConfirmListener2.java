/*
 * Update button of the quantity dialog. It parses the typed quantity and, if the result is
 * nonzero, writes it to the database for the stored part number and calls showListItemAt with the
 * order id and row; otherwise it shows a toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.AccOrderActivity;

class QuantityConfirmListener2 implements DialogInterface.OnClickListener {

	final EditText quantity;
	final int position;
	final QuantityButtonListener parent;

	QuantityConfirmListener2(QuantityButtonListener quantityButtonListener, EditText editText, int pos) {
		super();
		parent = quantityButtonListener;
		quantity = editText;
		position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ItemDatabase db = new ItemDatabase(parent.adapter.activity, null, null, 1);
		String selectedItemQuantity = quantity.getEditableText().toString();
		// Text that is not a number, or whose whole part is zero, is rejected. "2.9" stores 2.
		Integer uq = 0;
		try {
			Double i = Double.parseDouble(selectedItemQuantity);
			// intValue truncates toward zero and saturates: "-3" stores -3, "0.7" becomes 0 and is
			// rejected, "1e12" becomes Integer.MAX_VALUE, and "NaN" becomes 0.
			uq = i.intValue();
		} catch (NumberFormatException e) {
			uq = 0;
		}
		if (uq != 0){
			db.updateItemField( parent.adapter.selectedItemName, uq, db.getCurrentId());
			// The keyboard is toggled only after a successful update; a rejected entry leaves it
			// as it was.
			InputMethodManager imm = (InputMethodManager) ( (AccOrderActivity) parent.adapter.activity).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
			( (AccOrderActivity) parent.adapter.activity).showListItemAt(parent.adapter.orderId, position);
		} else {
			Toast.makeText( parent.adapter.activity, "Please Enter The Quantity", Toast.LENGTH_SHORT).show();
		}
	}
}
