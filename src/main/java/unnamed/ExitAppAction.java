/*
 * Dialog action that dismisses the dialog, finishes the given activity and relaunches
 * SplashPageActivity with an "EXIT" extra set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evridex.intellicataloge.SplashPageActivity;

final class ExitAppAction implements DialogAction {
    final Activity activity;

    ExitAppAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void perform(DialogHandle dialogHandle) {
        dialogHandle.dismiss();
        activity.finish();
        Intent intent = new Intent(activity, SplashPageActivity.class);
        // NEW_TASK with CLEAR_TOP puts the splash screen on top of a cleared stack, and NO_HISTORY
        // with EXCLUDE_FROM_RECENTS keeps it out of the back stack and the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("EXIT", true);
        activity.startActivity(intent);
    }
}
