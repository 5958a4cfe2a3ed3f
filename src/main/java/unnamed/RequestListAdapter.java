/*
 * Renders return requests with the view holder pattern: a row is inflated only when no recycled
 * view is given, and its child views are cached in a RequestViewHolder kept as the view's tag.
 * Each bind sets text from a ReturnItem and picks a status icon from the status string. It also
 * shows or hides a call tag action, which leads to either tag generation or shipment loading on
 * the PartReturnHome context. The details button opens the detail screen through
 * RequestDetailsClickListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class RequestListAdapter extends ArrayAdapter<ReturnItem> {

    Context context;
    ArrayList<ReturnItem> items;

    public RequestListAdapter(Context context, ArrayList<ReturnItem> items) {

        super(context, R.layout.request_list_cell, items);

        this.context = context;
        this.items = items;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final RequestViewHolder holder;

        // Recycled views already carry a holder, so only a null view pays for inflation and
        // lookups. Anything shown conditionally below must be set on every bind, since a reused
        // row keeps whatever its last item set.
        if (view == null) {

            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.request_list_cell, null);

            holder = new RequestViewHolder();

            holder.titleView = (TextView) view.findViewById(R.id.order_title);
            holder.codeView = (TextView) view.findViewById(R.id.request_date);

            holder.quantityView = (TextView) view.findViewById(R.id.request_quantity);
            holder.dateView = (TextView) view.findViewById(R.id.request_invoice_no);
            holder.invoiceView = (TextView) view.findViewById(R.id.invoice_date);
            holder.priceView = (TextView) view.findViewById(R.id.request_price);

            holder.statusView = (TextView) view.findViewById(R.id.request_status);
            holder.actionIcon = (ImageView) view.findViewById(R.id.request_action_icon);
            holder.statusIcon = (ImageView) view.findViewById(R.id.request_icon);

            holder.amountView = (TextView) view.findViewById(R.id.request_amount);
            holder.detailsButton = (Button) view.findViewById(R.id.button2);

            view.setTag(holder);

        } else {

            holder = (RequestViewHolder) view.getTag();
        }

        holder.titleView.setText(items.get(position).returnNo);

        String req_date = items.get(position).returnDate;

        // Only the text before the first space is kept, so a date with a time part shows the date
        // alone; a null date throws.
        String[] req_date_arr = req_date.split(" ");

        holder.codeView.setText(req_date_arr[0].trim());
        holder.quantityView.setText(items.get(position).diffDays);
        holder.dateView.setText(items.get(position).invoiceNo);

        String inv_date = items.get(position).invoiceDate;

        String[] inv_date_arr = inv_date.split(" ");

        holder.invoiceView.setText(inv_date_arr[0]);
        holder.statusView.setText(items.get(position).status);

        // Status strings are compared exactly and case-sensitively. "In Process" and "Inprocess"
        // both map to the same icon, and any other status leaves the icon as it was.
        if (items.get(position).status.equals("Pending")) {

            holder.statusIcon.setImageResource(R.drawable.svg__55_c50100ff_options_square);

        } else if (items.get(position).status.equals("In Process") || items.get(position).status.equals("Inprocess")) {

            holder.statusIcon.setImageResource(R.drawable.svg__47_c50bdbaff_options_square);

        } else if (items.get(position).status.equals("Fully Accepted")) {

            holder.statusIcon.setImageResource(R.drawable.svg__83_c57ff67ff_options_square);

        } else if (items.get(position).status.equals("Partially Accepted")) {

            holder.statusIcon.setImageResource(R.drawable.svg__54_cffab29ff_options_square);

        } else if (items.get(position).status.equals("Rejected")) {

            holder.statusIcon.setImageResource(R.drawable.svg__00_cff7b54ff_options_square);

        } else if (items.get(position).status.equals("Cancelled")) {

            holder.statusIcon.setImageResource(R.drawable.svg__21_c454545ff_options_square);

        }

        holder.amountView.setText(items.get(position).finalStatus);

        // Type 2 always shows the shipment action; type 5 only when the flag is set.
        if (items.get(position).intStatus == 2 || items.get(position).intStatus == 5 && items.get(position).callTag) {

            // An empty or "0" callTagNo selects the generate branch: blue prompt text and a
            // ReturnPartClickListener. Any other value is shown in dark text with a
            // ReturnHomeClickListener.
            if (items.get(position).callTagNo.equals("") || items.get(position).callTagNo.equals("0")) {

                holder.priceView.setTextColor(Color.BLUE);
                holder.priceView.setText(R.string.pr_generate_tag);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageResource(R.drawable.svg__94_c75b657ff_options_square);
                holder.actionIcon.setVisibility(View.VISIBLE);
                // The position is stored as an Integer tag because the listener reads the item
                // index back from the clicked view. The holder is passed so generateTag can update
                // this row's text and icon.
                holder.actionIcon.setTag(position);
                holder.actionIcon.setOnClickListener(new ReturnPartClickListener(this, holder));

            } else {

                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setClickable(false);
                holder.priceView.setTextColor(Color.parseColor("#212121"));
                holder.priceView.setText(items.get(position).callTagNo);
                holder.actionIcon.setImageResource(R.drawable.svg__63_c455abcff_options_square);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setTag(position);
                holder.actionIcon.setOnClickListener(new ReturnHomeClickListener(this));

            }
        } else {

            // Rows outside the two cases hide both views, which also clears them on a recycled row
            // that showed an action before.
            holder.priceView.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
        }

        // Tag and listener are set on every bind so a recycled button points at its current
        // position.
        holder.detailsButton.setTag(position);
        holder.detailsButton.setOnClickListener(new RequestDetailsClickListener(this));

        return view;

    }

}
