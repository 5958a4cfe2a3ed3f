/*
 * Reacts to a new order-type choice on the checkout screen. It stores the checked button's id and
 * text on CheckOut1 and in IntelliApp's static fields, and resets any discount or surcharge chosen
 * earlier. It then asks GetDiscount for the new type's options with request code 86.
 * ResponseHandler answers that code by rebuilding the surcharge list and then requesting the
 * type's attributes.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evridex.intellicataloge.CheckOut1;
import com.evridex.intellicataloge.IntelliApp;

public class CheckOutDiscountSelectListener implements RadioGroup.OnCheckedChangeListener {
	final CheckOut1 checkOut;

	public CheckOutDiscountSelectListener(CheckOut1 checkOut){this.checkOut=checkOut;}
	
	 @Override
	 public void onCheckedChanged(RadioGroup group, int checkedId) {

	        checkOut.orderTypeId =  checkedId;
	        
	        RadioButton selectedOption = (RadioButton) checkOut.findViewById(checkOut.orderTypeId);

	        int count = group.getChildCount();

	        checkOut.orderTypeText =  selectedOption.getText().toString();

	        
	        IntelliApp.selectedOrderType = checkOut.orderTypeText;
	        
	        IntelliApp.selectedOrderTypeId=checkOut.orderTypeId;

	        // The code is the text before the first '-'. For example, 'EX-Express' gives 'EX', and
	        // text without a '-' is kept whole.
	        IntelliApp.selectedOrderTypeCode = checkOut.orderTypeText.split("-")[0];
	        
	        // Emptied here; the code-64 reply that follows this request refills it.
	        DialogHelper.categoryList.clear();

            if(checkOut.toggleFlag==0)checkOut.toggleFlag=1;
            else checkOut.toggleFlag=0;

            checkOut.discountPanel.setVisibility(View.GONE);
            checkOut.discountOrSurchargePercent=0;
            checkOut.discountOrSurchargeType=false;
            checkOut.discountOrSurchargeId=0;
             checkOut.discountMessage="";

            ApiClient.sendRequest(AppConstants.serviceUrl + "GetDiscount",
                    CheckOut1.getOrderJson(checkOut, checkedId), checkOut, 86);



            }


}
