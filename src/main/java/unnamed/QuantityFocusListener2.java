/*
 * Focus handler for the quantity field. On gaining focus it selects all text, so typing replaces
 * the old quantity, and it forces the soft keyboard open; losing focus does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evridex.intellicataloge.AccOrderActivity;

class QuantityFocusListener2 implements View.OnFocusChangeListener {
	final EditText input;
	final QuantityButtonListener parent;

	QuantityFocusListener2(QuantityButtonListener quantityButtonListener, EditText et) {
		super();
		parent = quantityButtonListener;
		input = et;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			input.selectAll();
			InputMethodManager imm = (InputMethodManager) ( (AccOrderActivity) parent.adapter.activity).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}
}
