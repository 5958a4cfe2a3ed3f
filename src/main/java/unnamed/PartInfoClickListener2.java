/*
 * On an illustration-icon click, passes the tagged row's "Id" to
 * DialogHelper.requestAlternateParts with the adapter's activity.
 */
package unnamed;

import android.view.View;

class PartInfoClickListener2 implements View.OnClickListener{
	final PartListAdapter adapter;
	PartInfoClickListener2(PartListAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onClick(View v) {
		int pos=(Integer) v.getTag();
		DialogHelper.requestAlternateParts(adapter.rows.get(pos).get("Id"), adapter.activity);
	}
}
