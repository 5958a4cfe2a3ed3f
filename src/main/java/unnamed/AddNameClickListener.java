/*
 * Adds a named order slot, taking the name from a dialog's text field and putting it on the first
 * of the activity's five slot buttons whose label is still blank. The buttons are checked in order
 * one to five. The chosen button gets the name, the login_button drawable and visibility, while
 * buttonDefault and the other four go back to the icon colour. The slot number, 1 to 5, is then
 * inserted into ItemDatabase with the name and today's date, passed to setStatus, and its items
 * are loaded into the activity's list. When all five labels are filled, a toast refuses the name;
 * in every non-empty case the dialog is cancelled and the keyboard hidden.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evridex.intellicataloge.AccOrderActivity;
import com.evridex.intellicataloge.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddNameClickListener implements View.OnClickListener {
    final AccOrderActivity activity;
    final EditText nameField;
    final Dialog dialog;

    public AddNameClickListener(AccOrderActivity activity, EditText nameField, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The "MM dd yyyy" pattern gives a two-digit month, a two-digit day and a four-digit year
        // separated by spaces. It is formatted at insert time, so the stored date is the moment of
        // the click.
        SimpleDateFormat sdfOutPutToSend = new
                SimpleDateFormat("MM dd yyyy");
        // A fresh ItemDatabase is built on each click, and the insert, status and load calls below
        // all go through this one instance.
        ItemDatabase orderStore = new ItemDatabase(activity, null, null, 1);
        String name = nameField.getEditableText().toString();
        // Only the exact empty string is rejected; a name made only of spaces passes and is stored
        // as typed. After the toast the dialog stays open for another try.
        if (name.equals("")) {
            Toast.makeText(activity, "Please Enter The Name", Toast.LENGTH_SHORT).show();
        } else {
            // The keyboard is hidden from the part number and quantity fields first; the screen's
            // window is handled after the dialog is cancelled.
            InputMethodManager qwe = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            qwe.hideSoftInputFromWindow(activity.partNumberInput.getWindowToken(), 0);
            qwe.hideSoftInputFromWindow(activity.quantityInput.getWindowToken(), 0);
            // A slot counts as free when its button text is empty, and the first free one wins.
            // Example: with buttonOne and buttonTwo named and buttonThree blank, the name lands on
            // buttonThree and is stored with slot 3 and label "Three".
            if (activity.buttonOne.getText().toString().equalsIgnoreCase("")) {
                activity.buttonOne.setText(name);
                // buttonDefault and the other slot buttons are reset to the icon colour, so only
                // the new slot carries the drawable set below.
                activity.buttonDefault.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonTwo.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonThree.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFour.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFive.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonOne.setBackgroundResource(R.drawable.login_button);
                activity.buttonOne.setVisibility(Button.VISIBLE);
                // The slot number here must match the one passed to setStatus and loadItemsById
                // below; "1" and the label "One" are stored with it.
                orderStore.insertRecord(name, "1", 1, "One",
                        sdfOutPutToSend.format(new Date()));
                // deactivateAll is called before setStatus, so the status write for this slot
                // comes last; swapping the two would let deactivateAll run after it.
                orderStore.deactivateAll();
                orderStore.setStatus(1);
                activity.displayItems(orderStore.loadItemsById(1));
            } else if (activity.buttonTwo.getText().toString().equalsIgnoreCase("")) {
                activity.buttonTwo.setText(name);
                activity.buttonDefault.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonOne.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonThree.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFour.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFive.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonTwo.setBackgroundColor(Color.BLUE);
                activity.buttonTwo.setBackgroundResource(R.drawable.login_button);
                activity.buttonTwo.setVisibility(Button.VISIBLE);
                orderStore.insertRecord(name, "1", 2, "Two",
                        sdfOutPutToSend.format(new Date()));
                orderStore.deactivateAll();
                orderStore.setStatus(2);
                activity.displayItems(orderStore.loadItemsById(2));
            } else if (activity.buttonThree.getText().toString().equalsIgnoreCase("")) {
                activity.buttonThree.setText(name);
                activity.buttonDefault.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonOne.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonTwo.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonFour.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFive.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonThree.setBackgroundResource(R.drawable.login_button);
                activity.buttonThree.setVisibility(Button.VISIBLE);
                orderStore.insertRecord(name, "1", 3, "Three",
                        sdfOutPutToSend.format(new Date()));
                orderStore.deactivateAll();
                orderStore.setStatus(3);
                activity.displayItems(orderStore.loadItemsById(3));
            } else if (activity.buttonFour.getText().toString().equalsIgnoreCase("")) {
                activity.buttonFour.setText(name);
                activity.buttonDefault.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonOne.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonTwo.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonThree.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFive.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFour.setBackgroundResource(R.drawable.login_button);
                activity.buttonFour.setVisibility(Button.VISIBLE);
                orderStore.insertRecord(name, "1", 4, "Four",
                        sdfOutPutToSend.format(new Date()));
                orderStore.deactivateAll();
                orderStore.setStatus(4);
                activity.displayItems(orderStore.loadItemsById(4));
            } else if (activity.buttonFive.getText().toString().equalsIgnoreCase("")) {
                activity.buttonFive.setText(name);
                activity.buttonDefault.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonOne.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonTwo.setBackgroundColor(activity.getResources().getColor(R.color.iconcolor));
                activity.buttonThree.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFour.setBackgroundColor(activity.getResources().getColor(					R.color.iconcolor));
                activity.buttonFive.setBackgroundResource(R.drawable.login_button);
                // The date goes into a local before insertRecord, which stores the same value as
                // the inline format in the other branches.
                String date = sdfOutPutToSend.format(new Date());
                activity.buttonFive.setVisibility(Button.VISIBLE);
                orderStore.insertRecord(name, "1", 5, "Five", date);
                orderStore.deactivateAll();
                orderStore.setStatus(5);
                activity.displayItems(orderStore.loadItemsById(5));
            } else {
                // With all five labels set, nothing is written, but the dialog is still cancelled
                // below and the typed name is lost.
                Toast.makeText(activity.getBaseContext(), "You can not add new name", Toast.LENGTH_SHORT).show();
            }
            // Reached for every non-empty name, whether or not a slot was free.
            dialog.cancel();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            // This second hide uses the screen's window once the dialog is gone.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


}
