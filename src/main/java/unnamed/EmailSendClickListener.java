package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.evridex.intellicataloge.OrderActivity;
import com.evridex.intellicataloge.R;

/**
 * The "send" button of the export dialog: mails the CSV file just written by
 * OrderActivity.exportOrdersToCsv to the address typed in the dialog, with the export label as
 * subject.
 */
class EmailSendClickListener implements DialogInterface.OnClickListener {

    final OrderAddClickListener owner;
    final EditText emailInput;

    EmailSendClickListener(OrderAddClickListener orderAddClickListener, EditText input) {
        this.owner = orderAddClickListener;
        this.emailInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        OrderActivity activity = owner.activity;
        String address = emailInput.getText().toString().trim();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.selectedLabel);
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.exportFile));
        emailIntent.setType("text/csv");

        activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.send)));
    }
}
