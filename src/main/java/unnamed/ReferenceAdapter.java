/*
 * Renders reference rows, each a map with "Id", "title" and "RefNo", into reference_summary_grid
 * views with two alternating background colours.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReferenceAdapter extends ArrayAdapter<HashMap<String,String>> {
	Context context;
	ArrayList<HashMap<String,String>> items;
	public ReferenceAdapter(Context context, ArrayList<HashMap<String,String>> items) {
		super(context, R.layout.reference_summary_grid, items);
		this.context = context;
		this.items = items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, and convertView is not reused.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View item = inflater.inflate(R.layout.reference_summary_grid, parent,
				false);
		// Even positions get the first colour and odd ones the second, so rows 0 and 2 match while
		// row 1 differs.
		if(position % 2 == 0){
			item.setBackgroundColor(Color.parseColor("#6eb43a"));
		}else{

			item.setBackgroundColor(Color.parseColor("#9bde6f"));
		}
		TextView obsIdHolder = (TextView) item.findViewById(R.id.obsIdHolder);
		TextView title = (TextView) item.findViewById(R.id.title);
		TextView refNo = (TextView) item.findViewById(R.id.refNo);
		String Id = items.get(position).get("Id");
		String Title = items.get(position).get("title").toString();
		
		// RefNo is trimmed and prefixed with "Ref No.  ", so " 17 " shows "Ref No.  17". A row
		// lacking RefNo or title throws NullPointerException.
		refNo.setText("Ref No.  "+items.get(position).get("RefNo").trim());
		title.setText(Title);
		obsIdHolder.setText(Id);
		// The position tag maps the view back to its entry in items.
		item.setTag(position);
		return item;
	}

}
