/*
 * Places a phone call to the dealer of the tapped row, using the row position that DealerAdapter
 * stores as the call icon's tag.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
    final DealerAdapter adapter;

    CallClickListener(DealerAdapter dealeradapter) {
	    super();
	    adapter = dealeradapter;
	}

    @Override
    public void onClick(View view) {
        int i = ((Integer)view.getTag()).intValue();
        // ACTION_CALL dials at once and needs the CALL_PHONE permission.
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse((new StringBuilder("tel:")).append(adapter.items.get(i).phone).toString()));
        adapter.context.startActivity(intent);
	}

}
