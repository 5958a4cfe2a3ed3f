/*
 * Renders the lines of an invoice from RequestItem entries, showing part details, the return
 * price, the listed price and the line total. It hides the detail layouts unless a rights setting
 * allows them. When the last row is rendered, it recomputes the sums over all items and publishes
 * them to static IntelliApp fields. The rights string is read from AppPreferences once, in the
 * constructor.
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

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class InvoiceTotalsAdapter extends ArrayAdapter<RequestItem> {

    /**
     * These totals are summed fresh over items when the last position is rendered.
     */
    double totalAmount;
    int totalQuantity, rowOffset;

    Context context;
    ArrayList<RequestItem> items;

    String[] configValues;

    public InvoiceTotalsAdapter(Context context, ArrayList<RequestItem> items) {

        super(context, R.layout.cell_shipment_items, items);

        this.context = context;
        this.items = items;

        AppPreferences prefs = new AppPreferences(context);
        // The rights module string is split on '#'. getView reads index 6, so the string needs at
        // least seven fields or rendering throws.
        configValues = prefs.getRightsModule().split("#");
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View t = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_shipment_items, null);

        final int adPos = position + 1 + rowOffset;

        TextView orderNo = (TextView) t.findViewById(R.id.req_no);
        TextView partNo = (TextView) t.findViewById(R.id.part_no);
        TextView qty = (TextView) t.findViewById(R.id.per_unit);
        TextView stock = (TextView) t.findViewById(R.id.per_stock);
        TextView unitPrice = (TextView) t.findViewById(R.id.per_price);
        TextView estUnitPrice = (TextView) t.findViewById(R.id.per_estimated_price);
        TextView total = (TextView) t.findViewById(R.id.total_amount);
        TextView description = (TextView) t.findViewById(R.id.part_description);
        TextView remarks = (TextView) t.findViewById(R.id.part_remarks);

        LinearLayout revisedLayout = (LinearLayout) t.findViewById(R.id.rvsd_detail_layout);
        LinearLayout estLayout = (LinearLayout) t.findViewById(R.id.est_detail_layout);
        LinearLayout freightLayout = (LinearLayout) t.findViewById(R.id.frgt_detail_layout);

        partNo.setText(items.get(position).partNo);
        description.setText(items.get(position).description);
        qty.setText(items.get(position).quantity + "");
        orderNo.setText(items.get(position).invoiceNo);
        stock.setText(items.get(position).acceptQty + "");

        unitPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(items.get(position).returnPrice)));

        // The line total is returnPrice times quantity: 12.5 × 4 gives 50.0. The listed price is
        // shown beside it but takes no part in the total.
        double unitPrice2 = items.get(position).returnPrice;
        Double totalAmt = unitPrice2 * items.get(position).quantity;

        estUnitPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(items.get(position).price)));
        total.setText(AppConfig.getInstance().currencySymbol.trim() + " " + DialogHelper.formatPrice(String.valueOf(totalAmt)));
        remarks.setText(items.get(position).remarks);

        // IntelliApp receives the totals only when the last position is rendered. They are a
        // fresh sum over items.
        if (items.size() - 1 == position) {

            // For items 2.0 × 3 and 5.0 × 1, the loop yields totalAmount 11.0 and totalQuantity 4.
            // On an empty list no row renders, so the IntelliApp totals keep their earlier values.
            totalAmount = 0;
            totalQuantity = 0;
            for (RequestItem item : items) {
                totalAmount = totalAmount + item.returnPrice * item.quantity;
                totalQuantity = totalQuantity + item.quantity;
            }

            IntelliApp.requestTotalAmount = totalAmount;
            IntelliApp.requestTotalQuantity = totalQuantity;

        }

        // Unless the seventh value is exactly "1", the revised, estimated and freight detail
        // layouts are hidden. The row's text is filled in either way.
        if (!configValues[6].equals("1")) {

            revisedLayout.setVisibility(View.GONE);
            estLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);

        }

        return t;

    }

}
