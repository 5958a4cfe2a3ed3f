/*
 * Opens the quantity editor for a tapped order row. It records the row's part number on the
 * adapter and shows a dialog whose number field starts with the current quantity.
 * QuantityFocusListener selects that text and opens the keyboard, QuantityConfirmListener saves a
 * positive value and reloads the list at the same position, and QuantityCancelListener closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evridex.intellicataloge.R;

class QuantityClickListener implements View.OnClickListener {


    final OrderListAdapter adapter;

    @Override
    public void onClick(View v) {
        int position = (Integer)v.getTag();

        adapter.selectedPartNumber = adapter.items.get(position).getPartNumber();
        Integer quantity = adapter.items.get(position).getQuantity();

        AlertDialog.Builder alert = new AlertDialog.Builder(adapter.activity);
        alert.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+adapter.activity.getString(R.string.quantity)+"</font>"));
        alert.setMessage(Html.fromHtml("<font color='#FFFFFF'>"+adapter.activity.getString(R.string.part_number)+": "+adapter.selectedPartNumber+"</font>"));

        final EditText quantityEditText = new EditText(adapter.activity);

        quantityEditText.setOnFocusChangeListener(new QuantityFocusListener(this, quantityEditText));
        quantityEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The decimal flag lets values such as "2.5" be typed; QuantityConfirmListener truncates
        // them to whole numbers.
        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        quantityEditText.setText(quantity.toString());
        alert.setView(quantityEditText);

        // selectAll runs after the cursor moves to the end, so the whole value ends up selected
        // and typing replaces it.
        quantityEditText.setSelection(quantityEditText.getText().length());
        quantityEditText.selectAll();

        alert.setPositiveButton(adapter.activity.getString(R.string.dialog_update), new QuantityConfirmListener(this, quantityEditText, position));

        alert.setNegativeButton(adapter.activity.getString(R.string.dialog_cancel), new QuantityCancelListener(this));

        alert.show();
    }

    QuantityClickListener(OrderListAdapter orderlistadapter) {
        adapter = orderlistadapter;
    }
}
