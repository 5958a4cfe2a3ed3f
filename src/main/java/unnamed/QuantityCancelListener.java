/*
 * Cancel handler of the quantity dialog: it closes the dialog and toggles off the soft keyboard
 * that QuantityFocusListener forced open, leaving the stored quantity unchanged. The adapter's
 * activity must be an OrderActivity, or the cast throws.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.evridex.intellicataloge.OrderActivity;

class QuantityCancelListener implements DialogInterface.OnClickListener {

    final QuantityClickListener listener;

    @Override
    public void onClick(DialogInterface dialogInterface, int i2)
    {
        dialogInterface.cancel();
        InputMethodManager imm = (InputMethodManager)((OrderActivity)listener.adapter.activity).getSystemService("input_method");
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
    }

    QuantityCancelListener(QuantityClickListener quantityclicklistener) {
        listener = quantityclicklistener;
    }
}
