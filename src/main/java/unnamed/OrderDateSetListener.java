/*
 * Handles a date picked for the ManageOrders date range. It stores the picked parts on the screen,
 * builds a Date, formats it with the screen's dateFormat and writes it to the from or to field
 * named by dateField. A to-date before the current from-date, or a from-date after the current
 * to-date, is refused with a toast. If the other field shows All dates, there is no bound and any
 * date is accepted.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.evridex.intellicataloge.ManageOrders;

import java.util.Date;

public class OrderDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ManageOrders orders;

    public OrderDateSetListener(ManageOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        ManageOrders.setPickerYear(this.orders, year);
        ManageOrders.setPickerMonth(this.orders, monthOfYear);
        ManageOrders.setPickerDay(this.orders, dayOfMonth);
        // The Date is rebuilt from the values just stored, so the saved picker parts and the
        // displayed text agree.
        Date date = DialogHelper.buildDate(ManageOrders.getPickerDay(this.orders), ManageOrders.getPickerMonth(this.orders), ManageOrders.getPickerYear(this.orders));
        String formatted = this.orders.dateFormat.format(date);
        Log.d("date", formatted);
        // dateField records which field opened the picker; any value other than toDate or fromDate
        // leaves both fields unchanged.
        if (this.orders.dateField.equalsIgnoreCase("toDate")) {
            if (!this.orders.fromDateText.getText().toString().equalsIgnoreCase("All dates")) {
                // A compareExpiry result of zero or less accepts the pick; a larger result shows
                // the start-date toast.
                if (DialogHelper.compareExpiry(this.orders.fromDateText.getText().toString(), date) <= 0) {
                    this.orders.toDateText.setText(formatted);
                } else {
                    Toast.makeText(this.orders, "Please select date which is greater than or equal to 'Start Date'", Toast.LENGTH_LONG).show();
                }
            } else {
                this.orders.toDateText.setText(formatted);
            }
        } else if (this.orders.dateField.equalsIgnoreCase("fromDate")) {
            if (!this.orders.toDateText.getText().toString().equalsIgnoreCase("All dates")) {
                // Here the test is reversed: zero or more accepts the pick, and a smaller result
                // shows the end-date toast.
                if (DialogHelper.compareExpiry(this.orders.toDateText.getText().toString(), date) >= 0) {
                    this.orders.fromDateText.setText(formatted);
                } else {
                    Toast.makeText(this.orders, "Please select date which is less than or equal to 'End Date'", Toast.LENGTH_LONG).show();
                }
            } else {
                this.orders.fromDateText.setText(formatted);
            }
        }
    }
}
