/*
 * Shows plain strings in a spinner-style row with the text centred. Only getView centres the text;
 * drop-down rows are built by ArrayAdapter's own getDropDownView from the layout passed to the
 * constructor, so they keep the layout's gravity.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class StringListAdapter extends ArrayAdapter<String> {
	
	Context context;
	ArrayList<String> items;

	public StringListAdapter(Context context,
			ArrayList<String> items) {
		super(context, R.layout.spinner_dropdown_item_horizontal, items);
		
		this.context = context;
		this.items = items;		
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	 return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated for each call, ignoring convertView.
		View rowView = inflater.inflate(R.layout.spinner_dropdown_item_horizontal, null);
		final TextView id = (TextView) rowView.findViewById(R.id.spinner_item_text);
		id.setText(items.get(position));
		id.setGravity(Gravity.CENTER);
		return rowView;
		
	}
}
