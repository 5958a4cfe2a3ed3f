/*
 * Keeps a search-result row's line total and stored quantity in step with its quantity field
 * whenever its text changes. It parses the text into adapter.quantity, multiplies it by the item's
 * numeric price and writes the quantity and total to cartStore. Writes go to
 * adapter.selectedIndex, not to this field's tag, so ResultTouchListener or the plus and minus
 * listeners must have set it to this row first.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class ResultQuantityWatcher implements TextWatcher {
    final SearchResultAdapter adapter;
    final EditText count;
    final TextView totalPrice;

    ResultQuantityWatcher(SearchResultAdapter adapter, EditText count, TextView totalPrice) {
        this.adapter = adapter;
        this.count = count;
        this.totalPrice = totalPrice;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Moves the cursor to the end after every change, including text set by the plus and minus
        // buttons.
        this.count.setSelection(this.count.getText().length());

        // When the changed text differs from the field's contents, the else branch applies the
        // same rules to the contents.
        if(s.toString().equals(this.count.getEditableText().toString()))
        {
            if(!(s.toString().equals(""))){
                if(s.toString().equals("0")){
                    // "0" sets quantity to 0 and, like an empty field, shows one unit price and
                    // stores 0 and 0.0.
                    adapter.quantity = 0;
                    totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(String.valueOf(adapter.items.get(adapter.selectedIndex).price)));
                    adapter.cartStore.putIntValue(adapter.selectedIndex,0);
                    adapter.cartStore.putDoubleValue(adapter.selectedIndex,0.0);
                }else{
                    // Non-digit text or values beyond int range leave the row as it was. Example:
                    // price 4.0 with quantity 5 gives 20.0.
                    try {
                        adapter.quantity = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    double myQu =(double)adapter.quantity;
                    double totalPriceL = (adapter.items.get(adapter.selectedIndex).price*(myQu));
                    totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(totalPriceL))));
                    adapter.cartStore.putIntValue(adapter.selectedIndex, adapter.quantity);
                    // SearchResultAdapter.getView shows this stored total again when the row is
                    // rebuilt, as long as it is non-zero.
                    adapter.cartStore.putDoubleValue(adapter.selectedIndex, totalPriceL);
                }
            }else{
                // An empty field stores 0, so a rebuilt row shows defaultQuantity.
                totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(String.valueOf(adapter.items.get(adapter.selectedIndex).price)));
                adapter.cartStore.putIntValue(adapter.selectedIndex,0);
                adapter.cartStore.putDoubleValue(adapter.selectedIndex,0.0);
            }
        }else{
            // Same handling as above, taking the field's current text as input.
            if(!(this.count.getEditableText().toString().equals(""))){
                if(this.count.getEditableText().toString().equals("0")){
                    adapter.quantity = 0;
                    totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(String.valueOf(adapter.items.get(adapter.selectedIndex).price)));
                    adapter.cartStore.putIntValue(adapter.selectedIndex,0);
                    adapter.cartStore.putDoubleValue(adapter.selectedIndex,0.0);
                }else{
                    try {
                        adapter.quantity = Integer.parseInt(this.count.getEditableText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    double myQu =adapter.quantity;
                    // Example: price 2.5 with quantity 4 gives 10.0.
                    double totalPriceL = (adapter.items.get(adapter.selectedIndex).price*(myQu));
                    totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(totalPriceL))));
                    adapter.cartStore.putIntValue(adapter.selectedIndex, adapter.quantity);
                    adapter.cartStore.putDoubleValue(adapter.selectedIndex, totalPriceL);
                }
            }else{
                totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(String.valueOf(adapter.items.get(adapter.selectedIndex).price)));
                adapter.cartStore.putIntValue(adapter.selectedIndex,0);
                adapter.cartStore.putDoubleValue(adapter.selectedIndex,0.0);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
