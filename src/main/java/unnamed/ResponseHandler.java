/*
 * Runs on the checkout screen once a server reply arrives and branches on the request code the
 * request was sent with. When isSuccess() is true, the body is only shown as a short toast.
 * Otherwise the raw JSON array is parsed for codes 37, 63, 65, 64, 86 and 87, updating CheckOut1's
 * views and fields, IntelliApp's statics and DialogHelper's shared lists. Two branches send the
 * next request, 63 chaining to 65 and 86 to 64, so one order-type change ends with both surcharge
 * options and attribute fields refreshed.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.evridex.intellicataloge.CheckOut1;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * run() changes views directly, so it has to run on the UI thread, as Android requires for any
 * view change.
 */
public class ResponseHandler implements Runnable{
    final ApiResponse response;
    final CheckOut1 checkOut;
    final int requestCode;
    public ResponseHandler (CheckOut1 checkOut, ApiResponse response, int requestCode) {
        this.checkOut = checkOut;
        this.response = response ;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {

        if (response.isSuccess()) {
            DialogHelper.showShortToast(checkOut, response.getBody());
        }
        else {

            // Every element becomes a child of checkoutAdapter, while only the first element
            // decides the discount or surcharge shown.
            if (requestCode == 37) {


                try {
                    JSONArray rootArray = new JSONArray(response.getRawJson());

                    for (int i = 0; i < rootArray.length(); i++) {
                        LocationNode item = new LocationNode();
                        JSONObject row = rootArray.getJSONObject(i);
                        item.name = row.getString("Message");
                        item.latitude = row.getDouble("Percentage");
                        item.longitude = row.getDouble("Surcharge");
                        checkOut.checkoutAdapter.addChild(item);
                    }

                    if (rootArray.length() > 0) {

                        IntelliApp.discountMessage = rootArray.getJSONObject(0).getString("Message");

                        // A non-zero Percentage wins over Surcharge. First element {Percentage 5,
                        // Surcharge 2} shows a '- ' label and zeroes surchargePercent; {0, 2}
                        // shows a '+ ' label and zeroes discountPercent; {0, 0} hides the button
                        // and arrow and zeroes both.
                        if (!(rootArray.getJSONObject(0).getDouble("Percentage") == 0)) {


                            checkOut.discountButton.setVisibility(Button.VISIBLE);
                            checkOut.expandArrow.setVisibility(ImageView.VISIBLE);
                            checkOut.expandArrow.setImageResource(R.drawable.arrow);

                            IntelliApp.discountPercent = rootArray.getJSONObject(0).getDouble("Percentage");
                            checkOut.discountButton.setText("- " + DialogHelper.formatOneDecimal(String.valueOf((rootArray.getJSONObject(0).getDouble("Percentage")))) + "% ");
                            IntelliApp.surchargePercent = 0;

                        } else if (!(rootArray.getJSONObject(0).getDouble("Surcharge") == 0)) {

                            IntelliApp.surchargePercent = rootArray.getJSONObject(0).getDouble("Surcharge");
                            IntelliApp.discountPercent = 0;

                            checkOut.discountButton.setVisibility(Button.VISIBLE);

                            checkOut.discountButton.setText("+ " +
                                    DialogHelper.formatOneDecimal(String.valueOf((rootArray.getJSONObject(0).getDouble("Surcharge")))) + "% ");
                            checkOut.expandArrow.setVisibility(ImageView.VISIBLE);
                            checkOut.expandArrow.setImageResource(R.drawable.arrow);

                        } else {

                            checkOut.discountButton.setVisibility(Button.GONE);
                            checkOut.expandArrow.setVisibility(ImageView.GONE);
                            IntelliApp.surchargePercent = 0;
                            IntelliApp.discountPercent = 0;

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            else if (requestCode == 63) {
                // A null raw body skips both the note and the follow-up request.
                if (response.getRawJson() != null){

                    // Note and SmartyUrl come from the first element. Any failure here, an empty
                    // array included, is swallowed, and the order-type list is still requested.
                    try{
                        JSONArray rootArray = new JSONArray(response.getRawJson());
                        JSONObject arrayField = rootArray.getJSONObject(0);
                        IntelliApp.smartyNote = arrayField.getString("Note");

                        IntelliApp.getInstance().userKey = arrayField.getString("SmartyUrl");
                    }
                    catch(Exception e){
                        // a missing note is ignored
                    }

                    // The loading indicator goes up before the code-65 request for the order-type
                    // list.
                    DialogHelper.showLoading(checkOut, "");
                    ApiClient.sendRequest(AppConstants.serviceUrl
                            + "getOrderTypeList", CheckOut1.getLngJson(checkOut), checkOut, 65);

                }

            } else if (requestCode == 65) {

                if (response.getRawJson() != null) {

                    try {
                        // catalogItems is shared through DialogHelper and is cleared first, so a
                        // repeated reply does not duplicate rows.
                        DialogHelper.catalogItems.clear();
                        JSONArray rootArray = new JSONArray(response.getRawJson());
                        // lastMov keeps the MOV of the last element: with MOV values 50 then 100,
                        // the value passed on is 100, and an empty array passes 0.0.
                        double lastMov = 0.0;
                        for (int i = 0; i < rootArray.length(); i++) {
                            PriceRecord row = new PriceRecord();
                            JSONObject myInnerField = rootArray.getJSONObject(i);

                            row.unit = myInnerField.getString("Description");
                            row.max = myInnerField.getInt("Id");

                            lastMov = myInnerField.getDouble("MOV");
                            row.amount = lastMov;

                            row.min = myInnerField.getInt("Priority");
                            row.name = myInnerField.getString("Type");

                            DialogHelper.catalogItems.add(row);
                        }

                        String movType = CheckOut1.getFromActivity(checkOut);

                        checkOut.populateShippingOptions(movType, DialogHelper.catalogItems, checkOut.orderPrice, lastMov);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(checkOut, " Response Not Found ", Toast.LENGTH_SHORT).show();

                }

            } else if (requestCode ==  64) {
                if (response.getRawJson() != null) {

                    try {
                        // Also cleared when a new order type is chosen, so it holds only the
                        // current type's attributes.
                        DialogHelper.categoryList.clear();
                        JSONArray rootArray = new JSONArray(response.getRawJson());
                        for (int i=0;i<rootArray.length();i++){
                            JSONObject pointObject = rootArray.getJSONObject(i);
                            OptionRecord designation2 = new OptionRecord();
                            designation2.selected=pointObject.getBoolean("AttributeType");
                            designation2.id=pointObject.getInt("Id");
                            designation2.title=pointObject.getString("OTypeAttributes");
                            designation2.subtitle=pointObject.getString("OTypeCaption");
                            designation2.position=pointObject.getInt("Priority");
                            designation2.enabled = pointObject.getBoolean("ValidationType");
                            DialogHelper.categoryList.add(designation2);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Called even after a parse error, with whatever rows were added before it.
                    checkOut.populateFields(DialogHelper.categoryList);


                }

            } else if (requestCode ==  86) {

                if (response.getRawJson() != null) {

                    try {

                        // Earlier options are dropped so the list holds only this reply's entries.
                        checkOut.surchargeOptions.clearChildren();

                        JSONArray rootArray = new JSONArray(response.getRawJson());
                        for (int i=0;i<rootArray.length();i++)
                        {
                            JSONObject pointObject = rootArray.getJSONObject(i);
                            CategoryNode designation2 = new CategoryNode();
                            designation2.id=pointObject.getInt("ID");
                            designation2.name=pointObject.getString("Message");
                            String dsType  = pointObject.getString("DsType");
                            CheckOut1.setSurchargeRequired(checkOut, dsType);

                            designation2.setQuantity(pointObject.getInt("Priority"));
                            checkOut.surchargeOptions.addChild(designation2);

                        }

                        if(rootArray.length()>0){
                            checkOut.hasDefaultSurcharge = false;
                            checkOut.populateSurcharges(checkOut.surchargeOptions.getChildren());

                            checkOut.discountButton.setVisibility(android.widget.Button.VISIBLE);
                            checkOut.discountButton.setText("Discount/Surcharge");
                            checkOut.discountButton.setVisibility(Button.VISIBLE);

                            // performOpen takes a View argument, and no clicked view exists here,
                            // so a new View on the checkout context is passed.
                            View view=new View(checkOut);

                            checkOut.panelState = 1;
                            checkOut.performOpen(view);
                        }
                        else {
                            View view=new View(checkOut);

                            checkOut.selectedSurcharge.setText("");
                            checkOut.discountButton.setText("");
                            checkOut.discountButton.setVisibility(Button.INVISIBLE);

                            checkOut.discountPanel.setVisibility(View.GONE);

                            if(checkOut.hasDefaultSurcharge == true)checkOut.discountIcon.setVisibility(View.GONE);
                            else  checkOut.discountIcon.setVisibility(View.VISIBLE);



                            checkOut.surchargePanel.startAnimation(checkOut.slideOutAnimation);

                            // Only an open panel (state 1) is switched to state 2 and passed to
                            // performOpen; any other state is left as it is.
                            if(checkOut.panelState == 1){

                                checkOut.panelState = 2;
                                checkOut.performOpen(view);
                            }


                            checkOut.surchargePanel.setVisibility(View.GONE);


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Sent whether or not the reply had a body or rows, so every code-86 reply leads
                // to a code-64 request, whose reply refills categoryList.
                ApiClient.sendRequest(AppConstants.serviceUrl + "OrderTypeAttributes",
                        CheckOut1.getOrderTypeJson(checkOut), checkOut, 64);

            } else if (requestCode ==  87) {

                // Only the first element is read. Fields are assigned one at a time, so a key
                // missing partway leaves the earlier ones updated and the labels unchanged.
                try {
                    JSONArray ils = new JSONArray(response.getRawJson());
                    JSONObject det = ils.getJSONObject(0);

                    checkOut.discountOrSurchargePercent=det.getDouble("Discount");
                    checkOut.discountOrSurchargeType=det.getBoolean("DsType");
                    checkOut.discountOrSurchargeId=det.getInt("ID");
                    checkOut.discountMessage=det.getString("Message");



                    // A true DsType gives a 'Surcharge +' label and stepIndex 2, and false gives a
                    // 'Discount -' label and stepIndex 1. For example, Discount 5.0 with DsType
                    // false shows 'Discount -5.0%'.
                    if(checkOut.discountOrSurchargeType == true)
                    {
                        checkOut.discountButton.setText("Surcharge +"+checkOut.discountOrSurchargePercent+"%");
                        checkOut.discountPanel.setVisibility(View.VISIBLE);
                        if(checkOut.hasDefaultSurcharge == true)checkOut.discountIcon.setVisibility(View.GONE);
                        else  checkOut.discountIcon.setVisibility(View.VISIBLE);
                        checkOut.surchargeIcon.setImageResource(R.drawable.round_green_plus);
                        checkOut.stepIndex=2;
                    }
                    else{
                        checkOut.discountButton.setText("Discount -"+checkOut.discountOrSurchargePercent+"%");
                        checkOut.surchargeIcon.setImageResource(R.drawable.remove_circle_green);
                        checkOut.discountPanel.setVisibility(View.VISIBLE);
                        if(checkOut.hasDefaultSurcharge == true)checkOut.discountIcon.setVisibility(View.GONE);
                        else  checkOut.discountIcon.setVisibility(View.VISIBLE);
                        checkOut.discountButton.setVisibility(Button.VISIBLE);
                        checkOut.stepIndex=1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
