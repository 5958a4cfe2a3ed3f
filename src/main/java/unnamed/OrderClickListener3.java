/*
 * Click handler for the sold-out button of an order row: it finds the row's item by its position
 * tag and asks OrderActivity to fetch alternate parts for it.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.OrderActivity;

class OrderClickListener3 implements View.OnClickListener {
    final OrderListAdapter adapter;

    @Override
    public void onClick(View v) {
        // HomeActivity.lastLanguageId and the slot-zero preference must hold integer text, or
        // parseInt throws before the request starts.
        int position = (Integer)v.getTag();
        ((OrderActivity)adapter.activity).fetchAlternateParts("Part", ((CatalogItem)adapter.items.get(position)).getPartType(), "", ((CatalogItem)adapter.items.get(position)).getQuantity(), AppConfig.getInstance().countryId.intValue(), Integer.parseInt(HomeActivity.lastLanguageId), Integer.parseInt((new AppPreferences(adapter.activity)).getSlotZero()), ((CatalogItem)adapter.items.get(position)).getDiscount(), ((CatalogItem)adapter.items.get(position)).getPartNumber(), ((CatalogItem)adapter.items.get(position)).getDescription(), ((CatalogItem)adapter.items.get(position)).getNote());
    }

    OrderClickListener3(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
