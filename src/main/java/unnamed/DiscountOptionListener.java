/*
 * Handles a choice in the discount radio group on CheckOut. It finds the checked button, shows its
 * text in the discount row and closes the discount panel. It then asks the DiscountConfig service
 * for that option with request code 87, whose reply CheckOutResponseHandler applies.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evridex.intellicataloge.CheckOut;

public class DiscountOptionListener implements RadioGroup.OnCheckedChangeListener
{
  final CheckOut activity;
  
  public DiscountOptionListener(CheckOut activity)
  {
	  this.activity = activity;
  }
  
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Every child is cast to RadioButton, so the group must contain only radio buttons.
    for (int loop = 0; loop < group.getChildCount(); loop++)
    {
      RadioButton checkedButton = (RadioButton)group.getChildAt(loop);
      if (checkedButton.getId() == checkedId)
      {
        String optionId = (String)checkedButton.getText();
        // discountCleared suppresses exactly one change: that call resets the flag and sends no
        // request.
        if (this.activity.discountCleared) {
        	this.activity.discountCleared = false;
        } else {
          this.activity.discountRow.setVisibility(View.VISIBLE);
          if (this.activity.hasDefaultSurcharge) {
        	  this.activity.discountArrow.setVisibility(View.GONE);
          } else {
        	  this.activity.discountArrow.setVisibility(View.VISIBLE);
          }
          this.activity.discountLabel.setText(optionId);
          this.activity.discountPanel.startAnimation(this.activity.slideInAnimation);
          this.activity.discountPanel.setVisibility(View.GONE);
          this.activity.panelState = 1;
          // The checked view id is what getIdJson receives for the request body.
          ApiClient.sendRequest(AppConstants.serviceUrl + "DiscountConfig", CheckOut.getIdJson(this.activity, checkedId), this.activity, 87);
        }
        return;
      }
    }
  }
}
