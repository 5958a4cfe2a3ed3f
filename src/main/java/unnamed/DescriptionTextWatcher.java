package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evridex.intellicataloge.PartSearchActivity;

/**
 * Keeps PartSearchActivity.descriptionText equal to the trimmed description as it is typed and
 * asks for description suggestions for it (request 81).
 */
public class DescriptionTextWatcher implements TextWatcher {
	final PartSearchActivity activity;

	public DescriptionTextWatcher(PartSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.descriptionText = s.toString().trim();
		activity.loadDescriptionSuggestions();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
