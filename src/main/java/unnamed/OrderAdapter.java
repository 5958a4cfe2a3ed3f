/*
 * Renders order rows with number, product, quantity, a red price, a coloured status and the first
 * word of the order date, reusing row views through an OrderViewHolder kept in each view's tag.
 * The '#'-separated rights string from AppPreferences is split once in the constructor, and its
 * field at index 6 decides whether the action buttons are shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class OrderAdapter extends ArrayAdapter<OrderItem> {
	
	Context context;
	ArrayList<OrderItem>items;
	AppConfig session;
	LinearLayout container;
	boolean flag = false;
	/** Text colours of the status view as inflated from the layout. */
	private ColorStateList statusDefaultColors;
	String []settings;

	public OrderAdapter(Context context, ArrayList<OrderItem> items,LinearLayout container) {
		super(context, R.layout.order_list_item, items);
		
		this.context = context;
		this.items = items;
		this.container = container;
		session = AppConfig.getInstance();
		
		AppPreferences pref = new AppPreferences(context);
		String rights = pref.getRightsModule();
		// settings needs at least seven fields, since getView reads index 6 and a shorter rights
		// string makes it throw ArrayIndexOutOfBoundsException.
		settings = rights.split("#");

	}
	
	@SuppressLint({ "ViewHolder", "InflateParams" }) @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderViewHolder holder;

		if(convertView == null){

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.order_list_item, null);
			holder = new OrderViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.order_title);
			holder.codeView = (TextView)convertView.findViewById(R.id.order_code);
			holder.nameView = (TextView)convertView.findViewById(R.id.product_name);
			holder.quantityView = (TextView)convertView.findViewById(R.id.product_quantity);
			holder.actionLayout = (LinearLayout)convertView.findViewById(R.id.detail_action_layout);
			holder.priceView = (TextView)convertView.findViewById(R.id.order_price);
			holder.statusView = (TextView)convertView.findViewById(R.id.order_status);
			// Read before any status colour is applied, so status 0 restores the layout's own
			// colour on a recycled row.
			statusDefaultColors = holder.statusView.getTextColors();
			holder.trackButton = (Button)convertView.findViewById(R.id.track_order_button);
			holder.shipmentButton = (Button)convertView.findViewById(R.id.no_track_order_button);
			convertView.setTag(holder);
		}else{
			holder = (OrderViewHolder)convertView.getTag();
		}

		// The date is trimmed and split on single spaces, and only the first token is shown; "A B"
		// gives "A", and a null orderDate throws NullPointerException.
		String [] str = items.get(position).orderDate.trim().split(" ");

		holder.titleView.setText(items.get(position).orderNo);
		holder.nameView.setText(items.get(position).productName);
		holder.quantityView.setText(" "+items.get(position).quantity);
		holder.priceView.setText(session.currencySymbol.trim()+" "+DialogHelper.formatPrice(String.valueOf(items.get(position).orderAmount)));
		holder.priceView.setTextColor(Color.RED);

		// Statuses outside 0 to 4 match no branch and leave the status view's text and colour as
		// they were.
		if(items.get(position).status == 0){
			holder.statusView.setText("Pending");
			holder.statusView.setTextColor(statusDefaultColors);
		}else if(items.get(position).status == 1){
			holder.statusView.setText("In Process");
			holder.statusView.setTextColor(Color.parseColor("#0000FF"));
		}else if(items.get(position).status == 2){
			holder.statusView.setText("Open");
			holder.statusView.setTextColor(Color.parseColor("#FF6600"));
		}else if(items.get(position).status == 3){
			holder.statusView.setText("Close");
			holder.statusView.setTextColor(Color.parseColor("#009933"));
		}else if(items.get(position).status == 4){
			holder.statusView.setText("Cancel");
			holder.statusView.setTextColor(Color.parseColor("#FF0000"));
		}

		// Any value other than "1" hides the action layout.
		if(settings[6].equals("1")){
			
		}else{
			holder.actionLayout.setVisibility(LinearLayout.GONE);
		}

		holder.codeView.setText(str[0]);
        
		// New listeners bound to the current position are set on every bind, so a recycled row
		// acts on the order it now shows.
		holder.shipmentButton.setOnClickListener(new ShipmentClickListener(this,position));
		holder.trackButton.setOnClickListener(new ManageOrderClickListener(this,position));
		
		return convertView;
	}

}
