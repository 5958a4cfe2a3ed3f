/*
 * Adapts a list of LabelItem to spinner rows: getView reuses or inflates an orders_list_item row,
 * writes the item's toString into its text field and sets the serif face on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

/**
 * The state spinner's adapter: shows each LabelItem's text in SERIF in the textViewSurcharge field
 * of orders_list_item, as DiscountItemAdapter does for the countries.
 */
public class SerifAdapter extends ArrayAdapter<LabelItem> {
    ArrayList<LabelItem> items;
    Context context;

    public SerifAdapter(Context context, ArrayList<LabelItem> items) {
        super(context, R.layout.orders_list_item, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is used as it is; the text and typeface set below overwrite whatever it
        // showed before.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.orders_list_item, parent, false);

        TextView state = (TextView) convertView.findViewById(R.id.textViewSurcharge);
        // items is the list handed to the ArrayAdapter constructor, so position indexes the same
        // entries the adapter counts.
        state.setText(items.get(position).toString());
        state.setTypeface(Typeface.SERIF);

        return convertView;
    }
}
