/*
 * Adds one product row to the cart when its cart button is clicked. It reads the typed quantity
 * from the row's EditText and takes the row's fields from the ProductAdapter items at the button's
 * tagged position. It hands them to DialogHelper.addToCart and then closes the adapter's dialog;
 * an unusable quantity only raises a toast.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class AddToCartListener2 implements View.OnClickListener {
    final ProductAdapter adapter;
    final EditText count;

    AddToCartListener2(ProductAdapter adapter, EditText count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position that ProductAdapter.getView put on the cart button, so a
        // view without an Integer tag fails this cast.
        int position = (Integer) v.getTag();
        String countStr = count.getText().toString().trim();
        int quantity = 0;
        // Empty text or a quantity that truncates to 0 only shows a toast. Any other text is parsed as a double and
        // truncated, so "2.7" becomes 2.
        if ((!countStr.equals(""))
                && (quantity = Double.valueOf(Double.parseDouble(countStr)).intValue()) != 0) {
            String availability = adapter.items.get(position).hint;
            String note = adapter.items.get(position).note;
            String partAmount = adapter.items.get(position).code;
            String partWeight = adapter.items.get(position).caption;

            // Resets the shared page flag, which ProductAdapter sets to 3 for in-stock or limited
            // rows and reads when it binds its last row.
            DialogHelper.currentPage = 1;

            DialogHelper.addToCart(adapter.context, partWeight.trim(), availability, String.valueOf(quantity),
                    DialogHelper.formatPrice(partAmount), 2, note,
                    adapter.items.get(position).name
            );

            adapter.dialog.cancel();
        } else {

            Toast.makeText(adapter.context, "Plase Enter Quantitiy", Toast.LENGTH_SHORT).show();
        }
    }
}
