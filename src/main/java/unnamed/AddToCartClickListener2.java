/*
 * Takes the quantity typed in a dialog and writes the part to the cart store, then refreshes the
 * cart badge and closes the dialog. A blank or zero entry only shows a toast. The quantity passes
 * through the shared static DialogHelper.dialogQuantity, so after a click that field holds the
 * merged total, not the number typed. The context must be an AccessoryMenuActivity, because the
 * badge update casts it to that type.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

final class AddToCartClickListener2 implements View.OnClickListener {

    final EditText quantityField;
    final Context context;
    final String partNo;
    final String partName;
    /**
     * "0" or an empty string selects the insert path; any other value selects the quantity update.
     */
    final String existingId;
    final Dialog dialog;

    AddToCartClickListener2(EditText edittext, Context context, String partNo, String partName, String existingId, Dialog CustomDialog) {
        this.quantityField = edittext;
        this.context = context;
        this.partNo = partNo;
        this.partName = partName;
        this.existingId = existingId;
        this.dialog = CustomDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.quantityField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this.context, "Please Enter The Quantity", Toast.LENGTH_SHORT).show();
        } else {
            // Written to the shared static field, which the increment and decrement listeners also
            // change.
            DialogHelper.dialogQuantity = Integer.parseInt(this.quantityField.getText().toString().trim());
            if (DialogHelper.dialogQuantity == 0) {
                Toast.makeText(this.context, "Please Enter The Quantity", Toast.LENGTH_SHORT).show();
                return;
            }
            ItemDatabase myItemDatabase = new ItemDatabase(this.context, null, null, 1);
            ArrayList<CatalogItem> existingItems = myItemDatabase.loadItemsByName(myItemDatabase.getCurrentId(), this.partNo);
            // Merges with an existing cart row for the same partNo under the current id: a stored
            // 3 plus a typed 2 gives 5.
            if (existingItems.size() > 0) {
                DialogHelper.dialogQuantity = existingItems.get(0).getQuantity() + DialogHelper.dialogQuantity;
            }
            // The price stored with the item is formatted from DialogHelper.originalPrice, the
            // per-unit value that the quantity listeners multiply.
            CatalogItem myCatalogItem = new CatalogItem(this.partNo, this.partName, DialogHelper.dialogQuantity, DialogHelper.formatPrice(String.valueOf(DialogHelper.originalPrice)), "", myItemDatabase.getCurrentId(), DialogHelper.selectedVehicle);
            if (this.existingId.equals("0") || this.existingId.equals("")) {
                myItemDatabase.insertItem(myCatalogItem);
                Toast.makeText(this.context, "Part Successfully Added To Cart ", Toast.LENGTH_SHORT).show();
            } else {
                // Only the quantity is written on this path; the other values built into
                // myCatalogItem are not saved here.
                myItemDatabase.updateItemField(this.partNo, DialogHelper.dialogQuantity, myItemDatabase.getCurrentId());
                Toast.makeText(this.context, "Quantity Updated Successfully", Toast.LENGTH_SHORT).show();
            }
            ((AccessoryMenuActivity) this.context).updateCartBadge(true);
            // cancel runs any cancel listener set on the dialog and then dismisses it.
            this.dialog.cancel();
        }
    }
}
