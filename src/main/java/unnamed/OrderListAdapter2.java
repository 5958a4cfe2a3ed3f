/*
 * List adapter for the items of one order, which binds each CatalogItem to a row showing its
 * description, part number, quantity and price. Each row carries two image buttons tagged with the
 * row position. The button with id btnDeleteItem opens the delete confirmation, and the one with
 * id btnEditItem opens the quantity dialog. Those listeners use the adapter's package fields
 * (activity, items, orderId, selectedItemName) as shared state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.List;

public class OrderListAdapter2 extends BaseAdapter
{
 	/**
 	 * Part number of the row whose button was clicked last; the row listeners write it and the
 	 * dialog confirm handlers read it.
 	 */
 	String selectedItemName;
 	Activity activity;
 	List<CatalogItem> items;
 	public String orderId;
 	/**
 	 * Fields of the rights string split on '#'; getView reads field 6, so the string needs at
 	 * least seven fields.
 	 */
 	String[] settings;
 	AppConfig prefs;
 	/**
 	 * Reassigned on every getView call, so these hold the buttons of the row bound most recently.
 	 */
 	ImageButton editButton;
 	ImageButton deleteButton;
 	/**
 	 * Each adapter holds the inflater of the activity it was constructed with.
 	 */
 	private LayoutInflater inflater = null;

 	public OrderListAdapter2(Activity a, List<CatalogItem> i, String order)
 	{
  		activity = a;
  		items = i;
  		orderId = order;
  		prefs = AppConfig.getInstance();
  		settings = new AppPreferences(activity).getRightsModule().split("#");
  		inflater = (LayoutInflater) activity
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 	}

 	@Override
 	public int getCount()
 	{
  		return items.size();
 	}

 	@Override
 	public Object getItem(int position)
 	{
  		return items.get(position);
 	}

 	@Override
 	public long getItemId(int position)
 	{
  		return position;
 	}

 	@Override
 	public View getView(int position, View convertView, ViewGroup parent)
 	{
  		final int pos = position;
  		View currentView = convertView;
  		// A recycled row is reused, and its child views are looked up again on each bind.
  		if (currentView == null)
  			currentView = inflater.inflate(R.layout.order_listadapter_item, parent, false);
  		LinearLayout deviceInfo = (LinearLayout) currentView
    				.findViewById(R.id.device_info);
  		TextView description = (TextView) currentView
    				.findViewById(R.id.txtDescription);
  		TextView partNo = (TextView) currentView.findViewById(R.id.txtPartNo);
  		TextView quantity = (TextView) currentView
    				.findViewById(R.id.txtQuantity);
  		TextView price = (TextView) currentView.findViewById(R.id.txtPrice);
  		TextView lbl = (TextView) currentView.findViewById(R.id.lblUnitPrice);
  		TextView unit = (TextView) currentView.findViewById(R.id.txtSizeUnit);
  		editButton = (ImageButton) currentView.findViewById(R.id.btnDeleteItem);
  		editButton.setTag(Integer.valueOf(pos));
  		deleteButton = (ImageButton) currentView.findViewById(R.id.btnEditItem);
  		deleteButton.setTag(Integer.valueOf(pos));
 		deviceInfo.setVisibility(View.GONE);

  		CatalogItem currentCatalogItem = items.get(position);
		description.setText(currentCatalogItem.getDescription());
		partNo.setText(currentCatalogItem.getPartNumber());
		quantity.setText(String.valueOf(currentCatalogItem.getQuantity()));
		// The price text is the trimmed currency symbol, a space, then the item's trimmed note
		// passed through DialogHelper.formatPrice.
		price.setText(prefs.currencySymbol.trim() + " "
			 	+ DialogHelper.formatPrice(currentCatalogItem.getNote().trim()));

		if(!settings[6].equals("1")){
			price.setVisibility(View.GONE);				
		  	unit.setVisibility(View.GONE);
		  	lbl.setVisibility(View.GONE);}
		
  		editButton.setOnClickListener(new EditButtonListener(this));
  		deleteButton.setOnClickListener(new QuantityButtonListener(this));
  		return currentView;
 	}
}
