/*
 * Starts the export-and-email flow from the order screen. The activity first writes its orders to
 * CSV; unless its exportStatus then equals 1, an alert is built with an e-mail field filled from
 * saved preferences. Send passes that field to EmailSendClickListener and Cancel goes to
 * CancelClickListener, and both keep this listener as their owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import com.evridex.intellicataloge.OrderActivity;
import com.evridex.intellicataloge.R;

import java.util.Date;

public class OrderAddClickListener implements View.OnClickListener {

    final OrderActivity activity;

    public OrderAddClickListener (OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.exportOrdersToCsv();
        // The export runs before this check, so when exportStatus equals 1 afterwards, no dialog
        // appears at all.
        if (!activity.exportStatus.equals(1)) {

            final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + activity.getResources().getString(R.string.email_alert_title) + "</font>"));
            String formattedDate = DateFormat.getDateFormat(activity).format(new Date());

            // selectedLabel is written onto the activity, so it stays there after the dialog
            // closes; it is the file_name string followed by today's date in the device's date
            // format.
            activity.selectedLabel = activity.getResources().getString(R.string.file_name) + formattedDate;
            alert.setMessage(Html.fromHtml("<font color='#FFFFFF'>" + activity.getResources().getString(R.string.email_alert_title1)
                    + activity.selectedLabel + "</font>"));
            final EditText input = new EditText(activity);
            alert.setView(input);
            AppPreferences appPrefs = new AppPreferences(activity);
            String savedId = appPrefs.getEmail();
            // The last saved address is put in the field; the hint set next only shows when that
            // saved text is empty.
            input.setText(savedId);

            input.setHint(activity.getResources().getString(R.string.edt_email_id));

            alert.setPositiveButton(activity.getResources().getString(R.string.send),
                    new EmailSendClickListener(this, input));

            alert.setNegativeButton(activity.getResources().getString(R.string.cancel),
                    new CancelClickListener(this));

            alert.show();
        }
    }
}
