package unnamed;

import android.content.DialogInterface;

/** The dialog a {@link DialogAction} runs in, as far as the action may touch it. */
final class DialogHandle {
    private final DialogInterface dialog;

    DialogHandle(DialogInterface dialog) {
        this.dialog = dialog;
    }

    void dismiss() {
        this.dialog.dismiss();
    }
}
