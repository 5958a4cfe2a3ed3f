package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.PartSearchActivity;
import com.evridex.intellicataloge.PartSearchResultActivity;
import com.evridex.intellicataloge.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs on the UI thread for PartSearchResultActivity replies: 80 appends a page of parts to the
 * list (the same row keys PartSearchResponseHandler builds), 44 shows the alternate parts of a
 * row, 45 and 43 the order dialog of a row's part.
 */
public class PartSearchResponseRunnable implements Runnable {
	final PartSearchResultActivity activity;
	final ApiResponse response;
	final int requestCode;

	public PartSearchResponseRunnable(PartSearchResultActivity activity, ApiResponse response, int requestCode) {
		this.activity = activity;
		this.response = response;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		DialogHelper.dismissLoading();
		if (response.isSuccess()) {
			Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
			if (requestCode == 80) {
				activity.resultList.removeFooterView(activity.loadingView);
			}
		} else if (requestCode == 44) {
			ArrayList<PropertyRecord> partItems = ResponseParser.parsePartPriceStrings(response.getRawJson());
			if (partItems.size() > 0)
				DialogHelper.showPartNumberList(activity, partItems);
			else
				Toast.makeText(activity, "Part Not Found! ", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 45) {
			// A row's order button: the part in stock (or with no status) opens its order dialog,
			// any other status asks for the parts offered instead (43), as SearchResultRunnable does.
			ArrayList<ProductDetail> stock = ResponseParser.parseStockList(response.getRawJson());
			if (stock.size() == 0) {
				Toast.makeText(activity, "Part not availbale", Toast.LENGTH_SHORT).show();
			} else if (stock.get(0).description.equals("In Stock") || stock.get(0).description.equalsIgnoreCase("Limited Availability")
					|| stock.get(0).description.equals("null") || stock.get(0).description.equals("")) {
				DialogHelper.showPartDetails(stock.get(0), null, activity);
			} else {
				DialogHelper.fetchAlternateParts(activity, stock.get(0));
			}
		} else if (requestCode == 43) {
			DialogHelper.showPartDetails(null, ResponseParser.parsePartListings(response.getRawJson()), activity);
		} else if (requestCode == 80) {
			activity.resultList.removeFooterView(activity.loadingView);
			try {
				JSONArray partArray = new JSONArray(response.getRawJson());
				for (int i = 0; i < partArray.length(); i++) {
					HashMap<String, String> part = new HashMap<String, String>();
					JSONObject partObject = partArray.getJSONObject(i);
					part.put("Id", partObject.getString("partNumber"));
					part.put("title", partObject.getString("description"));
					part.put("Qty", String.valueOf(partObject.getInt("quantity")));
					part.put("Non Servicable", partObject.getString("NS"));
					part.put("IHistory", partObject.getString("history"));
					part.put("Group", partObject.getString("GroupNo"));
					part.put("Price1", partObject.getString("Price1"));
					part.put("Price2", partObject.getString("Price2"));
					part.put("Vehicle", partObject.getString("Vehicle"));
					part.put("Model", partObject.getString("Model"));
					part.put("CatmapID", partObject.getString("CatmapID"));
					part.put("ID", partObject.getString("ID"));
					part.put("AssemblyID", partObject.getString("AssemblyID"));
					part.put(PartSearchResultActivity.GROUP_ID_KEY, String.valueOf(partObject.getInt("AGroupId")));
					part.put(PartSearchResultActivity.PART_ID_KEY, String.valueOf(partObject.getInt("PartId")));
					part.put(PartSearchResultActivity.ASSEMBLY_NAME_KEY, partObject.getString("AssemblyName"));
					part.put("S Date", partObject.getString("startdate").split(" ")[0]);
					PartSearchActivity.lastModel = String.valueOf(partObject.getInt("total"));
					activity.adapter.addItem(part);
				}
				activity.adapter.notifyDataSetChanged();
				if (partArray.length() > 0) {
					PartSearchResultActivity.statusText.setText("(" + PartSearchActivity.lastModel + ")");
					// Reopens the page gate for the scroll listener. An empty page leaves it shut:
					// there are no more parts.
					activity.isLoading = false;
					activity.currentPage = 1;
				} else if (activity.adapter.getCount() == 0) {
					Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
