package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The "please wait" indicator DialogHelper shows while a request is out. */
public class LoadingDialog {
    private ProgressDialog dialog;

    public LoadingDialog() {
    }

    void show(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the screen that showed it is gone already
            }
        }
        dialog = null;
    }
}
