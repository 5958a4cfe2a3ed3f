/*
 * Toggles the favourite state of the tapped assembly row in ItemDatabase. It sets the adapter's
 * selectedId from the row, deletes the stored note when hasNote reports 1 and otherwise inserts a
 * new FavouriteItem. It then calls refreshFavourite to update the icon and shows a toast.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.R;

import java.util.Date;

class FavouriteToggleListener implements View.OnClickListener {
	final AssemblyListAdapter adapter;

	FavouriteToggleListener(AssemblyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.favouriteStore = new ItemDatabase(adapter.activity, null, null, 1);

		int tag = (Integer) v.getTag();
		adapter.selectedId = (String) adapter.items.get(tag).get("ID");
		String figNo = (String) adapter.items.get(tag).get("FigNo");
		String categoryName = (String) adapter.items.get(tag).get("CategoryName");
		

		if (adapter.favouriteStore.hasNote(adapter.selectedId).equals(1)) {
			adapter.favouriteStore.deleteNote(adapter.selectedId);
			adapter.refreshFavourite();
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.activity,
					adapter.activity.getString(R.string.favourite_removed),
					Toast.LENGTH_SHORT).show();
		} else {
			// The new entry's id is the row ID, an underscore and today's date in the device's
			// short date format, so the same row favourited on different days gets different ids.
			String date = DateFormat.getDateFormat(adapter.activity).format(new Date()).toString();
			String fId = adapter.selectedId + "_" + date;
			// The stored name carries the full breadcrumb, e.g. key path "A>>B" and name "C"
			// become "A>>B >>C".
			categoryName = adapter.keyPath + " >>" + categoryName;
			FavouriteItem newFavourite = new FavouriteItem(fId,
					adapter.selectedId, date, categoryName, figNo, adapter.modelId, adapter.modelId);
			adapter.favouriteStore.insertNote(newFavourite);

			adapter.refreshFavourite();
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.activity,
					adapter.activity.getString(R.string.favourite_added),
					Toast.LENGTH_SHORT).show();
		}

	}

}
