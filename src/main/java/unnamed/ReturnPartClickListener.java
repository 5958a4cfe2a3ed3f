/*
 * Has the PartReturnHome host generate a call tag for the tapped row, passing the return number,
 * the return type, the holder's price text and action icon, and the position.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.PartReturnHome;

class ReturnPartClickListener implements View.OnClickListener {
   final RequestListAdapter adapter;
   final RequestViewHolder holder;
   ReturnPartClickListener(RequestListAdapter adapter1, RequestViewHolder holder1) {
      adapter=adapter1;
      holder=holder1;
   }
   @Override
   public void onClick(View v) {
      int i=(Integer)v.getTag();
      ((PartReturnHome)adapter.context).generateTag(adapter.items.get(i).returnNo,adapter.items.get(i).returnType,holder.priceView,holder.actionIcon,i);
   }
}
