package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evridex.intellicataloge.PartSearchActivity;

/**
 * Keeps PartSearchActivity.partNoText equal to the trimmed part number as it is typed. The
 * suggestions themselves are loaded when a model is picked (VariantSpinnerListener).
 */
public class PartNoTextWatcher implements TextWatcher {
	final PartSearchActivity activity;

	public PartNoTextWatcher(PartSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.partNoText = s.toString().trim();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
