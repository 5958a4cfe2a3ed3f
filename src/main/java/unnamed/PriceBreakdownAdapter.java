/*
 * Renders CatalogNode entries as price breakdown rows: a note line and four price lines. Each
 * price line is the node's trimmed summary followed by one of its fields run through
 * DialogHelper.formatPrice. A fresh row is inflated for every position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class PriceBreakdownAdapter extends ArrayAdapter<CatalogNode> {

    ArrayList<CatalogNode> items;
    Context context;

    public PriceBreakdownAdapter(Context context, ArrayList<CatalogNode> items) {

        super(context, R.layout.price_cell_item, items);

        this.items = items;
        this.context = context;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View t = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.price_cell_item, null);

        // The view ids do not follow the field names: note goes to item_note, and the four values
        // go to per_price, part_color, model_desc and breakdown_price in that order.
        TextView rowNumber = (TextView) t.findViewById(R.id.item_note);
        TextView typePriceBreakdown = (TextView) t.findViewById(R.id.per_price);
        TextView colorPriceBreakdown = (TextView) t.findViewById(R.id.part_color);
        TextView pathPriceBreakdown = (TextView) t.findViewById(R.id.model_desc);
        TextView urlPriceBreakdown = (TextView) t.findViewById(R.id.breakdown_price);

        rowNumber.setText(items.get(position).note.trim());
        // The same summary prefix is put before each of the type, color, path and url values. A
        // null note or summary throws on trim.
        typePriceBreakdown.setText(items.get(position).summary.trim()+" "+DialogHelper.formatPrice(items.get(position).type));
        colorPriceBreakdown.setText(items.get(position).summary.trim()+" "+DialogHelper.formatPrice(items.get(position).color));
        pathPriceBreakdown.setText(items.get(position).summary.trim()+" "+DialogHelper.formatPrice(items.get(position).path));
        urlPriceBreakdown.setText(items.get(position).summary.trim()+" "+DialogHelper.formatPrice(items.get(position).url));

        return t;

    }

}
