/*
 * Lowers a search-result row's quantity by one on a minus click, never below 1. It stores the new
 * value in the adapter's cartStore and redraws the count and line total from the item's numeric
 * price.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ResultDecrementListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final EditText count;
    final TextView totalPrice;

    ResultDecrementListener(SearchResultAdapter adapter, EditText count, TextView totalPrice) {
        this.adapter = adapter;
        this.count = count;
        this.totalPrice = totalPrice;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.selectedIndex = position;
        // When nothing is stored (0), the field is reset to 1, which fires ResultQuantityWatcher.
        // A stored 4 becomes 3, and a stored 1 stays at 1.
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
        // Example: price 4.0 with quantity 3 gives 12.0.
        double totalPriceL = (adapter.items.get(position).price*(myQu));
        totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(totalPriceL))));
    }
}
