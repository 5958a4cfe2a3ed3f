/*
 * Logs the device out on the DeviceLogout service and then wipes the local session. doInBackground
 * sends the user id and the device id, each passed through DialogHelper.encryptForRequest.
 * onPostExecute reads the first reply row and, on an accepted ID, clears the stored preferences
 * and restarts at LoginActivity in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutTask2 extends AsyncTask<Void, Void, String>
{
    final BaseActivity activity;
    
    public LogoutTask2(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    protected String requestDeviceLogout(Void... params) 
    {
        // If reading the device id or encrypting throws, the catch prints it and the request goes
        // out with whatever keys were already added.
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject requestData = new JSONObject();
        try 
        {
            requestData.put("userid", DialogHelper.encryptForRequest(activity.userId));
            requestData.put("imei", DialogHelper.encryptForRequest(manager.getDeviceId()));
            
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return activity.postJson(AppConstants.serviceUrl + "DeviceLogout", requestData);
    }
    
    protected void handleLogoutResponse(String result) 
    {
        super.onPostExecute(result);
        if (result != null) 
        {
            try 
            {
                JSONArray jArryObj = new JSONArray(result);
                JSONObject resObj = jArryObj.getJSONObject(0);
                // The test passes for -1 and for every value from 0 up. Only an ID below -1, a
                // missing ID or an empty array keeps the session.
                if (resObj.getInt("ID") == -1 || resObj.getInt("ID") >= 0) 
                {
                    AppPreferences appPreferences = new AppPreferences(activity);
                    appPreferences.clearPreferences();
                    // Saving seven empty strings after the clear overwrites the stored session
                    // fields.
                    appPreferences.saveUserSession("", "", "", "", "", "", "");
                    
                    Intent refresh = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK removes every activity in the current task, so Back
                    // cannot return to a logged-in screen.
                    refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(refresh);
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
        return requestDeviceLogout(params);
    }
    @Override
    protected void onPostExecute(String result) 
    {
        handleLogoutResponse(result);
    }
}
