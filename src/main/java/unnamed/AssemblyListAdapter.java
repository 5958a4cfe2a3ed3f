/*
 * Binds a list of assembly rows (maps keyed ID, FigNo, CategoryName, AMID) to list rows, each with
 * buttons to open, order, select, favourite or delete that assembly. getView tags every button
 * with its row position, and the separate click listener classes read that tag back to find the
 * row in items. Those listeners also use the ids this adapter holds (user, language, country,
 * model, key path) to build intents or requests. Favourite state lives in ItemDatabase: hasNote
 * returning 1 means favourited, which selects the red icon over the white one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.NodeList;

public class AssemblyListAdapter extends BaseAdapter {

		Activity activity;
		/**
		 * Row data shared with the listener classes, which index it by the button's position tag;
		 * DeleteConfirmListener removes entries from it in place.
		 */
		ArrayList<HashMap<String, String>> items;
		private LayoutInflater inflater = null;
		String userId;
		String languageId;
		String countryId;
		String vehicleId;
		String modelId;
		String keyPath;
		NodeList nodes = null;
		/**
		 * Rights flags split from the stored rights string on '#'; getView reads index 4, so the
		 * string must have at least five fields.
		 */
		String[] settings;
		/**
		 * Last hasNote result; 1 means the id is stored as a favourite, any other value means it
		 * is not.
		 */
		Integer favourite = 0;
		ImageButton favouriteButton;
		ItemDatabase favouriteStore;
		/**
		 * ID of the row whose favourite button was last tapped, set by FavouriteToggleListener and
		 * then read by refreshFavourite.
		 */
		String selectedId;
		ImageButton optionButton;
		
		final ArrayList<String> history = new ArrayList<String>();

		
		public AssemblyListAdapter(Activity context,
				ArrayList<HashMap<String, String>> itemList, String userId,
				String lngid, String cid, String vid, String m, String kp) {

			activity = context;
			items = itemList;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.userId = userId;
			this.languageId = lngid;
			this.countryId = cid;
			this.modelId = m;
			this.vehicleId = vid;
			this.keyPath = kp;

			// Rights are read once here, so a later change to the stored preference does not reach
			// an adapter that already exists.
			AppPreferences preferences = new AppPreferences(context);
			settings = preferences.getRightsModule().split("#");
		}

		/**
		 * Builds the order request body for OrderConfirmListener: the id, model id and language id
		 * are sent as integers, and the country and user ids are encrypted with DialogHelper. A
		 * non-numeric value stops filling at that key; the exception is only printed, and the
		 * partly filled object is still returned, e.g. id "12" with modelId "x" yields {"ID":12}.
		 */
		final JSONObject buildRequest(String id) {
			JSONObject object = new JSONObject();
			try {
				object.put("ID", Integer.parseInt(id));
				object.put("ModelId", Integer.parseInt(modelId));
				object.put("iCountryID", DialogHelper.encryptForRequest(countryId));
				object.put("LngId", Integer.parseInt(languageId));
				object.put("UserID", DialogHelper.encryptForRequest(userId));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return object;
		}

		public HashMap<String, String> getRow(int position) {
			return (items.get(position));
		}

		/**
		 * Looks up selectedId, which FavouriteToggleListener sets just before calling this, and
		 * sets the icon on the favouriteButton field. It then asks the list to rebind, so each
		 * visible row re-reads its own state in getView.
		 */
		public void refreshFavourite() {
			favouriteStore = new ItemDatabase(activity, null, null, 1); 
        	
        	favourite = favouriteStore.hasNote(selectedId); 
     		if(favourite.equals(1)) {
     			favouriteButton.setImageResource(R.drawable.wishlist_icon_red);
     		} else {
     			favouriteButton.setImageResource(R.drawable.wishlist_icon_white);
     		}
     		
     		notifyDataSetChanged();
		}
		
		/**
		 * This updates favouriteButton, the button of whichever row was bound last. getView
		 * assigns that field on every bind.
		 */
		public void updateFavourite(String fid) {
			favouriteStore = new ItemDatabase(activity, null, null, 1); 
        	
        	favourite = favouriteStore.hasNote(fid); 
     		if(favourite.equals(1)) {
     			favouriteButton.setImageResource(R.drawable.wishlist_icon_red);
     		} else {
     			favouriteButton.setImageResource(R.drawable.wishlist_icon_white);
     		}
     		
     		notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getRow(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift after a row is deleted.
			return position;
		}

		@Override
		public View getView(int position, View convert, ViewGroup parent) {
			View vi = convert;
			// Reuses a recycled row view when one is offered; its buttons still carry the old tags
			// and listeners, which the steps below replace.
			if (vi == null)
				vi = inflater.inflate(R.layout.accidental_list_row, parent, false);
			
			TextView categoryName =(TextView) vi.findViewById(R.id.accAssembly_name);
			TextView figNo =(TextView) vi.findViewById(R.id.accFigNo);
			
	    	final ImageButton orderButton = (ImageButton) vi.findViewById(R.id.orderButton);
	    	favouriteButton = (ImageButton) vi.findViewById(R.id.favouriteButton);
	    	optionButton = (ImageButton) vi.findViewById(R.id.option);
	    	final ImageButton selectButton = (ImageButton) vi.findViewById(R.id.selectedOrderButton);
	    	final ImageButton openButton = (ImageButton) vi.findViewById(R.id.openOrderButton);


	    	HashMap<String, String> assembly = items.get(position);
			
			    	// For this one app name the order button is hidden whatever the rights say.
			    	if(AppConstants.appName.equals("MahindraUSA")) {
			        	orderButton.setVisibility(View.GONE);
			        } 	     	
		     
		    // Position tags let the shared listener classes find the row. They are reset on every
		    // bind because a recycled view carries its previous position.
		    openButton.setTag(position);
		    orderButton.setTag(position);
	     	favouriteButton.setTag(position);
	     	optionButton.setTag(position);
	     	selectButton.setTag(position);
		 
			categoryName.setText(assembly.get("CategoryName"));
			figNo.setText(assembly.get("FigNo"));
			// Each bind opens an ItemDatabase and queries the favourite state for this row's ID.
			favouriteStore = new ItemDatabase(activity, null, null, 1);
			favourite = favouriteStore.hasNote(assembly.get("ID"));
			favouriteButton.setImageResource(favourite.equals(1) ? R.drawable.wishlist_icon_red : R.drawable.wishlist_icon_white);
			// The fifth rights field must be "1" for ordering; otherwise both the order and select
			// buttons are hidden.
			if(!settings[4].equals("1")) { 
				orderButton.setVisibility(View.GONE);
				selectButton.setVisibility(View.GONE);
			}
			
			// New listener instances are made on each bind. Each holds only the adapter and reads
			// its row from the view tag at click time.
			openButton.setOnClickListener(new AssemblyOpenListener(this));
			orderButton.setOnClickListener(new OrderDialogListener(this));
			selectButton.setOnClickListener(new AssemblySelectedListener(this));
	     	favouriteButton.setOnClickListener(new FavouriteToggleListener(this));
	     	optionButton.setOnClickListener(new DeleteDialogListener(this));
	     	
	     	return vi;
	}


}
