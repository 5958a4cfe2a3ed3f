/*
 * Renders each shipment item as a summary row of part number, description, shipment number,
 * quantity and price text, plus a pending count. Quantity and price come from preformatted text
 * fields, so no formatting happens here. A new row is inflated on every call, and rows carry no
 * click handling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class ItemSummaryAdapter extends ArrayAdapter<ShipmentItem> {

    ArrayList<ShipmentItem> items;
    Context context;

    public ItemSummaryAdapter(Context context, ArrayList<ShipmentItem> items) {

        super(context, R.layout.cell_shipment, items);

        this.items = items;
        this.context = context;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View t = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_shipment, null);

        TextView partNumber = (TextView) t.findViewById(R.id.part_number);
        TextView description = (TextView) t.findViewById(R.id.ri_desc);
        TextView shipmentNo = (TextView) t.findViewById(R.id.shipment_no);
        TextView quantity = (TextView) t.findViewById(R.id.ri_quantity);
        TextView price = (TextView) t.findViewById(R.id.ri_price);

        TextView pending = (TextView) t.findViewById(R.id.partial_items);

        // The pending field shows the item's own count, converted with String.valueOf so the
        // number is displayed as text rather than treated by setText as a string resource id.
        pending.setText(String.valueOf(items.get(position).count));

        partNumber.setText(items.get(position).partNumber);
        description.setText(items.get(position).description);
        shipmentNo.setText(items.get(position).shipmentNo);
        quantity.setText(items.get(position).quantityText);
        price.setText(items.get(position).priceText);

        return t;
    }

}
