/*
 * Cancel button of the quantity dialog. It cancels the dialog and toggles the soft keyboard that
 * QuantityFocusListener2 forced open when the quantity field gained focus.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.evridex.intellicataloge.AccOrderActivity;

class QuantityCancelListener2 implements DialogInterface.OnClickListener {
	final QuantityButtonListener parent;

	QuantityCancelListener2(QuantityButtonListener quantityButtonListener) {
		super();
		parent = quantityButtonListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		InputMethodManager imm = (InputMethodManager) ( (AccOrderActivity) parent.adapter.activity).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
	}
}
