/*
 * Adds a search-result row to the current order when its cart button is clicked. It reads the
 * typed quantity, passes the row's fields to OrderActivity.updateOrderPart and closes the
 * adapter's dialog, or shows a toast when no quantity was given.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.OrderActivity;

class ResultAddListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final EditText count;

    ResultAddListener(SearchResultAdapter adapter, EditText count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position that SearchResultAdapter.getView put on the cart button.
        int position = (Integer) v.getTag();
        String countStr = count.getText().toString().trim();
        int quantity = 0;
        try {
            // A parse failure is caught and turned into 0, so it ends in the toast branch.
            quantity = Double.valueOf(Double.parseDouble(countStr)).intValue();
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        // Text that is empty, not a number, or truncates to zero only shows a toast. Other text is parsed as a double and
        // truncated, so "3.9" becomes 3.
        if(quantity != 0)
        {
            // These fields, together with the row's unit and stock, go to updateOrderPart below.
            // That call casts the adapter's context to OrderActivity, so the context must be one.
            String availability = adapter.items.get(position).code;
            String note = adapter.items.get(position).description;
            String partWeight = adapter.items.get(position).name;

            ((OrderActivity) adapter.context).updateOrderPart(adapter.context,partWeight.trim(), availability,String.valueOf(quantity),
                    DialogHelper.formatPrice(String.valueOf(adapter.items.get(position).price)),
                    2,note,adapter.items.get(position).unit,adapter.items.get(position).stock);

            // The dialog is closed only after the order has been updated.
            adapter.dialog.cancel();

        }else{
            Toast.makeText(adapter.context, "Plase Enter Quantitiy", Toast.LENGTH_SHORT).show();
        }
    }
}
