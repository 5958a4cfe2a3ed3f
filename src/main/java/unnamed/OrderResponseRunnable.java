/*
 * Handles a finished API call for the order screen, choosing the path by the request code it was
 * built with. It first closes the loading dialog. A response whose isSuccess() is true just has
 * its body shown. Otherwise the code is matched: 38 syncs the local order list, 39 shows part
 * stock, 41 reacts to a part offer check, 45 and 43 show part details, and 32 validates the user
 * before checkout. These branches read the raw JSON and write fields of OrderActivity, and they
 * show toasts and dialogs, so this runnable has to run on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evridex.intellicataloge.CheckOut;
import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.OrderActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class   OrderResponseRunnable implements Runnable {

    final OrderActivity activity;
    final ApiResponse response;
    final int requestCode;

    public OrderResponseRunnable(OrderActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {


            // The dialog is closed before any branch runs, so it also closes for a code that no
            // branch matches.
            DialogHelper.dismissLoading();
            if (response.isSuccess()) {
                DialogHelper.showShortToast(activity, response.getBody());
            }  else if (requestCode == 38) {
                // itemCount counts only rows flagged NS = 1 and is used only to word the success
                // toast.
                int itemCount = 0;
                ItemDatabase orderList = new ItemDatabase(activity, null, null, 1);
                try {
                    // Each row needs "NS" and "Partno". Rows that are not flagged also need
                    // "Description", "Available", "PartPrice", "AGroupId" and "ID". A missing key
                    // throws and stops the loop after earlier rows are already written; a failure
                    // toast and a refresh follow.
                    JSONArray jarray = new JSONArray(response.getRawJson());
                    JSONObject jsonobject;
                    for (int i = 0; i < jarray.length(); i++) {
                        jsonobject = new JSONObject();
                        jsonobject = jarray.getJSONObject(i);
                        // NS = 1 deletes that part from the most recent list, found through
                        // getLastId(); any other value updates the part's note fields.
                        int st = jsonobject.getInt("NS");
                        if (st == 1) {
                            itemCount++;
                            orderList.deleteItemByKey(jsonobject.getString("Partno"), orderList.getLastId());
                        } else {
                            // getLastId() is read again for every row, so each row targets the
                            // latest list at that moment.
                            int lastItemId = orderList.getLastId();
                            ArrayList<CatalogItem> items = orderList.loadItems(lastItemId, jsonobject.getString("Partno"));
                            // If a local row with this part number exists, its stored part number
                            // is passed; otherwise the server's Partno is used. Either way,
                            // description, availability, price, group and ID come from the server
                            // row.
                            if (items.size() > 0) {
                                orderList.updateNote(items.get(0).getPartNumber(), jsonobject.getString("Description"), jsonobject.getString("Available"), jsonobject.getDouble("PartPrice"), jsonobject.getString("AGroupId"), jsonobject.getString("ID"), lastItemId);
                            }else
                            {
                                orderList.updateNote(jsonobject.getString("Partno"), jsonobject.getString("Description"), jsonobject.getString("Available"), jsonobject.getDouble("PartPrice"), jsonobject.getString("AGroupId"), jsonobject.getString("ID"), lastItemId);
                            }
                        }
                    }
                    // Example: three rows, one of them with NS = 1, give "Order List Synchronise
                    // Successfully, 1  Non Serviceable Part Removed."
                    if (itemCount > 0) {
                        Toast.makeText(activity, "Order List Synchronise Successfully, " + itemCount + "  Non Serviceable Part Removed.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Order List Synchronise Successfully", Toast.LENGTH_SHORT).show();
                    }
                    // On success, the list is refreshed after every row has been processed.
                    activity.refreshOrderList(activity.userId);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Order List Synchronise Failed", Toast.LENGTH_SHORT).show();
                    activity.refreshOrderList(activity.userId);
                }
            } else if (requestCode == 39) {
                // Code 39 parses the stock list onto the activity, then opens the list dialog with
                // it.
                activity.listDataSource = ResponseParser.parsePartStocks(activity, response.getRawJson());
                activity.showListDialog(activity.listDataSource);
            } else if (requestCode == 41) {
                try {
                    // Only the first node is examined; an empty node list gives no toast and no
                    // dialog.
                    activity.listModel = ResponseParser.parsePartOffers(response.getRawJson());

                    if (activity.listModel.getNodes().size() >= 1) {
                        String num = activity.listModel.getNodes().get(0).partNo;
                        String status = activity.listModel.getNodes().get(0).message;
                        // A blank part number means the server sent a status instead of a part.
                        // Statuses are matched after trimming and with exact case, and a status
                        // not listed here shows nothing.
                        if (num.trim().equals("")) {
                            if (status.trim().equals("Not Vaild")) {
                                Toast.makeText(activity, "The Part Number You Have Specified Is Not A Valid Part No.", Toast.LENGTH_LONG).show();
                            } else if (status.trim().equals("NonServiceable")) {
                                Toast.makeText(activity, "The Part Number You Have Specified Is A Non Serviceable Part.", Toast.LENGTH_LONG).show();
                            } else if (status.trim().equals("Update")) {
                                Toast.makeText(activity, "Part Quantity Successfully Updated In Order List.", Toast.LENGTH_LONG).show();
                            } else if (status.trim().equals("Valid")) {
                                Toast.makeText(activity, "Please Enter A Valid Part No.", Toast.LENGTH_LONG).show();
                            } else if (status.trim().equals("Invalid")) {
                                Toast.makeText(activity, "The Part Number You Have Specified Is Not A Valid Part No.", Toast.LENGTH_LONG).show();
                            } else if (status.trim().equals("accessory parts")) {
                                Toast.makeText(activity, "Please Order The Accessory Parts From The Accessory Part Section", Toast.LENGTH_LONG).show();
                            } else if (status.trim().equals("spare parts")) {
                                Toast.makeText(activity, "Please Order The Spare Parts From The Spare Part Section", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // With a part number, the add-to-order dialog opens for the first
                            // node's ID, quantity and group, together with the current country,
                            // language and user type.
                            IntelliApp.callingActivity = "OrderActivity";
                            DialogHelper.addOrderIllustration(activity, "Part", String.valueOf(activity.listModel.getNodes().get(0).id), "", String.valueOf(activity.listModel.getNodes().get(0).qty), AppConfig.getInstance().countryId, HomeActivity.languageId, activity.userType, activity.listModel.getNodes().get(0).groupId);
                            activity.quantityInput.clearFocus();
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            View v = activity.getCurrentFocus();
                            // After clearFocus, getCurrentFocus() can return null, so the quantity
                            // field's window token is used to hide the keyboard instead.
                            if (v == null) v = activity.quantityInput;
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }catch(NumberFormatException nfe)
                {nfe.printStackTrace();
                }
            }else if (requestCode == 45) {
                if (response.getRawJson() != null) {
                    ProductDetail chosenProduct = null;
                    // Only the first parsed product is used; a null or empty list leads to the
                    // not-available toast.
                    ArrayList<ProductDetail> list  = ResponseParser.parseStockList(response.getRawJson());
                    if (list != null && list.size() > 0)
                        chosenProduct = list.get(0);
                    if (chosenProduct != null) {
                        // "In Stock" is matched with exact case and "Limited Availability" with
                        // any case; a literal "null" or an empty description also shows details,
                        // and any other text fetches alternate parts.
                        if (chosenProduct.description.equals("In Stock") || chosenProduct.description.equalsIgnoreCase("Limited Availability"))
                            DialogHelper.showPartDetails(chosenProduct, null, activity);
                        else if (chosenProduct.description.equals("null") || chosenProduct.description.equals("")){
                            DialogHelper.showPartDetails(chosenProduct, null, activity);
                        }

                        else {
                            DialogHelper.fetchAlternateParts(activity, chosenProduct);
                            System.out.println();
                        }
                    } else {
                        Toast.makeText(activity, "Part not availbale", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 43) {
                if (response.getRawJson() != null)
                    DialogHelper.showPartDetails(null, ResponseParser.parsePartListings(response.getRawJson()), activity);
            } else if (requestCode == 32) {
                if (response.isSuccess()) {
                    Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.getRawJson() != null) {
                        try {
                            JSONObject json = new JSONObject(response.getRawJson());
                            // Code 32 reads the first entry of ValidateUserResult; a non-zero ID
                            // lets checkout continue, and ID 0 signs the user out.
                            JSONObject jsonObject = json.getJSONArray("ValidateUserResult").getJSONObject(0);
                            if (jsonObject.getInt("ID") != 0) {
                                int OrderID;
                                ItemDatabase orderList = new ItemDatabase(activity, null, null, 1);
                                OrderID = orderList.getLastId();
                                activity.orderItems = orderList.loadItemsExtended(OrderID);
                                boolean alternateParts = false;
                                // Checkout is blocked when any item in the latest list is "Sold
                                // Out" with a discount above zero. For example, a discount of "2"
                                // on a sold-out item stops here with a toast. A discount that is
                                // not a number throws into the catch below.
                                for(int i = 0; i < activity.orderItems.size(); i++){
                                    if (activity.orderItems.get(i).getAvailability().equals("Sold Out") && Integer.parseInt(activity.orderItems.get(i).getDiscount()) > 0)
                                    {
                                        alternateParts = true;
                                        break;
                                    }
                                }
                                if (alternateParts){
                                    Toast.makeText(activity, "Please Selecte Currect Alternate Part To Proceed ", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The checkout screen gets the user ID, language ID, a source
                                // label and the total price text as currently shown.
                                Intent myIntent = new Intent(activity, CheckOut.class);
                                myIntent.putExtra("UID", activity.userId);
                                myIntent.putExtra("lngID", activity.languageId);
                                myIntent.putExtra("FromActivity", "Order Activity");
                                myIntent.putExtra("TPrice", activity.totalPriceView.getText().toString());
                                activity.startActivity(myIntent);
                            } else {

                                AppPreferences appPrefs = new AppPreferences(activity);
                                // Stored credentials, the session fields and the epclogin
                                // preferences are all cleared before the alert, so the user is no
                                // longer signed in; commit writes the change synchronously.
                                appPrefs.saveCredentials("", "");
                                appPrefs.clearPreferences();
                                appPrefs.saveUserSession("", "", "", "", "", "", "");
                                SharedPreferences.Editor editor = activity.getSharedPreferences("epclogin", Context.MODE_PRIVATE).edit();
                                editor.clear();
                                editor.commit();
                                DialogHelper.showAlert(activity, "The Account Has Been Deactiveted Please Contact  System Administrator");
                            }
                        } catch (Exception ex) {
                            // Any parse or lookup error is printed and reported with a toast, and
                            // neither checkout nor the alert follows.
                            ex.printStackTrace();
                            Toast.makeText(activity, "Unable To Proceed To Checkout", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

    }
}
