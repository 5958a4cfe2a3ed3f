/*
 * Handles server replies during splash startup according to the request code. Code 93 saves the
 * seed and, when the device is online, sends the IMEI availability request tagged 35. Code 35
 * records approval, auth and deactivation status on the activity and schedules SplashNavigator
 * after the splash delay. Code 36 opens authentication when the returned ID is 1, and code 62
 * stores an alert message and active flag on BaseActivity. When isSuccess is true, only the body
 * is shown in a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.evridex.intellicataloge.AuthenticationActivity;
import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.SplashPageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashResponseHandler implements Runnable {
    final SplashPageActivity activity;
    final ApiResponse response;
    final int requestCode;

    public SplashResponseHandler(SplashPageActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else {
            if (requestCode == 35) {
                AppPreferences prefs = AppPreferences.getInstance(activity);

                // Each parsed entry carries approval status in x, auth status in width, the
                // license date in label and the deactivation flag in height.
                activity.deviceList = ResponseParser.parseImeiAvailability(response.getRawJson());
                activity.deviceCount = activity.deviceList.size();

                // Each entry overwrites the status fields, so with several devices the last one
                // decides navigation; every entry saves its license date.
                for (int i = 0; i < activity.deviceCount; i++) {
                    activity.approvalStatus = activity.deviceList.get(i).x;
                    activity.authStatus = activity.deviceList.get(i).width;
                    String licenseDate = activity.deviceList.get(i).label;
                    activity.deactivated = activity.deviceList.get(i).height;

                    prefs.setLicenseDate(licenseDate);

                    // A deactivated entry shows the alert and returns before the navigator is
                    // scheduled, so startup stops there.
                    if (activity.deactivated == 1) {
                        DialogHelper.showAlertWithCallback(activity, activity, "Your Device Has Been deactivated, Please Contact System Administrator!");
                        return;
                    }
                }
                // With an empty list the loop is skipped, and SplashNavigator sees deviceCount 0.
                new Handler().postDelayed(new SplashNavigator(this), SplashPageActivity.getSplashDelay());
            } else if (requestCode == 36) {
                try {
                    String json = response.getRawJson();
                    JSONArray array = new JSONArray(json);
                    JSONObject values = array.getJSONObject(0);
                    int dismatch = values.getInt("ID");
                    // Any other ID, or an exception during parsing, leaves the splash flow as it
                    // is.
                    if (dismatch == 1) {
                        Context context = activity.getApplicationContext();
                        Intent intent = new Intent(context, AuthenticationActivity.class);
                        // NO_HISTORY keeps the authentication screen off the back stack once the
                        // user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 62) {
                if (response.getRawJson() != null) {
                    try {
                        JSONArray jsonResArray = new JSONArray(response.getRawJson());
                        JSONObject mObject = jsonResArray.getJSONObject(0);
                        BaseActivity.alertMessage = mObject.getString("Message");
                        BaseActivity.alertActive = mObject.getInt("Active");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 93) {
                if (response.getRawJson() != null) {
                    try {
                        JSONArray jsonResArray = new JSONArray(response.getRawJson());
                        JSONObject mObject = jsonResArray.getJSONObject(0);
                        // The same Seed value goes to both the app object and the activity's
                        // preferences before the IMEI request is sent.
                        IntelliApp.getInstance().setSeed(mObject.getString("Seed"));
                        activity.preferences.setSeed(mObject.getString("Seed"));
                        if (DialogHelper.isNetworkAvailable(activity)) {
                            String action = AppConstants.serviceUrl + "GetAndroidImeiAvailability";
                            // Tag 35 routes this request's reply to the code 35 branch above.
                            ApiClient.sendRequest(action, SplashPageActivity.getImeiParams(activity), activity, 35);
                        } else {
                            DialogHelper.showNoInternetDialog(activity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
