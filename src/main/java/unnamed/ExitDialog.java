package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the screen it was made for; "Yes" finishes that activity, "No" only closes
 * the dialog.
 */
public class ExitDialog extends AlertDialog {
	final Activity activity;

	public ExitDialog(final Activity activity) {
		super(activity);
		this.activity = activity;
		setMessage("Do you want to exit?");
		setCancelable(true);
		setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		});
		setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
}
