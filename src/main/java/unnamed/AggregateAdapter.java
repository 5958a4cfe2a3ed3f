/*
 * Shows each TreeNode as a row with its name and opens CategoryActivity when the row is tapped.
 * The adapter keeps the user id, language id, model id and breadcrumb description only so that
 * AggregateClickListener can read them off the adapter and forward them with the chosen node.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class AggregateAdapter extends ArrayAdapter<TreeNode> {
	
	Context context;
	ArrayList<TreeNode>items;
	String userId;
	int languageId,modelId;
	String description;

	public AggregateAdapter(Context context,
			ArrayList<TreeNode> items,String userID,int languageId,int modelId,String description) {
		super(context, R.layout.new_agreegrate_list_item, items);
		
		this.context = context;
		this.items = items;
		this.userId = userID;
		this.languageId = languageId;
		this.modelId = modelId;
		this.description = description;
		
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.new_agreegrate_list_item, null);
		TextView agregrateName = (TextView) rowView.findViewById(R.id.aggrgate_name);
		agregrateName.setText(items.get(position).name);
		// The position tag is how AggregateClickListener finds the tapped node in items.
		rowView.setTag(position);
		rowView.setOnClickListener(new AggregateClickListener(this));
		return rowView;
	}
}
