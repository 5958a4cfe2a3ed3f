/*
 * Starts CategoryActivity for the tapped aggregate row, packing the adapter's ids and a lengthened
 * breadcrumb into the intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.CategoryActivity;

class AggregateClickListener implements View.OnClickListener {
    final AggregateAdapter adapter;

    AggregateClickListener(AggregateAdapter aggregateadapter) {
	    super();
	    adapter = aggregateadapter;
	}

    @Override
    public void onClick(View view) {
        // The tag must be the Integer position set by AggregateAdapter.getView; any other tag
        // fails the cast.
        int i = ((Integer)view.getTag()).intValue();
        Intent intent = new Intent(adapter.context, CategoryActivity.class);
        intent.putExtra("CID", 4);
        intent.putExtra("modelID", adapter.modelId);
        intent.putExtra("AgggrerateID", adapter.items.get(i).size);
        intent.putExtra("UserID", adapter.userId);
        intent.putExtra("lngid", String.valueOf(adapter.languageId));
        intent.putExtra("ComeFrom", "AggregrateScreen");
        // String.valueOf turns a null description into "null"; a description "A>>B" and item name
        // "C" give "A>>B>>C".
        intent.putExtra("discreption", (new StringBuilder(String.valueOf(adapter.description))).append(">>").append(adapter.items.get(i).name).toString());
        adapter.context.startActivity(intent);
    }
}
