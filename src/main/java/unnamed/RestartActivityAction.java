/*
 * Dialog action that dismisses the dialog and, unless the activity is SplashPageActivity, restarts
 * it as a new instance of its own class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

final class RestartActivityAction implements DialogAction {
    final Activity activity;

    RestartActivityAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void perform(DialogHandle dialogHandle) {
        dialogHandle.dismiss();
        // Compared by simple class name only, so a class with that name in any package is skipped.
        if (!activity.getClass().getSimpleName().equals("SplashPageActivity")) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
            activity.finish();
            // After finishing, the whole task is moved behind other tasks.
            activity.moveTaskToBack(true);

        }
    }
}
