/*
 * Fetches part-number autocomplete suggestions for a query. In the background it posts the user
 * id, language id, current GMT time, query and country id to AutoCompletePartNo. On the main
 * thread it appends each returned PartNo to the activity's suggestionRows and suggestions lists,
 * which the adapter bound in searchParts reads from.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestionTask extends AsyncTask {
    final AccessoryMenuActivity activity;
    String query;

    SuggestionTask(AccessoryMenuActivity activity, String query) {
        super();
        this.activity = activity;
        this.query = query;
    }

    @Override
    protected Object doInBackground(Object[] objectArray) {
        return loadSuggestions((Void[]) objectArray);
    }

    @Override
    protected void onPostExecute(Object o) {
        showSuggestions((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the background thread and reads userId, languageId and the shared config from there,
     * so they need to be set before searchParts starts the task.
     */
    protected String loadSuggestions(Void... params) {
        JSONObject request = new JSONObject();
        try {
            Date now = new Date();
            // parseInt throws on a null or non-numeric id. Fields after the failing put are then
            // skipped, so no request is posted.
            request.put("UserID", Integer.parseInt(activity.userId));
            request.put("LngId", Integer.parseInt(activity.languageId));
            // Sends the current time as a GMT date string from Date.toGMTString.
            request.put("StartDate", now.toGMTString());
            request.put("searchvalue", query);
            request.put("Vehicle", "-1");
            request.put("model", "-1");
            request.put("countryid", AppConfig.getInstance().countryId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return AccessoryMenuActivity.postJson(AppConstants.serviceUrl
                + "AutoCompletePartNo", request);
    }

    /**
     * Runs on the main thread, where it is safe to add to lists the adapter reads; a null result
     * adds nothing.
     */
    protected void showSuggestions(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                JSONArray array = new JSONArray(result);
                // Rows are added one at a time, so if a later element lacks "PartNo" the exception
                // stops the loop and the earlier rows stay in both lists.
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> row = new HashMap<String, String>();
                    new JSONObject();
                    row.put("PartNo", array.getJSONObject(i).getString("PartNo"));
                    activity.suggestionRows.add(row);
                    // Each row holds exactly one key, so this loop adds one part number to
                    // suggestions per array element.
                    for (String key : row.keySet()) {
                        String value = row.get(key);
                        activity.suggestions.add(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
