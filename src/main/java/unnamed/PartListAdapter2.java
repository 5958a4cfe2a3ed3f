/*
 * Backs the part list with one row view per HashMap of part fields. The constructor caches the
 * inflater and splits the rights string from AppPreferences on '#' into columnFlags. getView fills
 * a part_list_infoitem view from the row's keys and hides sections depending on the price flag,
 * the app name and the history code. It highlights the globally selected position and wires row,
 * indicator, order and history clicks to listener classes, which read the row back through the
 * view tag or a captured position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.PartListActivity;
import com.evridex.intellicataloge.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PartListAdapter2 extends BaseAdapter {
    /**
     * Also read by the click listeners: it serves as their Context, and row clicks cast it to
     * PartListActivity.
     */
    Activity activity;
    /**
     * Positions index this list directly, and the listeners look rows up by the position stored in
     * the view tag.
     */
    ArrayList<HashMap<String, String>> rows;
    /**
     * Each adapter holds the inflater of the activity it was constructed with.
     */
    private LayoutInflater inflater = null;
    /**
     * Set by the order listener for serviceable rows before it opens the order dialog.
     */
    String selectedId, selectedTitle;
    String priceLabel;
    String serial;
    String currency;
    /**
     * Prices are filled only when this equals exactly "true".
     */
    String showPrices;
    /**
     * getView checks index 4 for the order button and index 6 for price views, so the rights
     * string needs at least seven '#'-separated fields.
     */
    String[] columnFlags;


    public PartListAdapter2(Activity activty, ArrayList<HashMap<String, String>> rows, String priceLabel, String serialNumber, String currency, String showPrices) {
        this.activity = activty;
        this.rows = rows;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.priceLabel = priceLabel;
        this.serial = serialNumber;
        this.currency = currency;
        this.showPrices = showPrices;
        AppPreferences appPreferences = new AppPreferences(activity);
        columnFlags=appPreferences.getRightsModule().split("#");
    }

    /**
     * Parses the text as a float and formats it with two fixed decimals, so "12.5" gives "12.50"
     * and "3.456" gives "3.46". Non-numeric text throws NumberFormatException.
     */
    String formatPrice(String price) {
        Float rate = Float.parseFloat(price);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat.format(rate);
    }

    public HashMap<String, String> getRow(int position) {
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps whatever visibilities an earlier row set, unless a call
        // below sets them again for this row.
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.part_list_infoitem, parent, false);
        }
        TextView title = (TextView) vi.findViewById(R.id.description); // title
        TextView partNo = (TextView) vi.findViewById(R.id.partNo);
        TextView qty = (TextView) vi.findViewById(R.id.qty11);

        TextView serviceable = (TextView)vi.findViewById(R.id.status11);

        TextView seDate = (TextView)vi.findViewById(R.id.seDate1);
        TextView eoDate = (TextView)vi.findViewById(R.id.seDate2);

        TextView currencyCode_tv  = (TextView)vi.findViewById(R.id.currencyCode_tv);
        TextView s_date = (TextView)vi.findViewById(R.id.sdate_tv);
        TextView history = (TextView)vi.findViewById(R.id.history);
        TextView remarks = (TextView)vi.findViewById(R.id.remarks);
        TextView e_date = (TextView)vi.findViewById(R.id.edate_tv);
        TextView price1 = (TextView)vi.findViewById(R.id.price1_tv);
        TextView currency_tv = (TextView)vi.findViewById(R.id.currency_tv);
        TextView price2 = (TextView)vi.findViewById(R.id.price2_tv);
        TextView price3 = (TextView)vi.findViewById(R.id.price3_tv);
        TextView currency2_tv = (TextView)vi.findViewById(R.id.currency2_tv);
        LinearLayout vRemark = (LinearLayout)vi.findViewById(R.id.vRemark);
        LinearLayout p1Lay = (LinearLayout)vi.findViewById(R.id.p1lay);
        LinearLayout p2Lay = (LinearLayout)vi.findViewById(R.id.p2lay);
        LinearLayout usaLay = (LinearLayout)vi.findViewById(R.id.usaLay);
        TextView priceLabel = (TextView)vi.findViewById(R.id.priceLabel);
        TextView refId = (TextView) vi.findViewById(R.id.refId);
        ImageView superscriptMarker = (ImageView) vi.findViewById(R.id.indicator);
        TextView asspartmodid = (TextView) vi.findViewById(R.id.asspartmodid);
        TextView partid = (TextView) vi.findViewById(R.id.partid);
        TextView assPartId = (TextView) vi.findViewById(R.id.assPartId);
        ImageButton orderButton = (ImageButton)vi.findViewById(R.id.orderButton);
        ImageButton histroyButton = (ImageButton)vi.findViewById(R.id.historyBtn);
        HashMap<String, String> part = rows.get(position);
        // Storing the position as a tag lets the shared order and history listeners find this row
        // later.
        orderButton.setTag(position);
        histroyButton.setTag(position);

        // Setting all values in listview
        title.setText(part.get("title"));
        partNo.setText(part.get("Id"));
        qty.setText(part.get("Qty"));
        serviceable.setText(part.get("Non Servicable"));
        seDate.setText(part.get("S Date"));
        String historyStr = part.get("IHistory");
        history.setText(historyStr);

        remarks.setText(part.get("IRemark"));
        e_date.setText(part.get("E Date"));

        // The group id value must be an integer string: 0 hides the indicator and any other number
        // shows it.
        if(Integer.parseInt(part.get(HotsPotActivity.KEY_GROUP_ID).trim())==0) {
            superscriptMarker.setVisibility(View.GONE);
        }
        else {
            superscriptMarker.setVisibility(View.VISIBLE);
        }

     // Prices show as the trimmed currency plus a two-decimal value, so currency "USD " with price
     // "9.5" shows "USD 9.50".
     if(showPrices.equals("true")) {
         price1.setText(currency.trim()+" "+formatPrice(part.get("Price1").trim()));
         price2.setText(currency.trim()+" "+formatPrice(part.get("Price2").trim()));
     } else {
         priceLabel.setVisibility(View.GONE);
         price1.setVisibility(View.GONE);
         price2.setVisibility(View.GONE);
         currency_tv.setVisibility(View.GONE);

     }

        vRemark.setVisibility(View.GONE);
        // Two specific app names hide the price layouts, and the second also hides the start date
        // and the usaLay block. Every other name shows both dates and picks the history button
        // from the history code.
        if(AppConstants.appName.equals("NorthlandUSA"))
        {
            p1Lay.setVisibility(View.GONE);
            p2Lay.setVisibility(View.GONE);
        }
        else if(AppConstants.appName.equals("Northland Farm"))
        {
            seDate.setVisibility(View.GONE);
            p1Lay.setVisibility(View.GONE);
            p2Lay.setVisibility(View.GONE);
            usaLay.setVisibility(View.GONE);
        }
        else
        {
            seDate.setVisibility(View.VISIBLE);
            e_date.setVisibility(View.VISIBLE);

            // An empty or unrecognised code hides the button, while "H" or "U" (trimmed, any case)
            // shows it with the history or update icon.
            if(historyStr.equals(""))
            {
                histroyButton.setVisibility(View.GONE);
            }
            else if(historyStr.trim().equalsIgnoreCase("H"))
            {
                histroyButton.setVisibility(View.VISIBLE);
                histroyButton.setImageResource(R.drawable.history);
            }
            else if(historyStr.trim().equalsIgnoreCase("U"))
            {
                histroyButton.setVisibility(View.VISIBLE);
                histroyButton.setImageResource(R.drawable.update);
            }
            else
            {
                histroyButton.setVisibility(View.GONE);
            }
        }

        superscriptMarker.setTag(position);
        refId.setText(part.get("RefNo"));
        asspartmodid.setText(part.get("Asspartmodid"));
        partid.setText(part.get("Partid"));
        assPartId.setText(part.get("Asseblypartid"));

        // The row is highlighted only when a part number is selected and this position matches
        // IntelliApp's selected position. setBackgroundColor then replaces the rounded drawable
        // set just before it.
        if (!PartListActivity.selectedPartNo.equals("")) {
            if (IntelliApp.selectedPartPosition == position)
            {
                vi.setBackgroundResource(R.drawable.rounded_corner);
                vi.setBackgroundColor(Color.RED);
            }
            else
                vi.setBackgroundColor(Color.WHITE);
        } else {
            vi.setBackgroundColor(Color.WHITE);
        }

        // New listeners are made on every bind: the row listener captures the position, and the
        // others read the view tag.
        vi.setOnClickListener(new RowClickListener2(this, position));
        superscriptMarker.setOnClickListener(new InfoClickListener(this));
        orderButton.setOnClickListener(new OrderClickListener4(this));
        histroyButton.setOnClickListener(new HistoryClickListener(this));
        // Flag 4 gates ordering and flag 6 gates every price view. This runs after the showPrices
        // step, so it can only hide more.
        if(!columnFlags[4].equals("1"))
            orderButton.setVisibility(View.GONE);
        if(!columnFlags[6].equals("1")){
            currency_tv.setVisibility(View.GONE);
            price2.setVisibility(View.GONE);
            price1.setVisibility(View.GONE);
            priceLabel.setVisibility(View.GONE);
            currency2_tv.setVisibility(View.GONE);
            price3.setVisibility(View.GONE);
        }

        return vi;
    }

}
