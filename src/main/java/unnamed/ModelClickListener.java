/*
 * Starts the Agreegrate activity for the tapped model, sending its name, id, the adapter's ids and
 * a breadcrumb string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.Agreegrate;

class ModelClickListener implements View.OnClickListener {
    final ModelAdapter adapter;

    ModelClickListener(ModelAdapter modeladapter) {
	    super();
	    adapter = modeladapter;
	}

    @Override
    public void onClick(View view) {
        int i = ((Integer)view.getTag()).intValue();
        Intent intent = new Intent(adapter.context, Agreegrate.class);
        intent.putExtra("ModelName", adapter.items.get(i).name);
        intent.putExtra("ModelID", adapter.items.get(i).id);
        // lonId must parse as an int; otherwise Integer.parseInt throws NumberFormatException
        // before the activity starts.
        intent.putExtra("longID", Integer.parseInt(adapter.lonId));
        intent.putExtra("UserId", adapter.userId);
        // Label "A", code "B" and name "C" give "A>>B>>C"; a null label becomes "null".
        intent.putExtra("discreption", (new StringBuilder(String.valueOf(adapter.items.get(i).label))).append(">>").append(adapter.items.get(i).code).append(">>").append(adapter.items.get(i).name).toString());
        adapter.context.startActivity(intent);
    }
}
