package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evridex.intellicataloge.PriceCheck;

/**
 * Asks for part number suggestions (request 91) for the text typed into the price check field.
 */
public class PriceCheckTextWatcher implements TextWatcher {
	final PriceCheck activity;

	public PriceCheckTextWatcher(PriceCheck activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.requestAutoComplete(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
