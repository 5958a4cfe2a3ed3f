/*
 * Lowers the shared dialog quantity by one and shows the new quantity and total price.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class QuantityDecrementListener implements View.OnClickListener {
    final EditText quantityField;
    final TextView totalField;

    QuantityDecrementListener(EditText editText, TextView textView) {
        this.quantityField = editText;
        this.totalField = textView;
    }

    @Override
    public void onClick(View view) {
        // The quantity never drops below 1; at 1 the click does nothing.
        if (DialogHelper.dialogQuantity > 1) {
            DialogHelper.dialogQuantity--;
            // unitPrice receives quantity times originalPrice: going from 4 to 3 at an
            // originalPrice of 10.0 gives 30.0.
            DialogHelper.unitPrice = ((DialogHelper.dialogQuantity)) * DialogHelper.originalPrice;
            this.quantityField.setText(String.valueOf(DialogHelper.dialogQuantity));
            this.totalField.setText(AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(DialogHelper.unitPrice)));
        }
    }
}
