/*
 * Handles a pick in the discount/surcharge radio group. It finds the checked button among the
 * group's children, shows its text in the discount panel and closes the surcharge panel. It then
 * requests that option's settings with request code 87, and ResponseHandler writes the reply into
 * CheckOut1's discount fields.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evridex.intellicataloge.CheckOut1;

public class CheckOutDiscountTypeListener implements RadioGroup.OnCheckedChangeListener {
	final CheckOut1 checkOut;

	public CheckOutDiscountTypeListener(CheckOut1 checkOut){this.checkOut=checkOut;}
	
	 @Override
	 public void onCheckedChanged(RadioGroup group, int checkedId)
	 {

         for (int i = 0; i < group.getChildCount(); i++)
         {
             RadioButton btn = (RadioButton) group.getChildAt(i);

             if(btn.getId()==checkedId) {

                 String value = (String) btn.getText();

                 // A set discountCleared flag swallows exactly one callback: the flag is reset and
                 // nothing else happens, so no panel change or request follows.
                 if ((checkOut.discountCleared) == true) {
                     checkOut.discountCleared = false;
                 }
                 else {


                     checkOut.discountPanel.setVisibility(View.VISIBLE);


                     if(checkOut.hasDefaultSurcharge == true)checkOut.discountIcon.setVisibility(View.GONE);
                     else  checkOut.discountIcon.setVisibility(View.VISIBLE);

                     checkOut.selectedSurcharge.setText(value);


                     checkOut.surchargePanel.startAnimation(checkOut.slideOutAnimation);
                     checkOut.surchargePanel.setVisibility(View.GONE);
                     checkOut.panelState = 1;


                     ApiClient.sendRequest(AppConstants.serviceUrl + "DiscountConfig",
                             CheckOut1.getIdJson(checkOut, checkedId), checkOut, 87);


                 }
                 // Only one child can match checkedId, so the loop stops at the first match.
                 break;

             }
         }

	 }
}
