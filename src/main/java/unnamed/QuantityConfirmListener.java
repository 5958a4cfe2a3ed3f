/*
 * Update handler of the quantity dialog: it turns the typed text into a whole number and, if that
 * is positive, writes it for the adapter's selected part in the last list, hides the keyboard and
 * reloads the order list at the same row.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.OrderActivity;

class QuantityConfirmListener implements DialogInterface.OnClickListener {

    final QuantityClickListener listener;
    final EditText quantityEditText;
    final int position;
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ItemDatabase itemDatabase = new ItemDatabase(listener.adapter.activity,null,null,1);
        Integer result;
        try {
            // Parsing as a double and then truncating turns "2.7" into 2 and "0.5" into 0, which
            // is then rejected.
            result= Double.valueOf(Double.parseDouble(quantityEditText.getEditableText().toString())).intValue();
        } catch (NumberFormatException e) {
            // empty or non-numeric input counts as no quantity
            result = 0;
        }
        // Zero and negative results only show a toast; the stored quantity stays as it was.
        if(result>0)
        {
            itemDatabase.updateItemAll(listener.adapter.selectedPartNumber, result, itemDatabase.getLastId());
            InputMethodManager imm = (InputMethodManager)((OrderActivity)listener.adapter.activity).getSystemService("input_method");
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
            ((OrderActivity)listener.adapter.activity).showListItems(listener.adapter.orderNumber, position);
        } else{
            Toast.makeText(listener.adapter.activity, "Please Enter More Than Zero Quantity ", Toast.LENGTH_SHORT).show();
        }
    }

    QuantityConfirmListener(QuantityClickListener quantityclicklistener, EditText edittext, int i2) {
        listener = quantityclicklistener;
        quantityEditText = edittext;
        position = i2;

    }
}
