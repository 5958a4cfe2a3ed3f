/*
 * On a history-button click, reads the clicked row's start date, found by the index in the
 * button's tag, and the adapter's type.
 */
package unnamed;

import android.view.View;

class DateClickListener implements View.OnClickListener{
	final PartListAdapter adapter;
	DateClickListener( PartListAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onClick(View v) {
		int position=(Integer) v.getTag();
		String s=adapter.rows.get(position).get("S Date");
		String type=adapter.type;
	}
}
