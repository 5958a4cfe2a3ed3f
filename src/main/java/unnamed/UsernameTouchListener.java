package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evridex.intellicataloge.LoginActivity;

/**
 * Catches the tap on the user name field before the keyboard is called: the field becomes
 * focusable in touch mode only once it is touched.
 */
public class UsernameTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    public UsernameTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.usernameInput.setFocusableInTouchMode(true);
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling.
        return false;
    }
}
