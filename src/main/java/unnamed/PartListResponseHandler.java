/*
 * Turns parts search replies into list rows for AcessoryPartsSearchActivity. Request 28 is the
 * first load: each JSON object becomes a string map in partsList, a new PartsListAdapter is
 * attached, and the title shows the page's row count. Request 25 is a later page asked for by
 * PartListScrollListener: rows are appended to the existing adapter, and the title shows the total
 * held in the static lastSearchKey. loadingInProgress is then cleared so the next page can be
 * requested. Title updates go through the two updater runnables on the UI thread.
 */
package unnamed;

import android.widget.ListView;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;
import com.evridex.intellicataloge.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartListResponseHandler implements Runnable {
    final AcessoryPartsSearchActivity activity;
    final ApiResponse response;
    final int requestCode;

    public PartListResponseHandler(AcessoryPartsSearchActivity acessoryPartsSearchActivity, ApiResponse apiResponse, int requestCode) {
        this.activity = acessoryPartsSearchActivity;
        this.response = apiResponse;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // When isSuccess() is true, only a non-empty body is shown and neither request-code branch
        // runs.
        if (response.isSuccess()) {
            if (!response.getBody().equals("")) {
                Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 25) {
            if (response.getRawJson() != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response.getRawJson());
                    // itemCount is overwritten with the size of this page, not a running total.
                    activity.itemCount = jsonArray.length();

                    if (activity.itemCount > 0) {
                        // Every listed key must be present with the right type. A missing one
                        // throws, skips the rest of the page and lands in the catch below, and any
                        // rows added before it stay in the adapter.
                        for (int i = 0; i < activity.itemCount; i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // All values are stored as strings, with ints going through
                            // String.valueOf, e.g. ID 42 becomes "42".
                            hashMap.put("ID", String.valueOf(jsonObject.getInt("ID")));
                            hashMap.put("VehicleId", String.valueOf(jsonObject.getInt("VehicleId")));
                            hashMap.put("partNumber", jsonObject.getString("partNumber"));
                            hashMap.put("description", jsonObject.getString("description"));
                            hashMap.put("Vehicle", jsonObject.getString("Vehicle"));
                            hashMap.put("AccTypeName", jsonObject.getString("AccTypeName"));
                            // Price is stored from getDouble, e.g. "250.0".
                            hashMap.put("Price", String.valueOf(jsonObject.getDouble("Price")));
                            hashMap.put("BrandName", jsonObject.getString("BrandName"));
                            hashMap.put("ColorName", jsonObject.getString("ColorName"));
                            hashMap.put("ColorId", String.valueOf(jsonObject.getInt("ColorId")));
                            hashMap.put("Image", jsonObject.getString("Image"));
                            hashMap.put("VariantId", String.valueOf(jsonObject.getInt("VariantId")));
                            hashMap.put("Qty", String.valueOf(jsonObject.getInt("Qty")));
                            hashMap.put("AccTypeId", String.valueOf(jsonObject.getInt("AccTypeId")));
                            hashMap.put("CategoryTypeId", String.valueOf(jsonObject.getInt("CategoryTypeId")));
                            // lastSearchKey is static. The first row read while it is empty sets
                            // it from "total", and later rows and pages keep that value.
                            if (AcessoryPartsSearchActivity.lastSearchKey.equals("")) {
                                AcessoryPartsSearchActivity.lastSearchKey = String.valueOf(jsonObject.getInt("total"));
                            }
                            activity.partsAdapter.addItem(hashMap);
                        }

                        // Notified once after the whole page is added rather than once per row.
                        activity.partsAdapter.notifyDataSetChanged();

                        activity.runOnUiThread(new TotalCountUpdater(this));
                        // Clearing loadingInProgress lets PartListScrollListener fire again the
                        // next time the list end is reached.
                        activity.partsListView.removeFooterView(activity.footerView);
                        activity.loadingInProgress = false;
                    }

                    // The flag is still true here only for an empty page. The footer is removed
                    // but the flag stays set, so the scroll listener requests no further pages.
                    if (activity.loadingInProgress) {
                        activity.partsListView.removeFooterView(activity.footerView);
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Parse errors are logged and the footer is removed. loadingInProgress stays
                    // true.
                    e.printStackTrace();
                    activity.partsListView.removeFooterView(activity.footerView);
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                }
            } else {
                // With no JSON the flag also stays true, which likewise stops further paging.
                Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                activity.partsListView.removeFooterView(activity.footerView);
            }
        } else if (requestCode == 28) {
            if (response.getRawJson() != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response.getRawJson());
                    activity.itemCount = jsonArray.length();

                    if (activity.itemCount > 0) {
                        // currentPage is set to 1 only when rows arrive, and the empty-page branch
                        // below reads it.
                        activity.currentPage = 1;

                        for (int i = 0; i < activity.itemCount; i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            hashMap.put("ID", String.valueOf(jsonObject.getInt("ID")));
                            hashMap.put("VehicleId", String.valueOf(jsonObject.getInt("VehicleId")));
                            hashMap.put("partNumber", jsonObject.getString("partNumber"));
                            hashMap.put("description", jsonObject.getString("description"));
                            hashMap.put("Vehicle", jsonObject.getString("Vehicle"));
                            hashMap.put("AccTypeName", jsonObject.getString("AccTypeName"));
                            hashMap.put("Price", String.valueOf(jsonObject.getDouble("Price")));
                            hashMap.put("BrandName", jsonObject.getString("BrandName"));
                            hashMap.put("ColorName", jsonObject.getString("ColorName"));
                            hashMap.put("ColorId", String.valueOf(jsonObject.getInt("ColorId")));
                            hashMap.put("Image", jsonObject.getString("Image"));
                            hashMap.put("VariantId", String.valueOf(jsonObject.getInt("VariantId")));
                            hashMap.put("Qty", String.valueOf(jsonObject.getInt("Qty")));
                            hashMap.put("AccTypeId", String.valueOf(jsonObject.getInt("AccTypeId")));
                            hashMap.put("CategoryTypeId", String.valueOf(jsonObject.getInt("CategoryTypeId")));
                            activity.partsList.add(hashMap);
                            // The list view and adapter are rebuilt on each pass over partsList,
                            // so after the loop the adapter covers every row added. This
                            // partsAdapter is the one that later code 25 pages append to.
                            activity.partsListView = (ListView) activity.findViewById(R.id.listview_result_items);
                            activity.partsListView.setEmptyView(activity.findViewById(android.R.id.empty));
                            activity.partsAdapter = new PartsListAdapter(activity, activity.partsList, activity.userId, activity.appCode);
                            activity.partsListView.setAdapter(activity.partsAdapter);
                        }

                        // Shows this page's row count, e.g. "(20)", not the server total used by
                        // the code 25 branch.
                        activity.runOnUiThread(new ListCountUpdater(this));
                    } else if (activity.currentPage <= 0 || activity.itemCount != 0) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                        activity.onBackPressed();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_more_data), Toast.LENGTH_LONG).show();
                        activity.onBackPressed();
                    }
                } catch (Exception e) {
                    // Parse errors are logged, a message is shown and the screen closes.
                    e.printStackTrace();
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                    activity.onBackPressed();
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                activity.onBackPressed();
            }
        }
    }
}
