/*
 * Reacts to a new radio selection in the shipping-method group. It finds the child whose id equals
 * the selected id, shows its text in methodLabel and stores that view id in
 * IntelliApp.selectedShipMethodId. It then hides the method list with hideAnimation and sets
 * selectionState to 1.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShippingInfo;

public class ShippingMethodChangeListener implements RadioGroup.OnCheckedChangeListener {

    final ShippingInfo activity;

    public ShippingMethodChangeListener(ShippingInfo activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int selectedId) {
        int count = 0;
        while(true) {
            // The while(true) acts as a for loop over the children. When no child matches, as with
            // the -1 a cleared group reports, nothing changes.
            if (count < group.getChildCount()) {
                RadioButton selectedRadioButton;
                // Every child must be a RadioButton, or the cast throws.
                if ((selectedRadioButton = (RadioButton) group.getChildAt(count)).getId() != selectedId) {
                    ++count;
                    continue;
                }

                String method = (String) selectedRadioButton.getText();
                IntelliApp.selectedShipMethodId = selectedRadioButton.getId();
                activity.methodLabel.setText(method);
                activity.methodListView.startAnimation(activity.hideAnimation);
                activity.methodListView.setVisibility(View.GONE);
                activity.selectionState = 1;
                break;
            }
            break;
        }
    }
}
