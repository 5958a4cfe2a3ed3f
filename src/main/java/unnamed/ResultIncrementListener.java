/*
 * Raises a search-result row's quantity by one on a plus click. It stores the new value under the
 * quantity field's tag and redraws the count and the line total.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ResultIncrementListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final EditText count;
    final TextView totalPrice;

    ResultIncrementListener(SearchResultAdapter adapter, EditText count, TextView totalPrice) {
        this.adapter = adapter;
        this.count = count;
        this.totalPrice = totalPrice;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.selectedIndex = position;
        // With nothing stored the count starts from 1, so the first click gives 2.
        if(adapter.cartStore.getIntValue(position)==0)
        {
            count.setText(String.valueOf(1));
            adapter.quantity = 1;
        }else{
            adapter.quantity = adapter.cartStore.getIntValue(position);
        }

        adapter.quantity++;
        adapter.cartStore.putIntValue((Integer) this.count.getTag(), adapter.quantity);
        // This setText fires ResultQuantityWatcher, which stores the quantity and its total under
        // selectedIndex, already set to this row above.
        count.setText(String.valueOf(adapter.quantity));
        double myQu =(double)adapter.quantity;
        double totalPriceL = (adapter.items.get(position).price*(myQu));
        totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(totalPriceL))));
    }
}
