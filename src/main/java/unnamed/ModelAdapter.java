/*
 * Lists ItemTreeNode models by code and name and opens the Agreegrate activity for the tapped one
 * through ModelClickListener. The listener reads the row position from the view's tag and the ids
 * from this adapter's fields.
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

public class ModelAdapter extends ArrayAdapter<ItemTreeNode>{
	
	ArrayList<ItemTreeNode>items;
	Context context;
	String userId;
	String lonId;

	/**
	 * lonId and userId are not displayed. ModelClickListener forwards them as longID (a number) and
	 * UserId.
	 */
	public ModelAdapter(Context context, ArrayList<ItemTreeNode> items,String userId,String lonId) {
		super(context, R.layout.model_list_item, items);
		
		this.items = items;
		this.context = context;
		this.userId = userId;
		this.lonId = lonId;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a fresh row and attaches a new listener; convertView is not reused.
		View rowView = inflater.inflate(R.layout.model_list_item, null);
		
		TextView modelCode = (TextView) rowView.findViewById(R.id.model_code);
		TextView  modelDescription = (TextView) rowView.findViewById(R.id.model_description); 
		
		modelCode.setText(items.get(position).code);
		modelDescription.setText(items.get(position).name);
		
		// The tag holds the position that ModelClickListener casts back to an Integer.
		rowView.setTag(position);
		
		rowView.setOnClickListener(new ModelClickListener(this));
		return rowView;
	}

}
