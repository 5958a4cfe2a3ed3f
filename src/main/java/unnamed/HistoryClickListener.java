/*
 * Click handler for a part row's history button: it reads the row position from the view tag, then
 * that row's start date and the adapter's serial.
 */
package unnamed;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final PartListAdapter2 adapter;

    HistoryClickListener(final PartListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer)view.getTag();

        String selPartSDate = adapter.rows.get(position).get("S Date");
        String serNo = adapter.serial;

    }
}
