package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.evridex.intellicataloge.PriceCheck;

import java.util.ArrayList;

/**
 * Runs on the UI thread for PriceCheck replies: 91 gives the part number suggestions of the field,
 * 89 (PartPriceAll) the part's name, stock and price, with every line of the reply in the list.
 */
public class PriceCheckResponseRunnable implements Runnable {
	final PriceCheck activity;
	final ApiResponse response;
	final int requestCode;

	public PriceCheckResponseRunnable(PriceCheck activity, ApiResponse response, int requestCode) {
		this.activity = activity;
		this.response = response;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		DialogHelper.dismissLoading();
		if (response.isSuccess()) {
			Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
		} else if (requestCode == 91) {
			ArrayList<String> partNumbers = ResponseParser.parsePartNumbers(response.getRawJson());
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					android.R.layout.select_dialog_item, partNumbers);
			activity.partNoInput.setAdapter(adapter);
			// Filters the new list by the text typed so far; the field shows the drop-down when
			// the filter completes.
			adapter.getFilter().filter(activity.partNoInput.getText(), activity.partNoInput);
		} else if (requestCode == 89) {
			ArrayList<PropertyRecord> prices = ResponseParser.parsePartPriceStrings(response.getRawJson());
			if (prices.size() > 0) {
				// caption: part number, hint: description, note: availability, code: price.
				PropertyRecord first = prices.get(0);
				activity.nameText.setText(first.hint);
				activity.stockText.setText(first.note);
				activity.priceText.setText(AppConfig.getInstance().currencySymbol.trim() + " "
						+ DialogHelper.formatPrice(first.code));
				activity.resultList.setAdapter(new StockItemAdapter(activity, prices));
			} else {
				Toast.makeText(activity, "Part Not Found! ", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
