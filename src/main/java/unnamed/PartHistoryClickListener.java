package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * History button of a part search result row. Like the history buttons of the other part lists
 * (HistoryClickListener, DateClickListener), it reads the row's start date and the row's part.
 */
class PartHistoryClickListener implements View.OnClickListener {
	final PartResultAdapter adapter;

	PartHistoryClickListener(PartResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		HashMap<String, String> row = adapter.items.get(position);
		String selPartSDate = row.get("S Date");
		String partNo = row.get("Id");
	}
}
