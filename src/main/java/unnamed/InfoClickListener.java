/*
 * Handles taps on a row's indicator image: the row position comes from the view tag, and that
 * row's "Id" is used to request alternate parts.
 */
package unnamed;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final PartListAdapter2 adapter;

    InfoClickListener(final PartListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer)view.getTag();

        String partId = adapter.rows.get(position).get("Id");
        DialogHelper.requestAlternateParts(partId,adapter.activity);
    }
}
