/*
 * Requests part-number suggestions for a typed search value and appends them to the activity's
 * shared lists. The constructor stores the text, and doInBackground posts it to the
 * AutoCompletePartNo service with the user, language and country ids. onPostExecute turns the
 * reply into rows for activity.recordList and strings for activity.suggestions.
 */
package unnamed;

import android.os.AsyncTask;

import com.evridex.intellicataloge.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoCompleteTask extends AsyncTask<Void, Void, String> 
{
    String response;
    /**
     * Sent as searchvalue. It is fixed when the task is built, so each new query needs a new task.
     */
    String searchValue;
    final BaseActivity activity;
    
    public AutoCompleteTask(BaseActivity activity, String searchValue) 
    {
        this.activity = activity;
        this.searchValue = searchValue;
    }
    protected String requestAutoComplete(Void... params) 
    {
        JSONObject requestData = new JSONObject();
        try 
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date date = new Date();
            new SimpleDateFormat("mm/dd/yyyy");
            dateFormat.format(date);
            
            // Integer.parseInt throws NumberFormatException on a non-numeric id. The catch below
            // prints it, and the request is posted with only the keys added before the failure.
            requestData.put("UserID", Integer.parseInt(activity.userId));
            requestData.put("LngId", Integer.parseInt(activity.languageId));
            requestData.put("StartDate", "13-May-2015");
            
            requestData.put("searchvalue", searchValue);
            requestData.put("Vehicle", "-1");
            requestData.put("model", "-1");
            requestData.put("countryid", AppConfig.get().countryId);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return activity.postJson(AppConstants.serviceUrl + "AutoCompletePartNo", requestData);
    }
    protected void parseAutoComplete(String result) 
    {
        super.onPostExecute(result);
        // A null reply adds nothing. Nothing in this task clears recordList or suggestions, so
        // results from repeated tasks accumulate in both.
        if (result != null) 
        {
            try {
            // The service answers [{"PartNo"}, ...]. Each element yields a map with one PartNo
            // entry. The map is stored in recordList and its value is copied into suggestions.
            JSONArray rows = new JSONArray(result);
    
            // A row without PartNo throws JSONException and ends the loop, and rows added before
            // it stay in both lists. For a reply of three good rows, recordList and suggestions
            // each gain three entries.
            for (int i = 0; i < rows.length(); i++) 
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("PartNo", rows.getJSONObject(i).getString("PartNo"));
                activity.recordList.add(map);
    
                for (String key : map.keySet()) 
                {
                    String valueString = map.get(key);
                    activity.suggestions.add(valueString);
                }
            }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
   
    @Override
    protected void onPreExecute() 
    {
       super.onPreExecute();
    }
    @Override
    protected String doInBackground(Void... params) 
    {
        return requestAutoComplete(params);
    }
    @Override
    protected void onPostExecute(String result) 
    {
        parseAutoComplete(result);
    }
	
}
