/*
 * Applies an ApiResponse to the part list screen after dismissing the loading dialog. A successful
 * response only shows its body as a short toast. Otherwise the request code picks the handling: 44
 * lists part numbers parsed from price strings, 45 handles the first parsed stock record, and 43
 * shows parsed part listings. Code 29 rebuilds the part rows from a JSON array and installs a new
 * PartListAdapter2 on the list view.
 */
package unnamed;

import android.text.Html;
import android.widget.Toast;

import com.evridex.intellicataloge.PartListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultRunnable implements Runnable {
    final PartListActivity activity;
    final ApiResponse response;
    /**
     * Selects the branch in run. Codes other than 29, 43, 44 and 45 do nothing beyond dismissing
     * the dialog.
     */
    final int requestCode;

    public SearchResultRunnable(final PartListActivity activity, final ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        DialogHelper.dismissLoading();
        if (response.isSuccess()) {
            DialogHelper.showShortToast(activity, response.getBody());
        } else {
            // Each branch below does nothing when the raw JSON is null.
            if (requestCode == 44) {
                if (response.getRawJson() != null) {
                    ArrayList<PropertyRecord> records = ResponseParser.parsePartPriceStrings(response.getRawJson());
                    // An empty result shows a not-found toast instead of the part number list.
                    if (records.size() > 0)
                    {
                        DialogHelper.showPartNumberList(activity, records);
                    } else {
                        Toast.makeText(activity, "Part Not Found! ", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 45) {

                if (response.getRawJson() != null) {
                    ArrayList<ProductDetail> records = ResponseParser.parseStockList(response.getRawJson());
                    ProductDetail record;
                    // A null or empty stock list leaves the record null, which leads to the
                    // not-available toast.
                    if (records == null || records.size() <= 0)
                        record = null;
                    else
                        record = records.get(0);

                    if (record != null) {
                        // In-stock or limited-availability records, and records whose description
                        // is empty or the text "null", go straight to the details dialog. Any
                        // other description starts an alternate parts lookup for that record.
                        if (record.description.equals("In Stock")|| record.description.equalsIgnoreCase("Limited Availability")) {
                            DialogHelper.showPartDetails(record, null, activity);
                        }
                        else if(record.description.equals("null") || record.description.equalsIgnoreCase("")) {

                            DialogHelper.showPartDetails(record, null, activity);

                        }

                        else {
                            DialogHelper.fetchAlternateParts(activity, record);
                            System.out.println();
                        }
                    } else {
                        Toast.makeText(activity, "Part not availbale", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 43) {
                DialogHelper.dismissLoading();
                if (response.getRawJson() != null) {
                    ArrayList<PropertyRecord> altData = ResponseParser.parsePartListings(response.getRawJson());
                    DialogHelper.showPartDetails(null, altData, activity);
                }
            }


            // This is a separate if, but 29 matches none of the codes above, so at most one branch
            // runs.
            if (requestCode == 29) {
                if (response.getRawJson() != null) {
                    try {
                        JSONArray categoryJsonArray = new JSONArray(response.getRawJson());
                        // The count in the title is underlined through HTML, so 3 records show
                        // "(<u>3</u>)".
                        activity.pendingCount = categoryJsonArray.length();
                        String text2 = "(<u>" + activity.pendingCount + "</u>)";
                        activity.titleText.setText(Html.fromHtml(text2));
                        if (activity.pendingCount < 1) {

                            Toast.makeText(activity.getBaseContext(), "Record not found", Toast.LENGTH_SHORT).show();
                        } else {

                            // Each JSON object is copied into a map with the keys PartListAdapter2
                            // reads. quantity and aGroupID are read as ints and stored as strings.
                            for (int i = 0; i < categoryJsonArray.length(); i++) {
                                JSONObject jo_inside = categoryJsonArray.getJSONObject(i);
                                HashMap<String, String> partCategoryInfo = new HashMap<String, String>();
                                partCategoryInfo.put("Id", jo_inside.getString("partNumber"));
                                partCategoryInfo.put("title", jo_inside.getString("description"));
                                partCategoryInfo.put("Qty", String.valueOf(jo_inside.getInt("quantity")));
                                partCategoryInfo.put("Non Servicable", jo_inside.getString("Servicable"));
                                partCategoryInfo.put("IHistory", jo_inside.getString("history"));
                                partCategoryInfo.put("IRemark", jo_inside.getString("Remark"));
                                partCategoryInfo.put("ADescription", jo_inside.getString("AlternateDescription"));
                                partCategoryInfo.put("Price1", jo_inside.getString("Price1"));
                                partCategoryInfo.put("Price2", jo_inside.getString("Price2"));
                                partCategoryInfo.put("RefNo", jo_inside.getString("RefNo"));
                                partCategoryInfo.put("Asspartmodid", jo_inside.getString("Asspartmodid"));
                                partCategoryInfo.put("Partid", jo_inside.getString("Partid"));
                                partCategoryInfo.put("Asseblypartid", jo_inside.getString("Asseblypartid"));
                                partCategoryInfo.put("aGroupID", String.valueOf(jo_inside.getInt("aGroupID")));
                                partCategoryInfo.put("Partid", jo_inside.getString("Partid"));
                                // Only the text before the first space of startdate is kept as the
                                // start date.
                                String[] dateTime = jo_inside.getString("startdate").split(" ");
                                partCategoryInfo.put("S Date", dateTime[0]);
                                // Rows are appended to the existing partData, so rows already in
                                // the list stay there.
                                activity.partData.add(partCategoryInfo);

                                }

                            activity.partListView.setEmptyView(activity.findViewById(android.R.id.empty));
                            activity.partListAdapter = new PartListAdapter2(activity, activity.partData, activity.userId, activity.modelId, activity.countryCode, activity.regionCode);
                            activity.partListView.setAdapter(activity.partListAdapter);

                        }
                    } catch (Exception ex) {
                        // If any JSON read fails, the loop stops: rows added before the failure
                        // stay in partData, but no new adapter is set.
                        System.out.println();
                    }
                }
            }
        }
    }
}
