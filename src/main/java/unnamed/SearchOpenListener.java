/*
 * Search icon handler: it swaps the hint and the search icon for the input box and the submit
 * button, forces the soft keyboard open and attaches a touch listener to the box. Nothing happens
 * if the input view is missing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchOpenListener implements View.OnClickListener {
    final AccessoryMenuActivity activity;

    SearchOpenListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.partSearchInput != null) {
            activity.partSearchInput.setVisibility(View.VISIBLE);
            activity.searchHint.setVisibility(View.INVISIBLE);
            activity.submitSearchButton.setVisibility(View.VISIBLE);
            activity.openSearchButton.setVisibility(View.INVISIBLE);
            activity.partSearchInput.setFocusable(true);
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard visible until it is hidden explicitly, as
            // SearchSubmitListener does on submit.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // A new touch listener replaces the previous one on each tap of the search icon.
            activity.partSearchInput.setOnTouchListener(new SearchTouchListener(this));
        }
    }
}
