/*
 * Closes the dialog given at construction by dismissing it when the clicked view is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.AccOrderActivity;

public class DismissDialogListener implements View.OnClickListener {
    final AccOrderActivity activity;
    final Dialog dialog;

    public DismissDialogListener(AccOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
