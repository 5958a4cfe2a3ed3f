/*
 * Builds one list row per order line, showing its running number, description, part number, unit
 * price, quantity, availability and line total. Each getView call inflates a fresh row and reads
 * every value from the orders list at that position. Availability is hidden when
 * IntelliApp.callingActivity is "AccOrderActivity"; otherwise it is shown in a color chosen by its
 * text. The line total is computed here from the price in the note string times the quantity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import java.util.List;

public class OrderListAdapter3 extends ArrayAdapter<CatalogItem> {

    /**
     * Lists order lines: number, name, part number, availability, unit price, quantity and line total.
     **/

    Context context;
    int defaultQuantity = 1;
    double total = 0.0;
    List<CatalogItem> orders;

    /**
     * The same list is given to ArrayAdapter and kept in orders, so both read the same entries.
     */
    public OrderListAdapter3(Context context, List<CatalogItem> orders){
        super(context, R.layout.order_item, orders);
        this.context = context;
        this.orders = orders;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );
        // convertView is ignored, so every call builds a new row.
        View row = inflater.inflate(R.layout.order_item, null);

        LinearLayout statusLayout = (LinearLayout)row.findViewById(R.id.status);
        TextView number = (TextView)row.findViewById(R.id.number);
        TextView partNumber = (TextView)row.findViewById(R.id.p_n);
        TextView partUnit = (TextView)row.findViewById(R.id.unit);
        TextView part_qu = (TextView)row.findViewById(R.id.quantity);
        TextView part_name = (TextView)row.findViewById(R.id.part_name);
        TextView part_aval = (TextView)row.findViewById(R.id.aval);
        TextView part_weight = (TextView)row.findViewById(R.id.unit_price);
        TextView part_amount = (TextView)row.findViewById(R.id.line_total);

        // Numbering is one-based, so position 0 shows "1".
        number.setText((String.valueOf(position+1)).trim());
        part_name.setText(orders.get(position).getDescription());
        part_weight.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(orders.get(position).getNote().trim()) );
        part_qu.setText(String.valueOf(orders.get(position).getQuantity()));
        // Keeps only the text before the first "Intellinet", which is the suffix ProductAdapter
        // appends to captions for its database lookups. A part number without the suffix is shown
        // whole.
        partNumber.setText(orders.get(position).getPartNumber().trim().split("Intellinet")[0]);

        // The null check runs first, so equals is never called on a null callingActivity.
        if(!(IntelliApp.callingActivity == null) && IntelliApp.callingActivity.equals("AccOrderActivity"))
        {
            statusLayout.setVisibility(View.GONE);
        }else{

            // "In Stock" and "Sold Out" must match case exactly, while "Limited Availability"
            // matches in any case; any other value keeps the default color.
            if(orders.get(position).getAvailability().equals("In Stock")){
                part_aval.setTextColor(Color.parseColor("#008000"));
            }else if(orders.get(position).getAvailability().equalsIgnoreCase("Limited Availability")){
                part_aval.setTextColor(Color.parseColor("#FFA500"));
            }else if(orders.get(position).getAvailability().equals("Sold Out")){
                part_aval.setTextColor(Color.parseColor("#FF0000"));
            }

            part_aval.setText(orders.get(position).getAvailability());
        }

        // Takes the text after the first "$". With no "$", indexOf gives -1, so the whole note is
        // used. Example: note "$ 12.50" gives "12.50", and quantity 3 makes a line total of 37.5.
        String partUPrice = orders.get(position).getNote().substring(orders.get(position).getNote().indexOf("$")+1).trim();

        double myQu =(double)orders.get(position).getQuantity();
        double totalPriceL = (Double.parseDouble(partUPrice)*(myQu));

        part_amount.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(String.valueOf(totalPriceL).trim()).trim());
        return row;
    }
}
