/*
 * Closes the dialog and clears the global IntelliApp.useStorePostalCode flag, so cancelling always
 * leaves that flag off.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evridex.intellicataloge.IntelliApp;

final class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCancelClickListener(Dialog CustomDialog) {
        this.dialog = CustomDialog;
    }

    @Override
    public void onClick(View view) {
        IntelliApp.useStorePostalCode = false;
        this.dialog.cancel();
    }
}
