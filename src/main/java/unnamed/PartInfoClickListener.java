/*
 * Handles a tap on a part row's info button. It reads the row index from the button's tag, takes
 * the first ';'-separated field of that entry, trimmed, as the part code, and passes it to
 * DialogHelper.requestAlternateParts.
 */
package unnamed;

import android.view.View;

class PartInfoClickListener implements View.OnClickListener {
	final PartsListAdapter2 adapter;

	PartInfoClickListener(PartsListAdapter2 partsListAdapter) {
		this.adapter =  partsListAdapter;
	}
	@Override
	public void onClick(View view) {

		int indexNo = (Integer) view.getTag();

		String rawEntry = adapter.items.get(indexNo);

		String[] fields = rawEntry.split(";");

		DialogHelper.requestAlternateParts(fields[0].trim(), adapter.activity);

	}
}
