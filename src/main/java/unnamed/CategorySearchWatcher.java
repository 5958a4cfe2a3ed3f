package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evridex.intellicataloge.CategoryActivity;

/**
 * Filters the category list of a CategoryActivity as the search box text changes.
 */
public class CategorySearchWatcher implements TextWatcher {
	final CategoryActivity activity;

	public CategorySearchWatcher(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterList(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
