/*
 * Turns a category-list response into the category screen's list. It parses a JSON array into maps
 * keyed title, thumb_url and iSLatLevel (plus Desc and FigNo, depending on categoryType). These
 * fill the activity's static allItems and filteredItems lists, and a new CatalogAdapter with
 * CategoryItemClickListener is installed on the list view. For two brand values at type 0 it
 * instead switches to type 1 with the first category's id and requests a reload. Fields it
 * changes, such as categoryType and pathSegment, decide what the next tap does.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.evridex.intellicataloge.AccidentalCategoryActivity;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoadTask implements Runnable {
	final AccidentalCategoryActivity activity;
	final ApiResponse response;

	public CategoryLoadTask(final AccidentalCategoryActivity activity,
			final ApiResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@TargetApi(11)
	@Override
	public void run() {
		// When isSuccess is true the body is only shown as a toast; list building happens only in
		// the other branch.
		if (this.response.isSuccess())
			Toast.makeText(this.activity, response.getBody(),
					Toast.LENGTH_SHORT).show();
		else {
			// Except on the first load the search button is hidden here; the block after the loop
			// may show it again.
			if (!this.activity.firstLoad)
				this.activity.searchButton.setVisibility(View.INVISIBLE);
			if (response.getRawJson() != null) {
				// A parse error is reported to the user; the lists may be left partly filled and
				// the old adapter in place.
				try {
					JSONArray jsonarray = new JSONArray(
							this.response.getRawJson());
					// stage is the number of categories, shown in the header as e.g. "(12)".
					this.activity.stage = jsonarray.length();

					// For this app name at type 0 the header count is hidden.
					if (AppConstants.appName
							.equalsIgnoreCase("Mahindra")
							&& this.activity.categoryType == 0)

					{
						this.activity.headerText.setVisibility(View.INVISIBLE);
					} else {
						this.activity.headerText.setVisibility(View.VISIBLE);
						this.activity.headerText.setText("(" + this.activity.stage + ")");
					}

					// Both static lists are emptied first, so the new response replaces the old
					// rows instead of adding to them.
					AccidentalCategoryActivity.filteredItems.clear();
					AccidentalCategoryActivity.allItems.clear();
					for (int i = 0; i < jsonarray.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject jsonobject = jsonarray.getJSONObject(i);

						map.put("title", jsonobject.getString("CategoryName"));

						// Stores the integer Id as text; a missing key or a non-integer value
						// throws, and control goes to the catch below.
						map.put("thumb_url",
								String.valueOf(jsonobject.getInt("Id")));

						map.put("iSLatLevel",
								String.valueOf(jsonobject
								.getBoolean("iSLatLevel")));

						// Only type 4 rows get a FigNo, so CategoryItemClickListener reads null
						// for it on other types.
						if (this.activity.categoryType == 4) {
							map.put("Desc", "AssemblyInfo");
							map.put("FigNo", jsonobject.getString("FigNo"));
						}

						if (this.activity.categoryType == 0) {
							map.put("Desc", "CategorytypeInfo");
						}

						if (this.activity.categoryType == 1) {
							map.put("Desc", "CategoryInfo");
							
						}

						AccidentalCategoryActivity.filteredItems.add(map);
						AccidentalCategoryActivity.allItems.add(map);
						// filteredItems is re-sorted by title after each addition, so it stays
						// ordered while allItems keeps the response order.
						Collections.sort(
							AccidentalCategoryActivity.filteredItems, new CategoryTitleComparator(this)
						);
						
						// these brands skip the category type level and load its categories directly
						if((this.activity.brand.equals("Mahindra") || this.activity.brand.equals("Maruti")) && this.activity.categoryType == 0) {
	
							// The first category becomes the chosen type, and filteredItems is
							// emptied before reloading. The return on no network leaves the list
							// empty and installs no adapter.
							this.activity.categoryType = 1;
							this.activity.searchButton.setVisibility(View.INVISIBLE);
							this.activity.pathSegment = ((String) map.get("thumb_url"));
							this.activity.categoryTypeId = this.activity.pathSegment;					
							AccidentalCategoryActivity.filteredItems.clear();
							
							if (!DialogHelper
									.isNetworkAvailable(this.activity)) {
								DialogHelper
										.showNoInternetDialog((Context) this.activity);
								return;
							}
				
							AccidentalCategoryActivity.reloadCategories(this.activity);
							AccidentalCategoryActivity.reloadCategories(this.activity);
						}
					}

						// At types 1 and 2 the search button is shown, except for the two brand
						// values at type 1.
						if (this.activity.categoryType == 1
								|| this.activity.categoryType == 2) {
							if((this.activity.brand.equals("Mahindra") || this.activity.brand.equals("Maruti")) && this.activity.categoryType == 1) {
								this.activity.searchButton.setVisibility(View.INVISIBLE);
							}
							else {
								this.activity.searchButton.setVisibility(View.VISIBLE);
							}
						}

						// A fresh adapter over the static filteredItems is installed on each load,
						// and fast scroll and single-choice mode are set again each time.
						this.activity.adapter = new CatalogAdapter(this.activity,
								android.R.id.title, AccidentalCategoryActivity.filteredItems);
						AccidentalCategoryActivity.getListView(this.activity).setAdapter(
								this.activity.adapter);
						AccidentalCategoryActivity.getListView(this.activity)
								.setFastScrollEnabled(true);
						AccidentalCategoryActivity.getListView(this.activity)
								.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

						AccidentalCategoryActivity.getListView(this.activity)
								.setOnItemClickListener(
										new CategoryItemClickListener(this));
					}

				catch (Exception e) {
					// Refreshes the adapter that is still in place, so its rows reflect whatever
					// was cleared or added before the failure.
					if (this.activity.adapter != null)
						this.activity.adapter.notifyDataSetChanged();
					Toast.makeText(this.activity, "Unable to load categories",
							Toast.LENGTH_SHORT).show();
				}

			}

		}

	}
}
