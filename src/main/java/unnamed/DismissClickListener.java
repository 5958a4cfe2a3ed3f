/*
 * Click handler that dismisses the dialog given at construction; no list, button or database state
 * changes on this path.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.OrderActivity;

public class DismissClickListener implements View.OnClickListener {

    final OrderActivity activity;
    final Dialog dialog;

    public DismissClickListener (OrderActivity  activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
