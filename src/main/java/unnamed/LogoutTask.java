/*
 * Logs the device out on the server: a loading dialog shows while userId and the device IMEI are
 * posted to DeviceLogout, and the dialog is dismissed when the task finishes. An ID of -1 in the
 * first returned object clears the stored preferences and session and restarts at the login
 * screen. Any other reply, a null result or unparsable JSON leaves the user on the current screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.evridex.intellicataloge.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutTask extends AsyncTask {
    final AccessoryMenuActivity activity;

    public LogoutTask(AccessoryMenuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objectArray) {
        return logoutRequest((Void[]) objectArray);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleLogoutResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogHelper.showLoading(activity, "");
    }

    protected String logoutRequest(Void... params) {
        JSONObject request = new JSONObject();
        try {
            // The device id is read before anything is put, so if reading it throws, neither field
            // is added and the request is sent without them.
            String deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            request.put("userid", activity.userId);
            request.put("imei", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AccessoryMenuActivity.
                postJson(AppConstants.serviceUrl + "DeviceLogout", request);
    }

    protected void handleLogoutResult(String result) {
        super.onPostExecute(result);
        // Dismissed before the result is checked, so the loading dialog closes on both success and
        // failure.
        DialogHelper.dismissLoading();
        if (result != null) {
            try {
                JSONArray arrResults = new JSONArray(result);
                JSONObject imeiObject = arrResults.getJSONObject(0);
                int status = imeiObject.getInt("ID");
                // Only -1 is treated as a completed logout; the session is both cleared and
                // overwritten with seven empty fields.
                if (status == -1) {
                    AppPreferences prefs = new AppPreferences(activity);
                    prefs.clearPreferences();
                    prefs.saveUserSession("", "", "", "", "", "", "");
                    Context context = activity.getApplicationContext();
                    Intent logOut = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the existing task, so Back from
                    // the login screen does not return into the app.
                    logOut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(logOut);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
