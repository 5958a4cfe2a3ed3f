/*
 * Shows one image per TextHolder, whose text is given to Picasso as the image source. Rows carry
 * their position as a tag and an EmptyClickListener, so taps have no effect.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evridex.intellicataloge.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<TextHolder>{
	
	Context context;
	ArrayList<TextHolder> items;
	

	public ImageAdapter(Context context, ArrayList<TextHolder> items) {
		super(context, R.layout.new_image_item, items);

		this.context = context;
		this.items = items;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.new_image_item, null);
		
		ImageView imageView = (ImageView)rowView.findViewById(R.id.new_image_item);
		
		// Picasso loads the image asynchronously and fills the ImageView when it arrives; getView
		// returns before the image is shown.
		Picasso.with(context).load(items.get(position).getText()).into(imageView);
		
		rowView.setTag(position);
		rowView.setOnClickListener(new EmptyClickListener(this));
		return rowView;
	}

}
