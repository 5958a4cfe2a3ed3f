/*
 * Handles a new order type on CheckOut. It stores the chosen button's id and text on the activity
 * and in static IntelliApp fields, clears any applied discount and requests that type's discounts
 * with code 86. CheckOutResponseHandler handles that reply and then requests the type's input
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evridex.intellicataloge.CheckOut;
import com.evridex.intellicataloge.IntelliApp;

public class DiscountTypeChangeListener implements RadioGroup.OnCheckedChangeListener
{
  final CheckOut activity;
  
  public DiscountTypeChangeListener(CheckOut activity)
  {
    this.activity = activity;
  }
  
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    this.activity.orderTypeId = checkedId;
    RadioButton selectedOrderType = (RadioButton)this.activity.findViewById(this.activity.orderTypeId);
    group.getChildCount();
    
    this.activity.orderTypeText = (selectedOrderType.getText().toString());
    IntelliApp.orderTypeName = this.activity.orderTypeText;
    IntelliApp.orderTypeId = this.activity.orderTypeId;
    
    // The code is the text before the first "-": "EXP-Express" gives "EXP", and text without a
    // dash is used whole.
    IntelliApp.orderTypeCode = this.activity.orderTypeText.split("-")[0];
    // Input fields from the previous type are dropped before the new ones are fetched.
    DialogHelper.categoryList.clear();
    // orderTypeToggle flips between 0 and 1 on every change.
    if (this.activity.orderTypeToggle == 0) {
      this.activity.orderTypeToggle = 1;
    } else {
      this.activity.orderTypeToggle = 0;
    }
    this.activity.discountRow.setVisibility(View.GONE);
    this.activity.discountValue = 0.0D;
    this.activity.discountIsPercent = false;
    this.activity.discountId = 0;
    this.activity.discountMessage = "";
    ApiClient.sendRequest(AppConstants.serviceUrl + "GetDiscount", CheckOut.getOrderTypeJson(this.activity, this.activity.orderTypeId), this.activity, 86);
  }
}
