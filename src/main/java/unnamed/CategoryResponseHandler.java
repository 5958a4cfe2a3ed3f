/*
 * Processes the server reply for the category list on the VIN search result screen, and runs as a
 * Runnable holding the activity, response and request code. For request 95 it parses a JSON array
 * into maps of title, id and last-level flag, stores them in the activity's items and shows the
 * count. It then rebuilds the list adapter and wires the indexed list view to
 * CategoryItemClickListener3. When isSuccess is true it only shows the body in a toast and skips
 * all list work.
 */
package unnamed;

import android.widget.ListView;
import android.widget.Toast;

import com.evridex.intellicataloge.R;
import com.evridex.intellicataloge.VinSrchResltCategoryActivity;
import com.evridex.utility.widget.IndexableListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryResponseHandler implements Runnable {
    final VinSrchResltCategoryActivity activity;
    final ApiResponse response;
    final int requestCode;

    public CategoryResponseHandler(VinSrchResltCategoryActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else {
            if (requestCode == 95) {
                try {
                    if (response.getRawJson() != null) {
                        // Clearing first makes a repeated request replace the list rather than add
                        // to it.
                        activity.items.clear();

                        JSONArray jArray = new JSONArray(response.getRawJson());
                        // categoryCount bounds the loop below and is shown in parentheses, e.g.
                        // (12) for twelve entries.
                        activity.categoryCount = jArray.length();
                        activity.titleView.setText("(" + activity.categoryCount + ")");

                        for (int i = 0; i < activity.categoryCount; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject json_data = jArray.getJSONObject(i);

                            map.put("title", json_data.getString("CategoryName"));
                            map.put("thumb_url", json_data.getString("Id"));
                            map.put("iSLatLevel", json_data.getString("iSLatLevel"));

                            // FigNo is read only when lastLevelFlag is the string 1. If that key
                            // or another key is missing, getString throws JSONException, which
                            // skips the remaining rows but keeps the rows already added.
                            if ("1".equals(activity.lastLevelFlag)) {
                                map.put("FigNo", json_data.getString("FigNo"));
                                map.put("Desc", "AssemblyInfo");
                            }

                            activity.items.add(map);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // This runs for any response where isSuccess is false, including other request codes
            // and failed parsing, so the list is rebound to whatever items currently holds.
            VinSrchResltCategoryActivity.setListView(activity, (IndexableListView) activity.findViewById(R.id.category_listview));
            activity.listHelper = new CatalogAdapter(activity, android.R.id.title, activity.items);
            // DialogHelper.cachedItems refers to the same list object the adapter was given.
            DialogHelper.cachedItems = activity.items;
            VinSrchResltCategoryActivity.getListView(activity).setAdapter(activity.listHelper);
            VinSrchResltCategoryActivity.getListView(activity).setFastScrollEnabled(true);
            VinSrchResltCategoryActivity.getListView(activity).setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // The item listener gets this handler and reaches the activity and its listHelper
            // through it.
            VinSrchResltCategoryActivity.getListView(activity).setOnItemClickListener(new CategoryItemClickListener3(this));
        }
    }
}
