/*
 * Shows one row per ShippingRecord with its carrier, minimum and maximum days, two formatted
 * amounts and the stock value. Whether the charge and rate sections are visible depends on a flag
 * read once from app preferences in the constructor.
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

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class PriceListAdapter extends ArrayAdapter<ShippingRecord> {

    Context context;
    ArrayList<ShippingRecord> lines;
    AppConfig appConfig;
    String[] s;

    public PriceListAdapter(Context context, ArrayList<ShippingRecord> lines){
        super(context, R.layout.price_list_item, lines);
        this.context = context;
        this.lines = lines;
        appConfig= AppConfig.getInstance();
        AppPreferences appPreference= new AppPreferences(context);
        // Splits the stored rights string on "#". getView reads field 6, so the string needs at
        // least seven fields, and preference changes made after construction are not seen by this
        // adapter.
        s = appPreference.getRightsModule().split("#");
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE );
        // A new row is inflated on every call; convertView is not reused.
        View row = inflater.inflate(R.layout.price_list_item, null);

        LinearLayout chargeLayout = (LinearLayout)row.findViewById(R.id.charge);
        LinearLayout rate  = (LinearLayout)row.findViewById(R.id.rate);
        TextView carrier = (TextView)row.findViewById(R.id.carrier);
        TextView min = (TextView)row.findViewById(R.id.quantity);
        TextView max = (TextView)row.findViewById(R.id.max_days);
        TextView amount = (TextView)row.findViewById(R.id.amount);
        TextView weight = (TextView)row.findViewById(R.id.weight);
        TextView total = (TextView)row.findViewById(R.id.total);

        carrier.setText(lines.get(position).carrier.trim());
        carrier.setTextColor(Color.RED);
        min.setText(String.valueOf(lines.get(position).minDays));
        max.setText(String.valueOf(lines.get(position).maxDays));
        // The amount cell shows the record's length field and the total cell shows its price
        // field, both through DialogHelper.formatPrice with the currency symbol in front.
        amount.setText(appConfig.currencySymbol.trim()+" "+DialogHelper.formatPrice(String.valueOf(lines.get(position).length)));
        weight.setText(String.valueOf(lines.get(position).stock));
        total.setText(appConfig.currencySymbol.trim()+" "+DialogHelper.formatPrice(String.valueOf(lines.get(position).price)));

        // Any value other than "1" in field 6 hides both the charge and rate layouts;
        // ProductAdapter uses the same field to hide its prices.
        if(!(s[6].equals("1"))){
            chargeLayout.setVisibility(View.GONE);
            rate.setVisibility(View.GONE);
        }
        return row;
    }
}
