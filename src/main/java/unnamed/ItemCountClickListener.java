/*
 * Opens DialogHelper's part items list for the tapped row, passing the whole list, its size and
 * the row's item name.
 */
package unnamed;

import android.view.View;

class ItemCountClickListener implements View.OnClickListener {
   final ItemCountAdapter adapter;
   ItemCountClickListener(ItemCountAdapter adapter1) {
      adapter=adapter1;
   }
   @Override
   public void onClick(View v) {
      int i=(Integer)v.getTag();
      DialogHelper.showPartItemsList(adapter.context,adapter.items.size(),adapter.items,adapter.items.get(i).name);
   }
}
