/*
 * Applies a new name to one order list from the rename dialog. A non-empty entry is written to the
 * database through updateName for the stored position, then copied onto that list's button, and
 * the dialog is cancelled. An empty entry shows a toast and leaves the dialog open for another
 * try.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.OrderActivity;

public class RenameClickListener implements View.OnClickListener {

    final OrderActivity activity;
    final Button button;
    final Dialog dialog;
    final EditText nameInput;
    final ItemDatabase orderList;
    final int position;

    public RenameClickListener(OrderActivity activity, EditText nameInput, ItemDatabase orderList, int position, Button button, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.orderList = orderList;
        this.position = position;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String strrename = nameInput.getEditableText().toString();

        // Only the exact empty string is refused; a name of spaces is saved as it is.
        if (strrename.equals("")) {
            Toast.makeText(activity, "Please Enter New Name", Toast.LENGTH_SHORT).show();
        }else{
            orderList.updateName(strrename, position);
            button.setText(strrename);
            dialog.cancel();
        }

    }

}
