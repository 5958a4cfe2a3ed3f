/*
 * Opens AccidentalSelectedOrder for the tapped row. It passes the row's ID as "iid" plus the
 * adapter's user, country and language ids, reading the row from the button's position tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AccidentalSelectedOrder;

class AssemblySelectedListener implements View.OnClickListener {
	final AssemblyListAdapter adapter;

	AssemblySelectedListener(AssemblyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		String iid = (String) this.adapter.items.get(tag).get("ID");
		Intent i = new Intent(this.adapter.activity, AccidentalSelectedOrder.class);
		i.putExtra("UserID", this.adapter.userId);
		i.putExtra("iid", iid);
		// The "vid" extra is filled from modelId.
		i.putExtra("vid", this.adapter.modelId);
		i.putExtra("cid", this.adapter.countryId);
		i.putExtra("lngid", this.adapter.languageId);
		this.adapter.activity.startActivity(i);
	}
}
