/*
 * Renames an order slot from a dialog. A non-empty name is stored for the given position through
 * updateStatus, set as the slot button's text, and then the dialog is cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.AccOrderActivity;

public class RenameItemClickListener implements View.OnClickListener {
    final AccOrderActivity activity;
    final EditText nameField;
    final int position;
    final Button nameButton;
    final Dialog dialog;

    public RenameItemClickListener(AccOrderActivity activity, EditText nameField, int position,
                                   Button nameButton, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.position = position;
        this.nameButton = nameButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameField.getEditableText().toString();
        // Only the exact empty string is refused, with a toast and the dialog left open; a name
        // made only of spaces is accepted.
        if (name.equals("")) {
            Toast.makeText(activity, "Please Enter New Name", Toast.LENGTH_SHORT).show();
        } else {
            ItemDatabase orderStore = new ItemDatabase(activity, null, null, 1);
            // The store is written before the button text, and both use the same name and
            // position.
            orderStore.updateStatus(name, position);
            nameButton.setText(name);
            dialog.cancel();
        }
    }
}
