package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evridex.intellicataloge.AccidentalCategoryActivity;
import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.PartReturnHome;

/**
 * Hands the text of a search box to its screen on every change: the title bar search of the shells
 * asks for part number suggestions, the part return list is filtered by return number and the
 * accidental category list by title.
 */
public class SearchTextWatcher implements TextWatcher {
    final BaseActivity activity;
    final PartReturnHome returnsActivity;
    final AccidentalCategoryActivity categoryActivity;
    final AccessoryMenuActivity accessoryActivity;

    public SearchTextWatcher(BaseActivity activity) {
        this(activity, null, null, null);
    }

    public SearchTextWatcher(PartReturnHome activity) {
        this(null, activity, null, null);
    }

    public SearchTextWatcher(AccidentalCategoryActivity activity) {
        this(null, null, activity, null);
    }

    public SearchTextWatcher(AccessoryMenuActivity activity) {
        this(null, null, null, activity);
    }

    private SearchTextWatcher(BaseActivity activity, PartReturnHome returnsActivity,
            AccidentalCategoryActivity categoryActivity, AccessoryMenuActivity accessoryActivity) {
        this.activity = activity;
        this.returnsActivity = returnsActivity;
        this.categoryActivity = categoryActivity;
        this.accessoryActivity = accessoryActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (returnsActivity != null) {
            returnsActivity.filterReturns(text);
        } else if (categoryActivity != null) {
            categoryActivity.filterList(text);
        } else if (accessoryActivity != null) {
            accessoryActivity.searchParts(text);
        } else {
            activity.searchSuggestions(text);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
