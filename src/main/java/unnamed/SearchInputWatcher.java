package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the accessory search field: the clear button is shown while the field holds text and
 * hidden again when it is empty. The suggestions come from the other watcher on the same field.
 */
public class SearchInputWatcher implements TextWatcher {
    final AccessoryMenuActivity activity;

    public SearchInputWatcher(AccessoryMenuActivity activity) {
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
