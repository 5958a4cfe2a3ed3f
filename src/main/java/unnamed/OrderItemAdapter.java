/*
 * Renders order lines from displayItems while keeping a second, full items list. The ArrayAdapter
 * is built on displayItems, so the row count follows that list. Each row shows part, description,
 * shipment, flag, quantity and price text, plus the size of the full list. Taps open the shipment
 * items dialog through OrderItemClickListener2, using the row position stored in the view tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class OrderItemAdapter extends ArrayAdapter<ShipmentItem> {

    Context context;
    ArrayList<ShipmentItem> items;
    ArrayList<ShipmentItem> displayItems;

    public OrderItemAdapter(Context context, ArrayList<ShipmentItem> items, ArrayList<ShipmentItem> displayItems) {
        super(context, R.layout.order_cell_item, displayItems);

        this.context = context;
        this.items = items;
        this.displayItems = displayItems;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View t = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.order_cell_item, null);

        TextView partNumber = (TextView) t.findViewById(R.id.part_number);
        TextView description = (TextView) t.findViewById(R.id.ri_desc);
        TextView shipmentNo = (TextView) t.findViewById(R.id.shipment_no);

        TextView flag = (TextView) t.findViewById(R.id.process_status);
        TextView quantity = (TextView) t.findViewById(R.id.ri_quantity);
        TextView price = (TextView) t.findViewById(R.id.ri_price);

        final LinearLayout layout = (LinearLayout) t.findViewById(R.id.ri_status_layout);

        partNumber.setText(displayItems.get(position).partNumber);
        description.setText(displayItems.get(position).description);
        shipmentNo.setText(displayItems.get(position).shipmentNo);
        flag.setText(displayItems.get(position).selectedFlag);
        quantity.setText(displayItems.get(position).quantityText);
        price.setText(displayItems.get(position).priceText);

        TextView tItems = (TextView) t.findViewById(R.id.total_items);

        // The status layout is hidden only when the trimmed flag equals exactly "False". Any other
        // value, including "false", leaves it visible, and a null flag throws.
        if (displayItems.get(position).selectedFlag.trim().equals("False")) {

            layout.setVisibility(View.GONE);
        }

        // This is the size of items, not of displayItems, so it can differ from the number of rows
        // shown.
        tItems.setText(String.valueOf(items.size()));
        t.setTag(position);
        t.setOnClickListener(new OrderItemClickListener2(this));
        return t;

    }

}
