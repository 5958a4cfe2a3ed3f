/*
 * Switches the login password field between shown and masked text as the checkbox changes, by
 * changing its input type.
 */
package unnamed;

import android.text.InputType;
import android.widget.CompoundButton;

import com.evridex.intellicataloge.LoginActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    public PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Both input types keep TYPE_CLASS_TEXT; only the variation flag differs between the
            // checked and unchecked states.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
