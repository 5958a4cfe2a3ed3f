/*
 * Fetches the server's alert message in the background and, once the task finishes on the main
 * thread, stores the message and its Active flag in BaseActivity's static fields. A positive
 * Active value stops the activity's polling timer and shows the message in a dialog.
 * AlertPollRunnable starts one of these tasks on each timer tick.
 */
package unnamed;

import android.os.AsyncTask;

import com.evridex.intellicataloge.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertMessageTask extends AsyncTask {
    final AccessoryMenuActivity activity;

    public AlertMessageTask(AccessoryMenuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objectArray) {
        // The raw AsyncTask callbacks cast and forward to the typed methods, so the task has to be
        // executed with Void arguments.
        return loadAlertMessage((Void[]) objectArray);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleAlertResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String loadAlertMessage(Void... params) {
        JSONObject request = new JSONObject();
        try {
            request.put("", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AccessoryMenuActivity.postJson(AppConstants.serviceUrl + "AlertMessage", request);
    }

    protected void handleAlertResult(String result) {
        super.onPostExecute(result);
        // A null result, from a failed request or a non-200 status, is ignored, and polling goes
        // on at the next tick.
        if (result != null) {
            try {
                JSONArray arrResults = new JSONArray(result);
                // Only the first element is read; an empty array makes getJSONObject throw a
                // JSONException, which is caught and printed.
                JSONObject alertObject = arrResults.getJSONObject(0);
                BaseActivity.alertMessage = alertObject.getString("Message");
                BaseActivity.alertActive = alertObject.getInt("Active");
                // Cancelling both the timer and its task before the dialog opens means no further
                // polls start after the first active alert.
                if (BaseActivity.alertActive > 0) {
                    activity.refreshTimer.cancel();
                    activity.refreshTask.cancel();
                    DialogHelper.showAlertNoOp(activity, BaseActivity.alertMessage, BaseActivity.alertTitle,
                            BaseActivity.alertButtonText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
