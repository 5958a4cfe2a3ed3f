/*
 * Asks the AlertMessage service whether an alert is active and, if so, stops the activity's
 * periodic work and shows the message. The reply's first element fills the static
 * BaseActivity.alertMessage and alertActive fields, which every activity instance shares.
 */
package unnamed;

import android.os.AsyncTask;

import com.evridex.intellicataloge.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertMessageTask2 extends AsyncTask<Void, Void, String>
{
    final BaseActivity activity;
    
    public AlertMessageTask2(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    protected String requestAlertMessage(Void... params) 
    {
        JSONObject requestData = new JSONObject();
        try 
        {
            requestData.put("", "");
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return activity.postJson(AppConstants.serviceUrl + "AlertMessage", requestData);    
    }
    protected void handleAlertMessage(String result) 
    {
        super.onPostExecute(result);
        if (result != null) 
        {
            try 
            {
                JSONArray jArryObj = new JSONArray(result);
                // Only the first element is read. An empty array throws JSONException here, which
                // is caught and printed, so nothing is shown.
                JSONObject resObj = jArryObj.getJSONObject(0);
                BaseActivity.alertMessage = resObj.getString("Message");
                BaseActivity.alertActive = resObj.getInt("Active");
                // Any Active value above zero, for example 1 or 2, counts as on. Zero or less
                // leaves the timer and refresh task running.
                if (BaseActivity.alertActive > 0) 
                {
                    // The timer and refresh task are cancelled before the dialog is shown, and
                    // nothing in this task restarts them.
                    activity.timer.cancel();
                    activity.refreshTask.cancel();
                    DialogHelper.showAlertNoOp(activity, BaseActivity.alertMessage, BaseActivity.alertTitle, BaseActivity.alertButtonText);
                    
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
        return requestAlertMessage(params);
    }
    @Override
    protected void onPostExecute(String result) 
    {
        handleAlertMessage(result);
        
    }
}
