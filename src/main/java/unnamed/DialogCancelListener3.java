/*
 * Cancel button handler for the forgot-password dialog; its click adds nothing to the dialog's own
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {
    final ForgotPasswordClickListener owner;

    DialogCancelListener3(ForgotPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
