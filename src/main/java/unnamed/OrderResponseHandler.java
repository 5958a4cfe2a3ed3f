/*
 * Handles a finished ApiResponse for AccOrderActivity, branching on the request code. A success
 * response only toasts its body and stops. Otherwise, code 40 syncs the current order slot from a
 * JSON array, 46 checks a part entry and either toasts a status or opens the order illustration
 * dialog, 45 shows stock details for a part, and 32 reads a user validation result to either wipe
 * the saved login or open CheckOut. Any other code does nothing. It shows toasts and writes the
 * activity's fields and views directly, so it has to run on the main thread.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evridex.intellicataloge.AccOrderActivity;
import com.evridex.intellicataloge.CheckOut;
import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.IntelliApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponseHandler implements Runnable {
    final AccOrderActivity activity;
    final ApiResponse response;
    final int requestCode;

    public OrderResponseHandler(AccOrderActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // The success flag ends handling here, before any request code is checked.
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each array element needs Partno and NS. Entries whose NS is 1 are deleted and counted;
        // the others need Description and PartPrice to update their item.
        if (requestCode == 40 && response.getRawJson() != null) {
            ItemDatabase orderStore = new ItemDatabase(activity, null, null, 1);
            JSONArray userJsonResponseArray = null;
            try {
                userJsonResponseArray = new JSONArray(response.getRawJson());
                int nscount = 0;
                for (int t = 0; t < userJsonResponseArray.length(); t++) {
                    JSONObject json_data = userJsonResponseArray.getJSONObject(t);
                    if (json_data.getInt("NS") == 1) {
                        nscount = nscount + 1;
                        // Both the delete and the update pass getCurrentId, so they target
                        // whichever id the store reports at that moment.
                        orderStore.deleteItem(json_data.getString("Partno"), orderStore.getCurrentId());

                    } else {
                        orderStore.updateItemValue(json_data.getString("Partno"), json_data.getString("Description"),
                                json_data.getDouble("PartPrice"), orderStore.getCurrentId());
                    }
                }
                // Example: three entries with NS values 1, 0 and 1 delete two items, update one,
                // and the toast reports 2 removed.
                if (nscount > 0)
                    Toast.makeText(activity, "Order List Synchronise Successfully, " + nscount + "  Non Serviceable Part Removed.", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Order List Synchronise Successfully", Toast.LENGTH_SHORT).show();
                // setUserId is called with the activity's own userId once all entries have been
                // applied.
                activity.setUserId(activity.userId);
            } catch (JSONException e) {
                // A malformed entry stops the loop. Entries before it have already been written,
                // and no toast appears.
                e.printStackTrace();
            }
            return;
        }

        if (requestCode == 46 && response.getRawJson() != null) {
            try {
                // ResponseParser replaces the activity's cartAdapter. Only the first node is read,
                // and an empty node list does nothing.
                activity.cartAdapter = ResponseParser.parsePartOffers(response.getRawJson());
                if (activity.cartAdapter.getNodes().size() >= 1) {
                    String ErrorText = ((ListNode) activity.cartAdapter.getNodes().get(0)).partNo;
                    String strstatus = ((ListNode) activity.cartAdapter.getNodes().get(0)).message;
                    // With a blank part number, the status picks the toast, and an unmatched status
                    // shows none. With a non-blank part number, the order illustration dialog opens
                    // for that part instead.
                    if (ErrorText.trim().equals("")) {
                        if (strstatus.trim().equals("Not Vaild")) {
                            Toast.makeText(activity,
                                    "The Part Number You Have Specified Is Not A Valid Part No.",
                                    Toast.LENGTH_LONG).show();
                        } else if (strstatus.trim().equals("NonServiceable")) {
                            Toast.makeText(activity,
                                    "The Part Number You Have Specified Is A Non Serviceable Part.",
                                    Toast.LENGTH_LONG).show();
                        } else if (strstatus.trim().equals("Update")) {
                            Toast.makeText(activity, "Part Quantity Successfully Updated In Order List.",
                                    Toast.LENGTH_LONG).show();
                        } else if (strstatus.trim().equals("Valid")) {
                            Toast.makeText(activity, "Please Enter A Valid Part No.",
                                    Toast.LENGTH_LONG).show();
                        } else if (strstatus.trim().equals("Invalid")) {
                            Toast.makeText(activity,
                                    "The Part Number You Have Specified Is Not A Valid Part No.",
                                    Toast.LENGTH_LONG).show();
                        } else if (strstatus.trim().equals("accessory parts")) {
                            Toast.makeText(activity, "Please Order The Accessory Parts From The Accessory Part Section",
                                    Toast.LENGTH_LONG).show();
                        } else if (strstatus.trim().equals("spare parts")) {
                            Toast.makeText(activity, "Please Order The Spare Parts From The Spare Part Section",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // fromActivity is set to this screen's name before the dialog opens.
                        IntelliApp.fromActivity = "AccOrderActivity";
                        // The first node's id and qty go as strings, with its partNo last. The
                        // user type argument is also saved into activity.userType as a side effect
                        // of the call.
                        DialogHelper.addOrderIllustration(activity, "Part",
                                String.valueOf(((ListNode) activity.cartAdapter.getNodes().get(0)).id), "",
                                String.valueOf(((ListNode) activity.cartAdapter.getNodes().get(0)).qty), AppConfig.getInstance().selectedId.intValue(), HomeActivity.languageId, activity.userType = new AppPreferences(activity.getApplicationContext()).getSlotZero(),
                                ((ListNode) activity.cartAdapter.getNodes().get(0)).partNo);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 45) {
            // A null body gives a not-available toast. Otherwise only the first parsed stock entry
            // is shown, and only when its description is not the text "null".
            if (response.getRawJson() != null) {
                ArrayList<ProductDetail> details = ResponseParser.parseStockList(response.getRawJson());
                ProductDetail partDetail = null;
                if (details != null && details.size() > 0) {
                    partDetail = details.get(0);
                }
                if (partDetail != null && !partDetail.description.equals("null")) {
                    DialogHelper.showPartDetails(partDetail, null, activity);
                }
            } else {
                Toast.makeText(activity, "Part not availbale", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 32) {
            if (response.isSuccess()) {
                Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
            } else if (response.getRawJson() != null) {
                try {
                    // The body must be an object holding a ValidateUserResult array. Only the
                    // first element's ID is read, and any parsing error is printed and ignored.
                    JSONObject validateJson = new JSONObject(response.getRawJson());
                    JSONArray aray = validateJson.getJSONArray("ValidateUserResult");
                    JSONObject jObject = aray.getJSONObject(0);
                    int idUid = jObject.getInt("ID");
                    // An ID of 0 clears the saved credentials, the user session and the "epclogin"
                    // preferences, then shows a deactivation alert; any other ID opens CheckOut.
                    if (idUid == 0) {
                        AppPreferences preferences = new AppPreferences(activity);
                        preferences.saveCredentials("", "");
                        preferences.clearPreferences();
                        preferences.saveUserSession("", "",
                                "", "", "", "", "");
                        SharedPreferences settings = activity.getSharedPreferences("epclogin", 0);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.clear();
                        // commit writes synchronously, so the cleared login is stored before the
                        // alert appears.
                        editor.commit();
                        DialogHelper.showAlert(activity, "The Account Has Been Deactiveted Please Contact  System Administrator");
                    } else {
                        //Navigate to CheckOut Activity
                        Intent navigateIntent = new Intent(activity,
                                CheckOut.class);
                        // CheckOut gets the user id, the language id, this screen's name and the
                        // total exactly as shown in totalText.
                        navigateIntent.putExtra("UID", activity.userId);
                        navigateIntent.putExtra("lngID", activity.languageId2);
                        navigateIntent.putExtra("FromActivity", "AccOrderActivity");
                        navigateIntent.putExtra("TPrice", activity.totalText.getText().toString());
                        activity.startActivity(navigateIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
