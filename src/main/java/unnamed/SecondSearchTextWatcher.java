package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evridex.intellicataloge.BaseActivity;

/**
 * Shows the clear button of the title bar search box while the box holds text, and hides it again
 * once the box is empty.
 */
public class SecondSearchTextWatcher implements TextWatcher {
    final BaseActivity activity;

    public SecondSearchTextWatcher(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
