/*
 * Fetches an active flag from the ActiveColumn service and writes it back into the activity.
 * doInBackground builds the request and posts it off the UI thread. onPostExecute then parses the
 * reply on the UI thread and sets activity.activeStatus and activity.activeColumnState.value to
 * the same string.
 */
package unnamed;

import android.os.AsyncTask;

import com.evridex.intellicataloge.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveColumnTask extends AsyncTask<Void, Void, String> 
{
    final BaseActivity activity;
    
    public ActiveColumnTask(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    protected String fetchActiveColumn(Void... params) 
    {
        JSONObject requestData = new JSONObject();
        try 
        {
            // The request sends type 4 with the activity's language id. A JSONException here is
            // only printed, and the request is still posted.
            requestData.put("iType", 4);
            requestData.put("lngid", activity.languageId);            
        } 
        catch (JSONException e) 
        {
            e.printStackTrace();
        }
        return activity.postJson(AppConstants.serviceUrl + "ActiveColumn", requestData);
    }
    
    protected void handleActiveStatus(String result) 
    {
        super.onPostExecute(result);
        if (result != null) 
        {
            try 
            {
                JSONArray activeColumnArray = new JSONArray(result);
                // Each element overwrites the one before it, so with several rows the last status
                // wins. An empty array leaves both fields unchanged.
                for (int i = 0; i < activeColumnArray.length(); i++) 
                {
                    JSONObject activeColumObj = activeColumnArray.getJSONObject(i);
                    activity.activeStatus = String.valueOf(activeColumObj.getBoolean("status"));
                    activity.activeColumnState.value = activity.activeStatus;
                }
            } 
            catch (JSONException e) 
            {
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
        return fetchActiveColumn(params);
    }

    @Override
    protected void onPostExecute(String result) 
    {
        handleActiveStatus(result);
    }
}
