/*
 * Lists shipment items as rows showing name, quantity and id, plus the total item count on every
 * row. Each row stores its position as its view tag and gets an ItemCountClickListener, which
 * reads the tag back to open the part items list for that row.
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

public class ItemCountAdapter extends ArrayAdapter<ShipmentItem> {

    ArrayList<ShipmentItem> items;
    Context context;

    public ItemCountAdapter(Context context, ArrayList<ShipmentItem> items) {

        super(context, R.layout.cell_unavail_parts, items);

        this.items = items;
        this.context = context;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View t = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_unavail_parts, null);

        TextView backorder = (TextView) t.findViewById(R.id.backorder_no);
        TextView partNumber = (TextView) t.findViewById(R.id.item_quantity);
        TextView requestNo = (TextView) t.findViewById(R.id.request_no);

        TextView count = (TextView) t.findViewById(R.id.item_count);

        // The count is the size of the whole list, so every row shows the same number.
        count.setText(String.valueOf(items.size()));

        backorder.setText(items.get(position).name);
        partNumber.setText(String.valueOf(items.get(position).quantity));
        requestNo.setText(String.valueOf(items.get(position).id));
        // The tag must stay an Integer, because the click listener casts it back to find the item.
        t.setTag(position);
        t.setOnClickListener(new ItemCountClickListener(this));

        return t;

    }

}
