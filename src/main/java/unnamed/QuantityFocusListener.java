/*
 * Focus handler of the quantity field: on gaining focus it selects all the text and forces the
 * soft keyboard open, and losing focus does nothing. The adapter's activity must be an
 * OrderActivity for the cast to hold.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evridex.intellicataloge.OrderActivity;

class QuantityFocusListener implements View.OnFocusChangeListener {

    final QuantityClickListener listener;
    final EditText quantityEditText;

    @Override
    public void onFocusChange(View v, boolean focus)
    {

        if(focus)
        {
            quantityEditText.selectAll();
            InputMethodManager imm = (InputMethodManager)((OrderActivity)listener.adapter.activity).getSystemService("input_method");
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }
    QuantityFocusListener(QuantityClickListener quantityclicklistener, EditText edittext) {
        listener = quantityclicklistener;
        quantityEditText = edittext;
    }
}
