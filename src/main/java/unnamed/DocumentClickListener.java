/*
 * Loads details for a tapped document through the Literatuer activity, which must be the adapter's
 * context; the document name is also stored in the static lastQuery before the call.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.Literatuer;

class DocumentClickListener implements View.OnClickListener {
    final DocumentAdapter adapter;

    DocumentClickListener(DocumentAdapter documentadapter) {
	    super();
	    adapter = documentadapter;
	}

    @Override
    public void onClick(View view) {
        int i = ((Integer)view.getTag()).intValue();
        Literatuer.lastQuery = adapter.items.get(i).name;
        ((Literatuer)adapter.context).loadModelDetails(adapter.items.get(i).id, Literatuer.lastQuery);
	}

}
