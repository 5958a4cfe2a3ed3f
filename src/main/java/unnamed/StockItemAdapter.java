/*
 * Lists stock records with caption, formatted price, quantity and a coloured availability status,
 * and hides price and quantity when the rights string does not enable them. The rights string from
 * AppPreferences is split on '#' once in the constructor, and only its field at index 6 is used.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class StockItemAdapter extends ArrayAdapter<PropertyRecord> {
	
	Context context;
	ArrayList<PropertyRecord> items;
	String []options;

	public StockItemAdapter(Context context, ArrayList<PropertyRecord> items) {
		super(context, R.layout.new_stock_item_body, items);
		
		this.context = context;
		this.items = items;
		
		AppPreferences pref = new AppPreferences(context);
		String right = pref.getRightsModule();
		options = right.split("#");
		
	}
	
	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.new_stock_item_body, null);
		
		  TextView caption = (TextView) rowView.findViewById(R.id.stock_item_code);
		  TextView price = (TextView) rowView.findViewById(R.id.stock_item_price);
		  TextView quantity = (TextView) rowView.findViewById(R.id.stock_item_quantity);
		  TextView status = (TextView) rowView.findViewById(R.id.stock_item_status);
		  LinearLayout price_and_quntity = (LinearLayout)rowView.findViewById(R.id.show_price_and_quantity);
		
		  caption.setText(items.get(position).caption);
		  // The price comes from the record's code field, trimmed and prefixed with the trimmed
		  // currency symbol and a space; quantity is taken from the height field.
		  price.setText(AppConfig.getInstance().currencySymbol.trim()+" "+DialogHelper.formatPrice(items.get(position).code.trim()));
		  quantity.setText(String.valueOf(items.get(position).height));
		  
		  // The note is trimmed and compared ignoring case, so " in stock " matches the first
		  // branch while the untrimmed note is displayed; notes other than the three known ones
		  // get no text or colour here, and a null note throws NullPointerException.
		  if(items.get(position).note.trim().equalsIgnoreCase("In Stock")){
		   
		   status.setTextColor(Color.parseColor("#008000"));
		    status.setText(items.get(position).note);
		  }else if(items.get(position).note.trim().equalsIgnoreCase("Sold Out")){
		    
		    status.setText(items.get(position).note);
		    status.setTextColor(Color.RED);
		   }else if(items.get(position).note.trim().equalsIgnoreCase("Limited Availability")){
		     
		   status.setText(items.get(position).note);
		   status.setTextColor(Color.parseColor("#FFA500"));
		   }
		   
		  if(options[6].equals("1")){
			  
		  }else{
			  price_and_quntity.setVisibility(LinearLayout.GONE);
		  }  
		  
		  return rowView;
	}

}
