/*
 * Handles the confirm tap of the dialog that creates a new named order list on the order screen.
 * It takes the typed name and puts it on the first of five list buttons whose text is still empty.
 * It highlights that button and resets the default button and the other four to the border colour.
 * It then stores a record for that slot in ItemDatabase and shows that slot's items. The five
 * branches repeat these steps with slot numbers 1 to 5 and the words One to Five; an empty name
 * only shows a toast and keeps the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.OrderActivity;
import com.evridex.intellicataloge.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddNameClickListener2 implements View.OnClickListener {

    final OrderActivity activity;
    final Dialog dialog;
    final EditText nameInput;

    public AddNameClickListener2 (OrderActivity activity, EditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The list's creation date is stored as two-digit month, two-digit day and four-digit
        // year, formatted with the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        // A new database helper is built on every tap; nothing is kept between clicks.
        ItemDatabase orderList = new ItemDatabase(activity, null, null, 1);

        String strname = nameInput.getEditableText().toString();

        // Only the exact empty string is rejected, so a name made only of spaces is accepted and
        // shown on a button.
        if (strname.equals("")) {

            Toast.makeText(activity, "Please Enter The Name",
                    Toast.LENGTH_SHORT).show();

        } else {
            // The keyboard is hidden from both the part number and quantity fields before any slot
            // is filled.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.partNoInput.getWindowToken(), 0);

            imm.hideSoftInputFromWindow(activity.quantityInput.getWindowToken(), 0);

            // Slots are tried in order 1 to 5 and the first button with empty text wins. For
            // example, if lists one and two already have names, control falls to the third branch
            // and a record for slot 3 with the word Three is inserted.
            if (activity.listOneButton.getText().toString().equalsIgnoreCase("")) {
                activity.listOneButton.setText(strname);
                // Every other list button and the default button get border_color, so only the new
                // list looks selected.
                activity.defaultListButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listTwoButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listThreeButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFourButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFiveButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listOneButton.setBackgroundResource(R.drawable.yellow_gradient);
                // The newly named button is made visible here, so it shows even if it was hidden
                // while its slot was empty.
                activity.listOneButton.setVisibility(View.VISIBLE);
                // The record gets the name, the text "1", the slot number, the slot's word and
                // today's date string.
                orderList.insertRecordExtended(strname, "1", 1, "One", sdf.format(new Date()));
                // activateAll runs first and clearFlag for the new slot runs after it, so the
                // slot-specific call is the last one applied.
                orderList.activateAll();
                orderList.clearFlag(1);
                // The screen switches to the new list by loading slot 1's items from the database.
                activity.displayOrderItems(orderList.loadItemsExtended(1));

            } else if (activity.listTwoButton.getText().toString().equalsIgnoreCase("")) {
                activity.listTwoButton.setText(strname);
                activity.defaultListButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listOneButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listThreeButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFourButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFiveButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listTwoButton.setBackgroundColor(Color.BLUE);
                activity.listTwoButton.setBackgroundResource(R.drawable.yellow_gradient);
                activity.listTwoButton.setVisibility(View.VISIBLE);
                // Same steps as slot 1, with slot number 2 and the word Two.
                orderList.insertRecordExtended(strname, "1", 2, "Two", sdf.format(new Date()));
                orderList.activateAll();
                orderList.clearFlag(2);
                activity.displayOrderItems(orderList.loadItemsExtended(2));

            } else if (activity.listThreeButton.getText().toString().equalsIgnoreCase("")) {
                activity.listThreeButton.setText(strname);
                activity.defaultListButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listOneButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listTwoButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFourButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFiveButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listThreeButton.setBackgroundResource(R.drawable.yellow_gradient);
                activity.listThreeButton.setVisibility(View.VISIBLE);
                orderList.insertRecordExtended(strname, "1", 3, "Three", sdf.format(new Date()));
                orderList.activateAll();
                orderList.clearFlag(3);
                activity.displayOrderItems(orderList.loadItemsExtended(3));

            } else if (activity.listFourButton.getText().toString().equalsIgnoreCase("")) {
                activity.listFourButton.setText(strname);
                activity.defaultListButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listOneButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listTwoButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listThreeButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFiveButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFourButton.setBackgroundResource(R.drawable.yellow_gradient);
                activity.listFourButton.setVisibility(View.VISIBLE);
                orderList.insertRecordExtended(strname, "1", 4, "Four", sdf.format(new Date()));
                orderList.activateAll();
                orderList.clearFlag(4);
                activity.displayOrderItems(orderList.loadItemsExtended(4));

            } else if (activity.listFiveButton.getText().toString().equalsIgnoreCase("")) {
                activity.listFiveButton.setText(strname);
                activity.defaultListButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listOneButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listTwoButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listThreeButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFourButton.setBackgroundColor(activity.getResources().getColor(R.color.border_color));
                activity.listFiveButton.setBackgroundResource(R.drawable.yellow_gradient);
                activity.listFiveButton.setVisibility(View.VISIBLE);
                orderList.insertRecordExtended(strname, "1", 5, "Five", sdf.format(new Date()));
                orderList.activateAll();
                orderList.clearFlag(5);
                activity.displayOrderItems(orderList.loadItemsExtended(5));

            } else {
                // With all five buttons named, nothing is stored and no button changes; only this
                // toast appears.
                Toast.makeText(activity.getBaseContext(), "You can not add new name", Toast.LENGTH_SHORT).show();
            }
            // Reached for any non-empty name, including the no-free-slot case, so the dialog
            // closes even when a sixth list is refused.
            dialog.cancel();

            InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden again from the screen's window once the dialog is gone.
            mgr.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
