/*
 * Applies a checkout service response on the CheckOut screen, choosing the work by request code. A
 * success flag only shows the body as a toast. Otherwise the raw JSON array is parsed into
 * discount options (37), order types (65), order-type input fields (64), surcharge choices (86) or
 * a single discount setting (87), and the matching views and static IntelliApp values are updated.
 * Two codes start the next request: a 63 response leads on to the order-type list (65), and an 86
 * response leads to the input fields (64).
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.CheckOut;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutResponseHandler implements Runnable {
  final CheckOut activity;
  final ApiResponse response;
  final int requestCode;

  public CheckOutResponseHandler(CheckOut activity, ApiResponse response, int requestCode) {
    this.activity = activity;
    this.response = response;
    this.requestCode = requestCode;
  }


  public void run() {
    // When isSuccess is true, no request-specific parsing runs for any code.
    if (this.response.isSuccess()) {
      DialogHelper.showShortToast(this.activity, this.response.getBody());
    } else if (this.requestCode == 37) {
      try {
        // Each entry's Message, Percentage and Surcharge go into a LocationNode's name, latitude
        // and longitude fields, which is then added to the list adapter.
        JSONArray discountOptionsList = new JSONArray(this.response.getRawJson());

        for (int loop = 0; loop < discountOptionsList.length(); ++loop) {
          LocationNode locItem = new LocationNode();
          JSONObject discountObject = discountOptionsList.getJSONObject(loop);

          locItem.name = discountObject.getString("Message");
          locItem.latitude = discountObject.getDouble("Percentage");
          locItem.longitude = discountObject.getDouble("Surcharge");
          this.activity.listAdapter.addChild(locItem);
        }

        // Only the first entry decides the button. A non-zero percentage wins over a surcharge,
        // and each branch zeroes the other static value. Example: Percentage 5 with Surcharge 2
        // shows the discount form and sets surchargePercent to 0. An empty array leaves the button
        // and the statics as they were.
        if (discountOptionsList.length() > 0) {
          IntelliApp.discountMessage = discountOptionsList.getJSONObject(0).getString("Message");
          if (discountOptionsList.getJSONObject(0).getDouble("Percentage") != 0) {
            this.activity.discountButton.setVisibility(View.VISIBLE);
            this.activity.upArrow.setVisibility(View.VISIBLE);
            this.activity.upArrow.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
            IntelliApp.discountPercent = discountOptionsList.getJSONObject(0).getDouble("Percentage");
            this.activity.discountButton.setText("- " + DialogHelper.formatOneDecimal(discountOptionsList.getJSONObject(0).getDouble("Percentage") + "") + "% ");
            IntelliApp.surchargePercent = 0;
          } else if (discountOptionsList.getJSONObject(0).getDouble("Surcharge") != 0) {
            IntelliApp.surchargePercent = discountOptionsList.getJSONObject(0).getDouble("Surcharge");
            IntelliApp.discountPercent = 0;
            this.activity.discountButton.setVisibility(View.VISIBLE);
            this.activity.discountButton.setText("+ " + DialogHelper.formatOneDecimal(discountOptionsList.getJSONObject(0).getDouble("Surcharge") + "") + "% ");
            this.activity.upArrow.setVisibility(View.VISIBLE);
            this.activity.upArrow.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
          } else {
            this.activity.discountButton.setVisibility(View.GONE);
            this.activity.upArrow.setVisibility(View.GONE);
            IntelliApp.surchargePercent = 0;
            IntelliApp.discountPercent = 0;
          }
        }
      } catch (JSONException jex) {
        jex.printStackTrace();
        // On a parse error, entries already added to the adapter stay there.
        return;
      }
    } else if (this.requestCode == 63) {
      if (this.response.getRawJson() != null) {
        try {
          JSONArray discountOptionsList = new JSONArray(this.response.getRawJson());
          JSONObject jsonObj = discountOptionsList.getJSONObject(0);
          IntelliApp.checkoutNote = jsonObj.getString("Note");
          IntelliApp.getInstance().userKey = jsonObj.getString("SmartyUrl");
        } catch (Exception ignored) {
        }
        // Missing Note or SmartyUrl fields are ignored, and the order-type request with code 65 is
        // still sent.
        DialogHelper.showLoading(this.activity, "");
        ApiClient.sendRequest(AppConstants.serviceUrl + "getOrderTypeList", CheckOut.getOrderInfoJson(this.activity), this.activity, 65);
      }
    } else if (this.requestCode == 65) {
      if (this.response.getRawJson() != null) {
        try {
          // The shared list is emptied first, so a repeated response does not duplicate order
          // types.
          DialogHelper.catalogItems.clear();
          JSONArray discountOptionsList = new JSONArray(this.response.getRawJson());
          double movValue = 0.0D;

          for (int loop = 0; loop < discountOptionsList.length(); ++loop) {
            JSONObject jsonobj = new JSONObject();
            PriceRecord orderType = new PriceRecord();
            // movValue is reset for each entry, so after the loop it holds the last entry's MOV,
            // or 0.0 when the array is empty. Only that value is passed on.
            movValue = 0.0D;
            jsonobj = discountOptionsList.getJSONObject(loop);
            // Description, Id, MOV, Priority and Type map onto unit, max, amount, min and name.
            orderType.unit = jsonobj.getString("Description");
            orderType.max = jsonobj.getInt("Id");
            movValue = jsonobj.getDouble("MOV");
            orderType.amount = movValue;
            orderType.min = jsonobj.getInt("Priority");
            orderType.name = jsonobj.getString("Type");
            DialogHelper.catalogItems.add(orderType);
          }
          this.activity.populateShippingOptions(CheckOut.getFromActivity(this.activity), DialogHelper.catalogItems, this.activity.orderPrice, movValue);
        } catch (JSONException jex) {
          jex.printStackTrace();
        }
      } else {
        Toast.makeText(this.activity, " Response Not Found ", Toast.LENGTH_SHORT).show();
      }
    } else if (this.requestCode == 64) {
      if (this.response.getRawJson() != null) {
        try {
          // The list is cleared before parsing. populateInputFields runs after the try, so a parse
          // error still shows the fields read before it.
          DialogHelper.categoryList.clear();
          JSONArray discountOptionsList = new JSONArray(this.response.getRawJson());

          for (int loop = 0; loop < discountOptionsList.length(); ++loop) {
            JSONObject alp = discountOptionsList.getJSONObject(loop);
            OptionRecord inputField = new OptionRecord();
            inputField.selected = alp.getBoolean("AttributeType");
            inputField.id = alp.getInt("Id");
            inputField.title = alp.getString("OTypeAttributes");
            inputField.subtitle = alp.getString("OTypeCaption");
            inputField.position = alp.getInt("Priority");
            inputField.enabled = alp.getBoolean("ValidationType");
            DialogHelper.categoryList.add(inputField);
          }
        } catch (JSONException jex) {
          jex.printStackTrace();
        }
        this.activity.populateInputFields(DialogHelper.categoryList);
      }
    } else if (this.requestCode == 86) {
      if (this.response.getRawJson() != null) {
        try {
          // The model is cleared so each response replaces the previous surcharge choices.
          activity.surchargeModel.clearChildren();
          JSONArray surcharges = new JSONArray(this.response.getRawJson());

          for (int loop = 0; loop < surcharges.length(); ++loop) {
            JSONObject surchargeItem = surcharges.getJSONObject(loop);
            CategoryNode surchargeOption = new CategoryNode();
            surchargeOption.id = surchargeItem.getInt("ID");
            surchargeOption.name = surchargeItem.getString("Message");
            // setSurchargeRequired is called once per entry, with that entry's DsType string.
            CheckOut.setSurchargeRequired(activity, surchargeItem.getString("DsType"));
            surchargeOption.setQuantity(surchargeItem.getInt("Priority"));
            activity.surchargeModel.addChild(surchargeOption);
          }
          // With surcharge choices, the panel state is set to 1 and performOpen is called. It
          // receives a new View that is never attached, since there is no real click view here.
          if (surcharges.length() > 0) {
            activity.hasDefaultSurcharge = false;
            activity.populateSurchargeOptions(activity.surchargeModel.getChildren());
            activity.discountButton.setVisibility(View.VISIBLE);
            activity.discountButton.setText("Discount/Surcharge");
            activity.discountButton.setVisibility(View.VISIBLE);
            View discountView = (View) new View(this.activity);
            activity.panelState = 1;
            activity.performOpen(discountView);
          } else {
            View discountView = (View) new View(this.activity);
            activity.discountLabel.setText("");
            activity.discountButton.setText("");
            activity.discountButton.setVisibility(View.INVISIBLE);
            activity.discountRow.setVisibility(View.GONE);
            if (activity.hasDefaultSurcharge) {
              activity.discountArrow.setVisibility(View.GONE);
            } else {
              activity.discountArrow.setVisibility(View.VISIBLE);
            }
            activity.discountPanel.startAnimation(activity.slideInAnimation);
            // With no choices, an open panel (state 1) moves to state 2 and performOpen runs again
            // before the panel is hidden.
            if (activity.panelState == 1) {
              activity.panelState = 2;
              activity.performOpen(discountView);
            }
            activity.discountPanel.setVisibility(View.GONE);
          }
        } catch (JSONException jex) {
          jex.printStackTrace();
        }
      }
      // The input-field request (code 64) is sent after every code 86 response, even when the raw
      // JSON was null or failed to parse.
      ApiClient.sendRequest(AppConstants.serviceUrl + "OrderTypeAttributes", CheckOut.getDefaultOrderTypeJson(this.activity), this.activity, 64);
    } else if (this.requestCode == 87 && this.response.getRawJson() != null) {
      try {

        JSONArray discountOptions = new JSONArray(this.response.getRawJson());
        JSONObject disc = discountOptions.getJSONObject(0);

        // Read with getDouble, so a fractional value such as 7.5 is kept as 7.5.
        activity.discountValue = disc.getDouble("Discount");
        // DsType true means a surcharge: the button reads "Surcharge +" and initialState becomes
        // 2. False gives the discount text and initialState 1. Example: Discount 7.5 shows
        // "Discount -7.5%", and 5 shows "Discount -5.0%" through String.valueOf(double).
        activity.discountIsPercent = (disc.getBoolean("DsType"));
        activity.discountId = (disc.getInt("ID"));
        activity.discountMessage = (disc.getString("Message"));
        if (activity.discountIsPercent) {
          activity.discountButton.setText("Surcharge +" + String.valueOf(activity.discountValue) + "%");
          activity.discountRow.setVisibility(View.VISIBLE);
          if (activity.hasDefaultSurcharge) {
            activity.discountArrow.setVisibility(View.GONE);
          } else {
            activity.discountArrow.setVisibility(View.VISIBLE);
          }
          activity.downArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
          activity.initialState = 2;
        } else {
          activity.discountButton.setText("Discount -" + String.valueOf(activity.discountValue) + "%");
          activity.downArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
          activity.discountRow.setVisibility(View.VISIBLE);
          if (activity.hasDefaultSurcharge) {
            activity.discountArrow.setVisibility(View.GONE);
          } else {
            activity.discountArrow.setVisibility(View.VISIBLE);
          }
          activity.discountButton.setVisibility(View.VISIBLE);
          activity.initialState = 1;
        }
      } catch (JSONException jex) {
        jex.printStackTrace();
      }
    }
  }
}
