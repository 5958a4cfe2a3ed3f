/*
 * Click handler that calls LoginActivity.resetFieldsFor with the bound activity and reads nothing
 * from the clicked view.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.LoginActivity;

public class SecondaryLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public SecondaryLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.resetFieldsFor(activity);
    }
}
