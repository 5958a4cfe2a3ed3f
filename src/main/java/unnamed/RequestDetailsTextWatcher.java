/*
 * Each edit of the search box makes the request details screen filter its items by the box's whole
 * current text, read back from the screen; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evridex.intellicataloge.PartReturnRequestDetails;

/**
 * Filters the request's items by part-number prefix as the search box changes.
 */
public class RequestDetailsTextWatcher implements TextWatcher {
    final PartReturnRequestDetails activity;

    public RequestDetailsTextWatcher(PartReturnRequestDetails activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text comes from activity.searchBox, not from s; both hold the same text only while
        // this watcher is fitted to that box.
        activity.filterItems(activity.searchBox.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
