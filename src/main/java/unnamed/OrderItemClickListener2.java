/*
 * Opens DialogHelper's shipment items view with the full items list and the part number of the
 * displayed row given by the view tag.
 */
package unnamed;

import android.view.View;

class OrderItemClickListener2 implements View.OnClickListener {
   final OrderItemAdapter adapter;
   OrderItemClickListener2(OrderItemAdapter adapter1) {
      adapter=adapter1;
   }
   @Override
   public void onClick(View v) {
      int i=(Integer)v.getTag();
      DialogHelper.showShipmentItems(adapter.context,adapter.items.size(),adapter.items,adapter.displayItems.get(i).partNumber);
   }
}
