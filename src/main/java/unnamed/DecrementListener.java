/*
 * Lowers a product row's quantity by one when its minus button is clicked, never below 1. It
 * stores the new count in the adapter's cartStore and redraws the row's quantity and line total
 * from the unit price held in the item's code string.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class DecrementListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final EditText count;
    final TextView totalPrice;

    DecrementListener(ProductAdapter adapter, EditText count, TextView totalPrice) {
        this.adapter = adapter;
        this.count = count;
        this.totalPrice = totalPrice;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.selectedIndex = position;
        // A stored 0 means no quantity was saved for this row, so the field is reset to 1, and
        // that setText also fires the row's QuantityWatcher. Example: a stored 3 becomes 2, while
        // a stored 0 or 1 stays at 1.
        if(adapter.cartStore.getIntValue(position )==0)
        {
            count.setText(String.valueOf(1));
            adapter.quantity = 1;
        }else{
            adapter.quantity = adapter.cartStore.getIntValue(position);
        }
        if(adapter.quantity > 1){
            adapter.quantity--;
            adapter.cartStore.putIntValue((Integer) this.count.getTag(), adapter.quantity);
            count.setText(String.valueOf(adapter.quantity));
        }
        double myQu =(double)adapter.quantity;
        // Multiplies the unit price string by the quantity, so "12.50" with quantity 2 gives 25.0.
        double totalPriceL = (Double.parseDouble(adapter.items.get(position).code.trim())*(myQu));
        totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(totalPriceL))));
    }
}
