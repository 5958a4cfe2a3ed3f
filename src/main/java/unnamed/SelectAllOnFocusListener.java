/*
 * Focus listener for a forgot-password dialog field. When the field gains focus, it selects all
 * its text and toggles the soft keyboard through the activity's input method service.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SelectAllOnFocusListener implements View.OnFocusChangeListener {
    final ForgotPasswordClickListener owner;
    final EditText text;

    SelectAllOnFocusListener(ForgotPasswordClickListener owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            text.selectAll();
            ((InputMethodManager) owner.activity.getSystemService("input_method")).toggleSoftInput(2, 0);
        }
    }
}
