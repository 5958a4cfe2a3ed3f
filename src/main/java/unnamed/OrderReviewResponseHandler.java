/*
 * Handles an API reply for the OrderReview screen. run() first dismisses the loading dialog, then
 * shows the body as a toast if isSuccess() is true and otherwise branches on the request type.
 * Type 3 reads the save-order result and on success opens OrderSave; type 63 shows the returned
 * note; type 32 checks the user's account and either wipes the login or sends the order to
 * SaveOrderTable as type 3. Any other type does nothing beyond the dismissal.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.OrderReview;
import com.evridex.intellicataloge.OrderSave;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReviewResponseHandler implements Runnable {
    final OrderReview review;
    final ApiResponse response;
    final int requestType;

    public  OrderReviewResponseHandler(OrderReview or,ApiResponse response,int requestType)
    {
        this.review = or;
        this.response = response;
        this.requestType = requestType;
    }

    public void run()
    {
        DialogHelper.dismissLoading();

        if(response.isSuccess()) {
            DialogHelper.showShortToast(review, response.getBody());
        }else {


            if(requestType == 3)
            {

                try {
                    // Expects an object with Msg, OrderNo and Status. A missing key throws
                    // JSONException, which is printed and reported with a toast; no navigation
                    // happens.
                    JSONObject jsonObject = new JSONObject(response.getRawJson());
                    String Message = jsonObject.getString("Msg");
                    String OrderNo = jsonObject.getString("OrderNo");
                    boolean status = jsonObject.getBoolean("Status");

                    // The new order number goes into the shared IntelliApp.orderNumber, and the
                    // review's discount or surcharge values, user id, origin activity and total
                    // text travel to OrderSave as extras.
                    if(status==true)
                    {
                        Toast.makeText(review,Message,Toast.LENGTH_SHORT).show();
                        IntelliApp.orderNumber = OrderNo;
                        Intent  intent = new Intent(review, OrderSave.class);
                        intent.putExtra("FromActivity",review.fromActivity);
                        intent.putExtra("UserId",review.userId);
                        intent.putExtra("discountOrSurchgeInpercentege",review.discountPercent);
                        intent.putExtra("discountOrSurchgeType",review.discountIsSurcharge);
                        intent.putExtra("discountOrSurchgeId",review.discountId);
                        intent.putExtra("discountOrSurchgeMessage",review.discountMessage);
                        intent.putExtra("netValue",review.totalText);
                        review.startActivity(intent);
                    }
                    else {
                        // A false Status shows the message longer, and the user stays on the
                        // review screen.
                        Toast.makeText(review,Message,Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(review, "Order status could not be confirmed", Toast.LENGTH_LONG).show();
                }
            }else if(requestType==63)
            {
                if(response.getRawJson()!=null)
                {
                    try {
                        JSONArray jsonArray = new JSONArray(response.getRawJson());

                        // Only the first element is read; an empty array, a missing "Note" key or
                        // any other exception is swallowed and the views stay unchanged.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        IntelliApp.note = jsonObject.getString("Note");
                        // When opened from "AccOrderActivity" the whole summary is hidden instead
                        // of filled.
                        if(review.fromActivity!=null&&review.fromActivity.equals("AccOrderActivity")) {
                            review.orderSummaryLayout.setVisibility(View.GONE);
                        }else {
                            review.totalTextView.setText(IntelliApp.note);
                        }

                    } catch (Exception e) {}
                }else{
                    Toast.makeText(review, "Response Not Found",Toast.LENGTH_LONG).show();
                }

            }else if(requestType == 32)
            {
                if(response.isSuccess())
                {
                    Toast.makeText(review, response.getBody(), Toast.LENGTH_SHORT).show();

                }else{
                    if(response.getRawJson()!=null)
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getRawJson());

                            // Expects {"ValidateUserResult":[{"ID":...}]}; ID 0 blocks the order,
                            // and any other value lets it be saved.
                            JSONArray jsonArray = jsonObject.getJSONArray("ValidateUserResult");

                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                            int ID = jsonObject1.getInt("ID");

                            if (ID == 0) {
                                // deactivated account: wipe stored credentials and session
                                AppPreferences preferences = new AppPreferences(review);
                                // Saved credentials, the AppPreferences store, the user session
                                // and the separate "epclogin" file are all cleared; commit()
                                // writes synchronously before the alert opens.
                                preferences.saveCredentials("", "");
                                preferences.clearPreferences();
                                preferences.saveUserSession("", "", "", "", "", "", "");


                                SharedPreferences settings1 = review.getSharedPreferences("epclogin", Context.MODE_PRIVATE);
                                SharedPreferences.Editor prefEditor = settings1.edit();
                                prefEditor.clear();
                                prefEditor.commit();

                                String val = "The Account Has Been Deactiveted Please Contact  System Administrator";

                                DialogHelper.showAlert(review, val);
                            }
                            else{
                                // The loading dialog shown here stays up until a later
                                // dismissLoading call, such as the one at the top of run().
                                DialogHelper.showLoading(review,"");

                                ApiClient.send(AppConstants.serviceUrl + "SaveOrderTable", review.buildOrderJson(),review,3);
                            }

                        } catch (Exception e) {
                            // A parse failure closes any loading dialog and shows "Response Not
                            // Found"; no order is sent.
                            e.printStackTrace();
                            DialogHelper.dismissLoading();
                            Toast.makeText(review, "Response Not Found", Toast.LENGTH_LONG).show();


                        }
                    }
                }




            }


        }
    }
}
