/*
 * Handles a tap on a parts list row. The row's tag gives its position, and the row map fills the
 * adapter fields. A price dialog then opens with the part number, description, formatted price,
 * the quantity already held in the item database and the part ID.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class PartItemClickListener implements View.OnClickListener {
    final PartsListAdapter adapter;

    PartItemClickListener(PartsListAdapter partsListAdapter) {
        adapter = partsListAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer position set on the view, or the cast throws
        // ClassCastException.
        int position = ((Integer) view.getTag()).intValue();

        adapter.lngId = (String) ((HashMap) adapter.items.get(position)).get("partNumber");
        adapter.vehicleId = (String) ((HashMap) adapter.items.get(position)).get("description");

        String priceStr = (String) ((HashMap) adapter.items.get(position)).get("Price");

        // Price arrives as a getDouble string such as "250.0" and is trimmed before formatPrice.
        adapter.partId = adapter.formatPrice(priceStr.trim());
        adapter.categoryTypeId = (String) ((HashMap) adapter.items.get(position)).get("Qty");

        // A missing or zero Qty is treated as 1.
        if (adapter.categoryTypeId == null || "0".equals(adapter.categoryTypeId)) {
            adapter.categoryTypeId = "1";
        }

        ItemDatabase itemDatabase = new ItemDatabase(adapter.activity, null, null, 1);

        ArrayList<CatalogItem> catalogItems = itemDatabase.loadItemsByName(
                itemDatabase.getCurrentId(), adapter.lngId.trim());

        int catalogQuantity = 0;
        if (catalogItems.size() > 0) {
            catalogQuantity = catalogItems.get(0).getQuantity();
        }

        // The first database row matching the part number supplies the quantity, and no match or a
        // zero quantity both give "0".
        if (catalogQuantity != 0) {
            adapter.accTypeId = String.valueOf(catalogQuantity);
        } else {
            adapter.accTypeId = "0";
        }

        DialogHelper.showPriceDialog(adapter.activity,
                adapter.lngId.trim(),
                adapter.vehicleId.trim(),
                adapter.partId,
                adapter.accTypeId,
                ((String) ((HashMap) adapter.items.get(position)).get("ID")).trim());
    }
}
