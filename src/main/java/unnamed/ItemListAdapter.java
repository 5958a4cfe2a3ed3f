/*
 * Displays each CatalogItem2 as a row showing its category as the code and its description, with
 * no click handling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class ItemListAdapter  extends ArrayAdapter<CatalogItem2>{
	
	ArrayList<CatalogItem2>items;
	Context context;
	
	public ItemListAdapter(Context context, ArrayList<CatalogItem2> items) {
		super(context, R.layout.new_catalog_list_item2, items);
		this.items = items;
		this.context = context;
	}

	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is ignored, so a view is built each
		// time getView runs.
		View rowView = inflater.inflate(R.layout.new_catalog_list_item2, null);
		final LinearLayout body = (LinearLayout) rowView.findViewById(R.id.catalog_model_item_body2);
		TextView catalogCode = (TextView) rowView.findViewById(R.id.catalog_model_code2);
		TextView catalogDescription = (TextView) rowView.findViewById(R.id.catalog_model_description2); 
		
		int ii = position + 1;
		
		// Both texts come straight from the item fields; a null category or description leaves the
		// TextView empty.
		catalogCode.setText(items.get(position).category);
		catalogDescription.setText(items.get(position).description);
		
		return rowView;
	}

}
