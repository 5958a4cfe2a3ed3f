/*
 * Shows a confirmation alert when the clear control is tapped; nothing is cleared at this step.
 * Yes hands off to ClearOrdersConfirmListener, which reloads the current list through the
 * activity, and Cancel hands off to ClearOrdersCancelListener, which closes the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.evridex.intellicataloge.OrderActivity;
import com.evridex.intellicataloge.R;

public class ClearOrdersClickListener implements View.OnClickListener {

    final OrderActivity activity;

    public ClearOrdersClickListener( OrderActivity   activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        // Title and message text are wrapped in a white font tag and rendered by Html.fromHtml, so
        // the resource strings are read as HTML.
        b.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + activity.getResources().getString(R.string.remove_alert) + "</font>"));
        b.setMessage(Html.fromHtml("<font color='#FFFFFF'>" + activity.getResources().getString(R.string.clear_all_bucket) + "</font>"));

        b.setPositiveButton(activity.getResources().getString(R.string.yes_option),
                new ClearOrdersConfirmListener(this));

        b.setNegativeButton(activity.getResources().getString(R.string.cancel),
                new ClearOrdersCancelListener(this));

        b.show();
    }
}
