/*
 * Opens TrackerActivity for the dealer at a fixed row position, sending the dealer's coordinates
 * and name together with the coordinates the DealerAdapter was built with.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.TrackerActivity;

class MapClickListener implements View.OnClickListener {
    final DealerAdapter adapter;
    final int position;

    MapClickListener(DealerAdapter dealeradapter, int i) {
    super();
	adapter = dealeradapter;
	position = i;
	}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TrackerActivity.class);
        // The stored latitude and longitude are strings; an empty or non-numeric value makes
        // parseDouble throw NumberFormatException and a null makes it throw NullPointerException.
        double d = Double.parseDouble(adapter.items.get(position).latitude);
        double d1 = Double.parseDouble(adapter.items.get(position).longitude);
        intent.putExtra("lat1", d);
        intent.putExtra("lng1", d1);
        intent.putExtra("dealer_name", adapter.items.get(position).name);
        intent.putExtra("current_lat1", adapter.latitude);
        intent.putExtra("current_lng1", adapter.longitude);
        adapter.context.startActivity(intent);
	}
	
}
