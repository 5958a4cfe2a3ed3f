/*
 * Row click handler holding the position fixed at bind time; the adapter's activity must be a
 * HotsPotActivity or the cast throws.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.HotsPotActivity;

class RowClickListener implements View.OnClickListener{
	final PartListAdapter adapter;
	final int position;
	RowClickListener(PartListAdapter adapter,int p){
		this.adapter=adapter;
		this.position=p;
	}
	@Override
	public void onClick(View v) {
		((HotsPotActivity)adapter.activity).showEntry(position,"RowSelected");
	}
}
