/*
 * Renders each shipment item as a row of name, part number and count, inflating a fresh
 * cell_unavail_item view for every position, with no click handling.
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

/**
 * Lists shipment items with name, partNumber and count.
 */
public class ItemDetailAdapter extends ArrayAdapter<ShipmentItem> {

    Context context;
    ArrayList<ShipmentItem> items;

    public ItemDetailAdapter(Context context, ArrayList<ShipmentItem> items) {

        super(context, R.layout.cell_unavail_item, items);

        this.context = context;
        this.items = items;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // The passed-in view is not reused, so each call inflates a new row.
        View t = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_unavail_item, null);

        TextView name = (TextView) t.findViewById(R.id.backorder_no);
        TextView partNo = (TextView) t.findViewById(R.id.part_no);
        TextView count = (TextView) t.findViewById(R.id.unavail_quantity);
        // name is trimmed, so a null name throws here. partNumber is shown as it is.
        name.setText(items.get(position).name.trim());
        partNo.setText(items.get(position).partNumber);
        // count goes through String.valueOf so the number is shown as text rather than passed to
        // the setText overload that treats an int as a string resource id.
        count.setText(String.valueOf(items.get(position).count));

        return t;

    }
}
