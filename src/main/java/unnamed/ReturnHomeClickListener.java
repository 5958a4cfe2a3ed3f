/*
 * Loads the shipment for the tapped request row on the PartReturnHome host, passing its call tag
 * number and return number. The host must be a PartReturnHome.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.PartReturnHome;

class ReturnHomeClickListener implements View.OnClickListener {
   final RequestListAdapter adapter;
   ReturnHomeClickListener(RequestListAdapter adapter1) {
      adapter=adapter1;
   }
   @Override
   public void onClick(View v) {
      int i=(Integer)v.getTag();
      ((PartReturnHome)adapter.context).loadShipment(adapter.items.get(i).callTagNo,adapter.items.get(i).returnNo);
   }
}
