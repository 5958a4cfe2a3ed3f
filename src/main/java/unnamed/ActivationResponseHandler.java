/*
 * Interprets the server replies in the activation flow for request codes 30 and 31. For code 30 it
 * reads the last entry of the dealer availability array and, from its status and counts, either
 * falls back to an OEM authorization request tagged 31, refuses with a limit message, or opens
 * LoginActivity. For code 31 it opens LoginActivity when the authorization array is non-empty.
 * Both paths pass the dealer code from IntelliApp and the two entered fields as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evridex.intellicataloge.AuthenticationActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivationResponseHandler implements Runnable {
    final AuthenticationActivity activity;
    final ApiResponse response;
    final int requestCode;

    public ActivationResponseHandler(AuthenticationActivity authenticationActivity, ApiResponse apiResponse, int requestCode) {
        activity = authenticationActivity;
        response = apiResponse;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // When isSuccess() is true, the body is shown as a toast and neither request-code branch
        // runs.
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 30) {
            if (response.getRawJson() != null) {
                try {
                    JSONObject resultObject = new JSONObject(response.getRawJson());
                    JSONArray jsonArray = resultObject.getJSONArray("GetAndroidDealerAvailabilityResult");
                    // Only the last element of the array is read, while i, the array length, is
                    // compared with maxpermit below.
                    JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                    int i = jsonArray.length();
                    jsonObject.getInt("ImeiTotal");
                    int maxpermit = jsonObject.getInt("maxpermit");
                    int activationCount = jsonObject.getInt("ActiveCount");
                    Boolean statusCode = jsonObject.getBoolean("status");

                    // A false status sends a second request with the same dealer JSON under code
                    // 31. Without a network the method returns early and the keyboard is not
                    // hidden.
                    if (i < 1 || !statusCode) {
                        if (DialogHelper.isNetworkAvailable(activity)) {
                            DialogHelper.showLoading(activity, "");
                            ApiClient.post(AppConstants.serviceUrl + "GetOemAuthorization", activity.buildDealerCodeJson(), activity, 31);
                        } else {
                            DialogHelper.showNoInternetDialog(activity);
                            return;
                        }
                    } else if (maxpermit < i) {
                        Toast.makeText(activity,
                                "The Code Provided Has Reached The Maximum Activations. Please Contact System Administrator.",
                                Toast.LENGTH_LONG).show();
                    } else if (maxpermit > activationCount) {
                        new AppPreferences(activity).setAuthorized(false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("dealorCode", IntelliApp.dealerCode);
                        intent.putExtra("Fname", activity.enteredCode);
                        intent.putExtra("Lname", activity.enteredPassword);
                        activity.startActivity(intent);
                        // finish() removes this screen from the back stack. The code 31 path below
                        // starts LoginActivity without finishing.
                        activity.finish();
                    } else {
                        Toast.makeText(activity,
                                "The Code Provided Has Reached The Maximum Activations. Please Contact System Administrator.",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(
                    activity.codeInput.getWindowToken(), 0);
        } else if (requestCode == 31) {
            int codeLength = 0;
            if (response.getRawJson() != null) {
                try {
                    // A parse error leaves codeLength at 0, which is then treated as an invalid
                    // code.
                    codeLength = new JSONObject(response.getRawJson()).getJSONArray("GetOemAuthorizationResult").length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (codeLength > 0) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("dealorCode", IntelliApp.dealerCode);
                intent.putExtra("Fname", activity.enteredCode);
                intent.putExtra("Lname", activity.enteredPassword);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "Please Enter A Valid Activation Code.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
