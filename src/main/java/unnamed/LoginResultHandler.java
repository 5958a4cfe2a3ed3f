/*
 * Runnable that handles each step of the login exchange on LoginActivity, chaining requests by
 * result code. Code 32 validates the user and, for a nonzero ID, sends UserDetails with code 10.
 * Code 10 stores user, currency and country details and, after an activation-code check, sends
 * ModuleRight with code 33. Code 33 joins the module rights, saves them with today's date and
 * calls proceedToHome. Code 34 toasts each Message of a password-reset reply. In every branch, a
 * reply whose isSuccess() is true is only toasted, and parse errors are printed and then
 * swallowed.
 */
package unnamed;

import android.util.Base64;
import android.widget.Toast;

import com.evridex.intellicataloge.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultHandler implements Runnable {
    final LoginActivity activity;
    final int resultType;
    final ApiResponse result;

    public LoginResultHandler(LoginActivity activity, int resultType, ApiResponse result) {
        this.activity = activity;
        this.resultType = resultType;
        this.result = result;
    }

    @Override
    public void run() {
        // One loop index is shared by the branches below; each run takes only one branch, so it
        // always starts at 0 there.
        int index = 0;
        if (resultType == 32) {
            if (result.isSuccess()) {
                Toast.makeText(activity, result.getBody(), Toast.LENGTH_SHORT).show();
            } else if (result.getRawJson() != null) {
                try {
                    // Only the first element of ValidateUserResult is read; its ID is stored as
                    // retryCount and, as text, as userId.
                    int id = new JSONObject(result.getRawJson()).getJSONArray("ValidateUserResult").getJSONObject(0).getInt("ID");
                    activity.retryCount = id;
                    activity.userId = String.valueOf(id);
                    // ID 0 is treated as rejected credentials: the user sees a toast and no
                    // further request is made.
                    if (id == 0) {
                        Toast.makeText(activity, "User Name Or Password Is Incorrect.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The fields are read again and trimmed. If either is blank, only the
                        // focus moves; the UserDetails request below sits outside this check and
                        // is still sent.
                        String username = activity.usernameInput.getText().toString().trim();
                        String password = activity.passwordInput.getText().toString().trim();
                        if (username == null || username.length() == 0) {
                            activity.usernameInput.requestFocus();
                        } else if (password == null || password.length() == 0) {
                            activity.passwordInput.requestFocus();
                        } else {
                            // Credentials always go to the session manager; whether a preferences
                            // copy is kept depends on the remember checkbox.
                            activity.sessionManager.saveCredentials(username, password);
                            if (activity.rememberUserCheck.isChecked()) {
                                // getBytes with a charset name is declared to throw
                                // UnsupportedEncodingException, which the Exception catch below
                                // absorbs.
                                String encodedUsername = Base64.encodeToString(username.getBytes("UTF-8"), 0);
                                String encodedPassword = Base64.encodeToString(password.getBytes("UTF-8"), 0);
                                activity.getSharedPreferences("epclogin", 0).edit().putString("username", encodedUsername).putString("password", encodedPassword).commit();
                            } else {
                                // With remember unchecked, every key in the epclogin preferences
                                // file is cleared, not just the two written above.
                                activity.getSharedPreferences("epclogin", 0).edit().clear().commit();
                            }
                        }
                        // This request is sent on both the saved and the focus-only paths, using
                        // the userId taken from the ID above.
                        DialogHelper.showLoading(activity, "");
                        ApiClient.sendRequest(AppConstants.serviceUrl + "UserDetails",
                                activity.buildIdJson(activity.userId), activity, 10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultType == 10) {
            if (result.isSuccess()) {
                Toast.makeText(activity, result.getBody(), Toast.LENGTH_SHORT).show();
            } else if (result.getRawJson() != null) {
                try {
                    JSONArray jsonArray = new JSONObject(result.getRawJson()).getJSONArray("UserDetailsResult");
                    // Each element overwrites the same activity fields, so with several entries
                    // the last one wins, and the requests below can be sent once per element.
                    for (; index < jsonArray.length(); index++) {
                        new JSONObject();
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        activity.roleId = jsonObject.getInt("RoleId");
                        activity.notice = jsonObject.getString("Code");
                        activity.sessionManager.setCurrencyId(jsonObject.getInt("CurrencyId"));
                        activity.accountType = jsonObject.getString("UserType");
                        AppPreferences prefs = new AppPreferences(activity.getApplicationContext());
                        prefs.setSlotZero(activity.accountType);
                        prefs.setDealerName(jsonObject.getString("Name"));
                        prefs.setDealerCode(jsonObject.getString("Code"));
                        activity.countryId = jsonObject.getInt("CountryId");
                        activity.statusMessage = jsonObject.getString("Currency");
                        // Currency and country id are stored in both preferences and the AppConfig
                        // singleton; reading countryId back from AppConfig leaves it unchanged.
                        prefs.saveCurrency(activity.statusMessage, String.valueOf(activity.countryId));
                        AppConfig.getInstance().countryId = activity.countryId;
                        AppConfig.getInstance().currencySymbol = activity.statusMessage;
                        activity.countryId = AppConfig.getInstance().countryId;
                        // A null firstName skips the activation-code check. Otherwise, for the one
                        // brand string tested next, a code equal to dealerCode is refused; for any
                        // other brand, only a matching code is accepted.
                        if (activity.firstName == null) {
                            DialogHelper.showLoading(activity, "");
                            ApiClient.sendRequest(AppConstants.serviceUrl + "ModuleRight",
                                    activity.buildRoleJson(activity.roleId), activity, 33);
                        } else if (activity.brandName.equalsIgnoreCase("mahindra")) {
                            // For this brand a match is the failure case, the reverse of the
                            // else-if branch below.
                            if (activity.notice.equalsIgnoreCase(activity.dealerCode)) {
                                DialogHelper.showOkAlert(activity.getBaseContext(), activity, "Activation Code Provided Is Not\nLinked With Login details.\n Please Contact The \n System Administrator");
                                // Returning leaves both the loop and run(), so no ModuleRight
                                // request is sent and later elements are skipped.
                                return;
                            }
                            DialogHelper.showLoading(activity, "");
                            ApiClient.sendRequest(AppConstants.serviceUrl + "ModuleRight",
                                    activity.buildRoleJson(activity.roleId), activity, 33);
                        } else if (activity.notice.equalsIgnoreCase(activity.dealerCode)) {
                            DialogHelper.showLoading(activity, "");
                            ApiClient.sendRequest(AppConstants.serviceUrl + "ModuleRight",
                                    activity.buildRoleJson(activity.roleId), activity, 33);
                        } else {
                            DialogHelper.showOkAlert(activity.getBaseContext(), activity, "Activation Code Provided Is Not\nLinked With Login details.\n Please Contact The \n System Administrator");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (33 == resultType) {
            if (result.isSuccess()) {
                Toast.makeText(activity, result.getBody(), Toast.LENGTH_SHORT).show();
            } else if (result.getRawJson() != null) {
                // rights starts as null and is built from the numeric Rights values joined by #;
                // for example, entries 1, 0, 1 give 1#0#1.
                String rights = null;
                try {
                    JSONArray jsonArray = new JSONObject(result.getRawJson()).getJSONArray("ModuleRightResult");
                    for (; index < jsonArray.length(); index++) {
                        new JSONObject();
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        // The value is discarded, but getString still throws JSONException if
                        // RightName is missing, which aborts the parse.
                        jsonObject.getString("RightName");
                        String right = String.valueOf(jsonObject.getInt("Rights"));
                        if (index == 0) {
                            rights = right;
                        } else {
                            rights = rights + "#" + right;
                        }
                        // isAuthorized becomes true when any entry's Rights equals 1, and it is
                        // never reset here.
                        if (right.equalsIgnoreCase("1")) {
                            activity.isAuthorized = true;
                        }
                    }
                    // The date uses the device's default locale and time zone in MM-dd-yyyy form.
                    String date = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
                    // If the array is empty, rights stays null and null is what gets stored.
                    AppConfig.getInstance().moduleRights = rights;
                    activity.sessionManager.setRightsModule(rights);
                    activity.sessionManager.setRightModuleDate(date);
                    activity.proceedToHome();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (34 == resultType) {
            if (result.isSuccess()) {
                Toast.makeText(activity, result.getBody(), Toast.LENGTH_SHORT).show();
            } else if (result.getRawJson() != null) {
                try {
                    // Unlike the other branches, which read a named array inside an object, this
                    // reply is parsed as a bare JSON array.
                    JSONArray array = new JSONArray(result.getRawJson());
                    for (; index < array.length(); index++) {
                        new JSONObject();
                        String message = array.getJSONObject(index).getString("Message");
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
