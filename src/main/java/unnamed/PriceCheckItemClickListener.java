package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.evridex.intellicataloge.PriceCheck;

/**
 * A suggestion picked in the price check field: the keyboard is hidden so that Go can be pressed.
 */
public class PriceCheckItemClickListener implements AdapterView.OnItemClickListener {
	final PriceCheck activity;

	public PriceCheckItemClickListener(PriceCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
