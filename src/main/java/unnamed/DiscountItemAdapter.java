/*
 * The items field and the ArrayAdapter parent share one list, so getView reads the same rows the
 * parent counts.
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
 * Shows each IdNameItem's name in SERIF in the textViewSurcharge field of orders_list_item.
 */
public class DiscountItemAdapter extends ArrayAdapter<IdNameItem> {
    ArrayList<IdNameItem> items;
    Context context;


    public DiscountItemAdapter(Context context,  ArrayList<IdNameItem> items) {
        super(context, R.layout.orders_list_item, items);
        this.items = items;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused and only a missing one is inflated; the text and typeface are
        // set again either way, so no earlier row's content remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.orders_list_item, parent, false);

        TextView document = (TextView) convertView.findViewById(R.id.textViewSurcharge);
        // name must be non-null, because toString() is called on it.
        String documentText = items.get(position).name.toString();
        document.setText(documentText);
        Typeface type = Typeface.SERIF;
        document.setTypeface(type);

        return convertView;

    }

}
