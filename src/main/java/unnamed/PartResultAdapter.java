/*
 * Binds part search results to list rows, where each row is a map of string fields whose keys
 * match those filled by PartSearchResponseHandler for request 80. getView fills the texts, then
 * decides visibility in a fixed order: the showPrices setting first, then layout rules keyed on
 * AppConstants.appName, then the rights flags from AppPreferences, so the rights check has the
 * final say. Each row's buttons carry the row position as their tag, and fresh click listeners
 * receive this adapter so they can read items and context.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.PartSearchResultActivity;
import com.evridex.intellicataloge.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PartResultAdapter extends BaseAdapter
{
  private LayoutInflater inflater = null;
  Activity context;
  ArrayList<HashMap<String, String>> items;
  String prefix;
  String currency;
  String showPrices;
  String label;
  /**
   * Rights module string split on "#"; getView reads entries 4 and 6, so the string must yield at
   * least seven entries or row binding throws.
   */
  String[] featureFlags;

  public PartResultAdapter(Activity context, ArrayList<HashMap<String, String>> items, String prefix, String currency, String showPrices)
  {
    this.context = context;
    this.items = items;
    inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    this.prefix = prefix;
    this.currency = currency;
    this.showPrices = showPrices;
    this.featureFlags = new AppPreferences(this.context).getRightsModule().split("#");
  }

  /**
   * Formats a numeric string with exactly two decimals, e.g. "12.5" becomes "12.50" and "7"
   * becomes "7.00"; a blank or non-numeric value makes Float.parseFloat throw, so Price1 and
   * Price2 must be numeric whenever prices are shown.
   */
  String formatPrice(String price)
  {
    Float priceval = Float.parseFloat(price);

    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    decimalFormat.setMaximumFractionDigits(2);

    return decimalFormat.format(priceval);
  }

  public HashMap<String, String> getItemMap(int i)
  {
    return (HashMap)this.items.get(i);
  }

  public void addItem(HashMap<String, String> indexItem) {
    this.items.add(indexItem);
  }
  public int getCount() {
    return this.items.size();
  }

  public Object getItem(int i)
  {
    return getItemMap(i);
  }

  public long getItemId(int i) {
    return i;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    View vi = convertView;
    // Reuses a recycled row when the list passes one in; otherwise inflates a new one without
    // attaching it, since the list attaches it itself.
    if (convertView == null)
      vi = inflater.inflate(R.layout.part_result_item, parent, false);
    TextView type = (TextView)vi.findViewById(R.id.result_title);
    TextView mkey = (TextView)vi.findViewById(R.id.result_part_no);

    TextView stock = (TextView)vi.findViewById(R.id.result_qty);
    TextView status = (TextView)vi.findViewById(R.id.result_status);

    TextView sdate = (TextView)vi.findViewById(R.id.result_start_date);
    TextView slabel = (TextView)vi.findViewById(R.id.result_start_date_label);

    TextView mname = (TextView)vi.findViewById(R.id.result_name_tag);
    TextView mid = (TextView)vi.findViewById(R.id.result_group);

    TextView startingprice = (TextView)vi.findViewById(R.id.result_price1);
    TextView slabelPrice1 = (TextView)vi.findViewById(R.id.result_price1_label);

    TextView vehical = (TextView)vi.findViewById(R.id.result_vehicle);

    TextView modality = (TextView)vi.findViewById(R.id.result_model);

    TextView catMapId = (TextView)vi.findViewById(R.id.result_catmap_id);

    TextView recordId = (TextView)vi.findViewById(R.id.result_record_id);
    TextView priceModel = (TextView)vi.findViewById(R.id.result_price2);

    TextView slabelPrice2 = (TextView)vi.findViewById(R.id.result_price2_label);
    TextView hardwareCost = (TextView)vi.findViewById(R.id.result_hardware_cost);

    TextView slabelHardware = (TextView)vi.findViewById(R.id.result_hardware_label);
    ImageButton ordernow = (ImageButton)vi.findViewById(R.id.result_order_button);
    ImageButton history = (ImageButton)vi.findViewById(R.id.result_history_button);
    ImageView partInfo = (ImageView)vi.findViewById(R.id.result_info_icon);
    ImageButton updatelocation = (ImageButton)vi.findViewById(R.id.result_detail_button);
    HashMap partData = (HashMap)this.items.get(position);

    // Tagging the buttons with the position lets the shared listener classes find which item was
    // tapped, because one row view is reused for different positions.
    ordernow.setTag(Integer.valueOf(position));
    mname.setTag(Integer.valueOf(position));
    history.setTag(Integer.valueOf(position));
    updatelocation.setTag(Integer.valueOf(position));

    // The group id is trimmed and parsed: zero hides the info icon and any other number shows it.
    // A missing or non-numeric value throws here.
    if (Integer.parseInt(((String)partData.get(PartSearchResultActivity.GROUP_ID_KEY)).trim()) == 0){
      partInfo.setVisibility(View.GONE);
    }else partInfo.setVisibility(View.VISIBLE);

    LinearLayout layer5 = (LinearLayout)vi.findViewById(R.id.result_extra_layout);

    LinearLayout layer2 = (LinearLayout)vi.findViewById(R.id.result_stock_layout);

    LinearLayout layerhardwarecost = (LinearLayout)vi.findViewById(R.id.result_hardware_layout);
    LinearLayout layernewhistory = (LinearLayout)vi.findViewById(R.id.result_history_layout);

    LinearLayout layercatMapid = (LinearLayout)vi.findViewById(R.id.result_catmap_layout);

    type.setText((CharSequence)partData.get("title"));
    mkey.setText((CharSequence)partData.get("Id"));
    stock.setText((CharSequence)partData.get("Qty"));
    status.setText((CharSequence)partData.get("Non Servicable"));

    sdate.setText((CharSequence)partData.get("S Date"));
    mid.setText((CharSequence)partData.get("Group"));

    String Pricestr2val=(String)partData.get("Price2");
    String Pricestr1val = (String)partData.get("Price1");
    partInfo.setTag(Integer.valueOf(position));
    // A new listener is created on each bind; it reads the position from the icon's tag set just
    // above, not from this call.
    partInfo.setOnClickListener(new PartInfoClickListener3(this));

    // Only the exact string "true" shows prices. Both prices are prefixed with the trimmed
    // currency, e.g. currency " USD" and Price1 "4.5" give "USD 4.50".
    if (this.showPrices.equals("true")) {
      startingprice.setText(this.currency.trim() + " " + formatPrice(Pricestr1val.trim()));

      priceModel.setText(this.currency.trim() + " " + formatPrice(Pricestr2val.trim()));
    }
    else
    {
      slabelPrice1.setVisibility(View.GONE);
      startingprice.setVisibility(View.GONE);
      slabelPrice2.setVisibility(View.GONE);
      priceModel.setVisibility(View.GONE);
    }

    String history_tag = (String)partData.get("IHistory");
    // The extra layout is hidden for every item, whatever the app name.
    layer5.setVisibility(View.GONE);
    // For this app name the second price is made visible again even if showPrices hid it above;
    // the rights check further down can still hide it.
    if (AppConstants.appName.equals("MahindraUSA")) {
      sdate.setVisibility(View.GONE);
      layer2.setVisibility(View.GONE);
      layerhardwarecost.setVisibility(View.GONE);
      slabelPrice2.setVisibility(View.VISIBLE);
      priceModel.setVisibility(View.VISIBLE);
    }
    else if (AppConstants.appName.equalsIgnoreCase("Mahindra Farm"))
    {
      layer2.setVisibility(View.GONE);
      layerhardwarecost.setVisibility(View.GONE);
      layernewhistory.setVisibility(View.GONE);
      layercatMapid.setVisibility(View.GONE);
    }
    else {
      sdate.setVisibility(View.VISIBLE);
      slabel.setVisibility(View.VISIBLE);

      // History button: an empty tag hides it, "H" shows the history icon and "U" the update icon
      // (trimmed, case ignored), and anything else hides it. A missing IHistory key throws on the
      // first equals.
      if (history_tag.equals(""))
        history.setVisibility(View.GONE);
      else if (history_tag.trim().equalsIgnoreCase("H")) {
        history.setVisibility(View.VISIBLE);
        history.setImageResource(R.drawable.part_history_icon);
      }
      else if (history_tag.trim().equalsIgnoreCase("U")) {
        history.setVisibility(View.VISIBLE);
        history.setImageResource(R.drawable.part_update_icon);
      }
      else
        history.setVisibility(View.GONE);
    }

    vehical.setText((CharSequence)partData.get("Vehicle"));
    modality.setText((CharSequence)partData.get("Model"));
    catMapId.setText((CharSequence)partData.get("CatmapID"));
    // "ID" (record id) and "Id" (part number, shown earlier) are separate keys, since HashMap keys
    // are case sensitive.
    recordId.setText((CharSequence)partData.get("ID"));

    // Rights flags: index 4 enables ordering, index 6 enables prices
    if (!this.featureFlags[4].equals("1"))
      ordernow.setVisibility(View.GONE);
    if (!this.featureFlags[6].equals("1")) {
      priceModel.setVisibility(View.GONE);
      slabelPrice2.setVisibility(View.GONE);
      startingprice.setVisibility(View.GONE);
      slabelPrice1.setVisibility(View.GONE);
      hardwareCost.setVisibility(View.GONE);
      slabelHardware.setVisibility(View.GONE);
    }
    // Listeners are attached on every bind, replacing those left on the row by its previous item.
    ordernow.setOnClickListener(new PartOrderClickListener2(this));
    updatelocation.setOnClickListener(new PartDetailClickListener(this));
    history.setOnClickListener(new PartHistoryClickListener(this));

    return vi;
  }
}
