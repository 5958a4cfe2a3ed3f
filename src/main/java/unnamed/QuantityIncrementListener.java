/*
 * Raises the shared dialog quantity by one, with no upper limit, and shows the new quantity and
 * total price.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class QuantityIncrementListener implements View.OnClickListener {
    final EditText quantityField;
    final TextView totalField;

    QuantityIncrementListener(EditText editText, TextView textView) {
        this.quantityField = editText;
        this.totalField = textView;

    }

    @Override
    public void onClick(View v) {
        DialogHelper.dialogQuantity++;
        // Going from 2 to 3 at an originalPrice of 10.0 sets unitPrice to 30.0, shown as the
        // trimmed currency symbol, a space, then formatPrice's output.
        DialogHelper.unitPrice = ((DialogHelper.dialogQuantity)) * DialogHelper.originalPrice;
        this.quantityField.setText(String.valueOf(DialogHelper.dialogQuantity));
        this.totalField.setText(AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(DialogHelper.unitPrice)));
    }

}
