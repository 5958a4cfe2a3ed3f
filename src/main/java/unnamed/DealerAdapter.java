/*
 * Builds one row per DealerInfo with name, rating, review count, region, contact details,
 * distance, hours and address, and hides contact sections that have no data. CallClickListener
 * reads the row position from the call icon's tag, while EmailClickListener and MapClickListener
 * receive it when constructed. The latitude and longitude given to the constructor are not shown;
 * MapClickListener forwards them as the current coordinates.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class DealerAdapter extends ArrayAdapter<DealerInfo>{
	
	Context context;
	ArrayList<DealerInfo> items;
	double latitude,longitude;
	

	public DealerAdapter(Context context, ArrayList<DealerInfo> items,double latitude,double longitude) {
		super(context, R.layout.new_dealer_item_body, items);
		
		this.items = items;
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		
	}
	
	@SuppressLint({ "ViewHolder", "InflateParams" }) @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's default visibility and no earlier hiding carries over.
		View rowView = inflater.inflate(R.layout.new_dealer_item_body, null);
		
		System.out.println();

		
		ImageView icon = (ImageView)rowView.findViewById(R.id.dealer_call_icon);
		TextView name = (TextView)rowView.findViewById(R.id.dealer_name);
		TextView rating = (TextView)rowView.findViewById(R.id.rating);
		TextView review = (TextView)rowView.findViewById(R.id.dealer_reviews);
		TextView country = (TextView)rowView.findViewById(R.id.dealer_country);
		TextView phone = (TextView)rowView.findViewById(R.id.call_tv);
		TextView email = (TextView)rowView.findViewById(R.id.email_tv);
		TextView  web = (TextView)rowView.findViewById(R.id.www);
		
		ImageView emailImage = (ImageView)rowView.findViewById(R.id.email_icon);
		LinearLayout emailLayout = (LinearLayout)rowView.findViewById(R.id.email_dealer);
		LinearLayout callLayout = (LinearLayout)rowView.findViewById(R.id.call_layout);
		TextView distance = (TextView)rowView.findViewById(R.id.distance_text);
		TextView hours = (TextView)rowView.findViewById(R.id.dealer_hours);
		TextView address = (TextView) rowView.findViewById(R.id.dealer_direction);
		ImageView mapIcon = (ImageView)rowView.findViewById(R.id.direction_icon);

		name.setText(items.get(position).name);
		// Concatenating with "" turns the rating and review count into text.
		rating.setText(""+items.get(position).rating);
		review.setText(""+items.get(position).reviewCount);
		country.setText(items.get(position).region);
		phone.setText(items.get(position).phone);
		email.setText(items.get(position).email);
		web.setText(items.get(position).website);
		
		
		
		// A null or empty email hides the whole email section, so the email icon and its listener
		// cannot be reached for that dealer.
		if(items.get(position).email == null || items.get(position).email.equalsIgnoreCase("")){
			emailLayout.setVisibility(LinearLayout.GONE);
		}
		
		if(items.get(position).phone == null || items.get(position).phone.equalsIgnoreCase("")){
			callLayout.setVisibility(LinearLayout.GONE);
		}
		
		// The label is set before the check, so distance must not be null; an empty distance hides
		// both the distance text and the map icon.
		distance.setText("Distance  : "+items.get(position).distance);
		if(items.get(position).distance.equalsIgnoreCase("")){
			distance.setVisibility(TextView.GONE);
			mapIcon.setVisibility(ImageView.GONE);
		}
		
		hours.setText(items.get(position).hours);
		address.setText(items.get(position).address);
		
		// Only the call icon carries the position tag, because CallClickListener is the one
		// handler that reads it from the clicked view.
		icon.setTag(position);
		emailImage.setOnClickListener(new EmailClickListener(this,position));
		icon.setOnClickListener(new CallClickListener(this));
		mapIcon.setOnClickListener(new MapClickListener(this,position));

		return rowView;

	}

}
