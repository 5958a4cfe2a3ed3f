/*
 * Turns a paged part-applicability reply (request type 75, the code PartApplicableScrollListener
 * sends with partApplicabilityList) into list groups on a PartApplicableResult screen. Each JSON
 * element becomes a VehicleGroup whose variants are also appended to the flat resultItems list.
 * Paging runs on the static isLoading flag and searchText plus the screen's currentPage: a handled
 * page clears isLoading and, when a group was added, sets currentPage to 1, which lets the scroll
 * listener ask for the next page. A true isSuccess() only shows the body as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.PartApplicableResult;
import com.evridex.intellicataloge.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartApplicableResponseHandler implements Runnable {
    final PartApplicableResult result;
    final ApiResponse response;
    final int requestType;

    public PartApplicableResponseHandler(PartApplicableResult pa,ApiResponse response,int requestType)
    {
        this.result = pa;
        this.response = response;
        this.requestType = requestType;
    }
    public void run()
    {
        if(response.isSuccess())
            Toast.makeText(result, response.getBody(), Toast.LENGTH_SHORT).show();
        else if(requestType==75)
        {
            if(response.getRawJson()!=null)
            {

                try {
                    JSONArray jsonArray = new JSONArray(response.getRawJson());

                    if(jsonArray.length()>0)
                    {

                        VehicleGroup vehicleGroup ;
                        for(int i=0;i<jsonArray.length();i++)
                        {

                            vehicleGroup = new VehicleGroup();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            JSONArray childAry = jsonObject.getJSONArray("Applicables");
                            // A missing key throws JSONException and stops the rest of the array,
                            // including groups not yet added.
                            vehicleGroup.setTitle(jsonObject.getString("partNumber"));
                            vehicleGroup.setCode(jsonObject.getString("description"));
                            vehicleGroup.setReference(jsonObject.getString("servicable"));
                            vehicleGroup.setExtra(jsonObject.getString("qty"));

                            // The total is stored only while searchText is empty, so it comes from
                            // the first element of the first page and is kept for later pages.
                            if(PartApplicableResult.searchText.equals("")){
                                PartApplicableResult.searchText = String.valueOf(jsonObject.getInt("total"));
                            }

                            if(childAry.length()>0)
                            {



                                for (int j=0;j<childAry.length();j++)
                                {
                                    HashMap< String, String > item = new HashMap< String, String >();
                                    JSONObject variantObject = childAry.getJSONObject(j);

                                    item.put("Variant", variantObject.getString("Variant"));
                                    item.put("Vehicle", variantObject.getString("Vehicle"));
                                    item.put("quantity", String.valueOf(variantObject.getInt("quantity")));
                                    // Only the text before the first space is kept, so a value
                                    // with a time part keeps just its date.
                                    item.put("startdate", variantObject.getString("startdate").split(" ")[0]);
                                    item.put("enddate", variantObject.getString("enddate").split(" ")[0]);


                                    vehicleGroup.addVariant(item);
                                    result.resultItems.add(item);

                                }


                                // Only groups with at least one applicable reach the adapter; if
                                // none has any, currentPage is not set to 1 here and the scroll
                                // listener asks for no more pages.
                                result.resultsAdapter.addGroup(vehicleGroup);
                                result.resultsAdapter.notifyDataSetChanged();

                                // With searchText "12" and partNo "X1" this gives: (12) Records
                                // Found for "X1".
                                String val = "("+PartApplicableResult.searchText+")"+" Records Found for "+'"'+PartApplicableResult.partNo+'"';

                                result.previousSearchKey=val;
                                result.runOnUiThread(new PartApplicableRecordsUpdater(this));
                                // Removes the loading footer the scroll listener added.
                                result.resultsList.removeFooterView(result.footerView);

                                result.currentPage=1;
                            }
                        }

                        result.resultsAdapter.notifyDataSetChanged();
                        PartApplicableResult.isLoading  = false;

                    }else{


                        // An empty array after a total was seen only removes the footer, which
                        // ends paging; before any total, the screen shows a toast and closes.
                        if(!PartApplicableResult.searchText.equalsIgnoreCase(""))
                        {
                            result.resultsList.removeFooterView(result.footerView);
                        }
                        else{
                            if(PartApplicableResult.searchText.equalsIgnoreCase(""))
                            {
                                result.resultsList.removeFooterView(result.footerView);
                                Toast.makeText(result, result.getResources().getString(R.string.Noninfoatmoment), Toast.LENGTH_SHORT).show();
                                result.finish();
                            }
                            else{
                                Toast.makeText(result, result.getResources().getString(R.string.verifyCriteria), Toast.LENGTH_SHORT).show();

                            }

                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON is logged, the footer is removed, isLoading is cleared and a
                    // toast is shown.
                    e.printStackTrace();
                    result.resultsList.removeFooterView(result.footerView);
                    PartApplicableResult.isLoading = false;
                    Toast.makeText(result, result.getResources().getString(R.string.verifyCriteria), Toast.LENGTH_SHORT).show();
                }
            }else{
                // A null reply removes the footer only if no total has been seen yet, always shows
                // the verify-criteria toast, and leaves isLoading unchanged.
                if(PartApplicableResult.searchText.equalsIgnoreCase(""))
                {
                    result.resultsList.removeFooterView(result.footerView);
                }
                Toast.makeText(result, result.getResources().getString(R.string.verifyCriteria), Toast.LENGTH_SHORT).show();
            }

        }


    }
}
