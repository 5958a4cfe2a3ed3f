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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one row for each part map built by request 80 in PartSearchResponseHandler. The keys read
 * here must match the keys set there.
 */
public class PartResultAdapter extends BaseAdapter
{
  /**
   * Static, so every new adapter replaces the inflater that all instances share.
   */
  private LayoutInflater inflater = null;
  Activity context;
  ArrayList<HashMap<String, String>> items;
  String prefix;
  String currency;
  String showPrices;
  String label;
  String[] featureFlags;

  public PartResultAdapter(Activity context, ArrayList<HashMap<String, String>> items, String prefix, String currency, String showPrices)
  {
    this.context = context;
    this.items = items;
    inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    this.prefix = prefix;
    this.currency = currency;
    this.showPrices = showPrices;
    // The rights string is split on "#". getView reads indexes 4 and 6, so fewer than 7 fields
    // throws ArrayIndexOutOfBoundsException.
    this.featureFlags = new AppPreferences(this.context).getRightsModule().split("#");
  }

  /**
   * Always gives two decimals, for example "12.5" becomes "12.50" and "3.456" becomes "3.46". Text
   * that is empty or not a number throws NumberFormatException.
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
    if (convertView == null)
      vi = inflater.inflate(2130968757, parent, false);
    TextView type = (TextView)vi.findViewById(2131689678);
    TextView mkey = (TextView)vi.findViewById(2131689675);

    TextView stock = (TextView)vi.findViewById(2131690140);
    TextView status = (TextView)vi.findViewById(2131690142);

    TextView sdate = (TextView)vi.findViewById(2131690145);
    TextView slabel = (TextView)vi.findViewById(2131690152);

    TextView mname = (TextView)vi.findViewById(2131690156);
    TextView mid = (TextView)vi.findViewById(2131690448);

    TextView startingprice = (TextView)vi.findViewById(2131689684);
    TextView slabelPrice1 = (TextView)vi.findViewById(2131690153);

    TextView vehical = (TextView)vi.findViewById(2131690417);

    TextView modality = (TextView)vi.findViewById(2131690418);

    TextView catMapId = (TextView)vi.findViewById(2131690504);

    TextView recordId = (TextView)vi.findViewById(2131690505);
    TextView priceModel = (TextView)vi.findViewById(2131690502);

    TextView slabelPrice2 = (TextView)vi.findViewById(2131690501);
    TextView hardwareCost = (TextView)vi.findViewById(2131689693);

    TextView slabelHardware = (TextView)vi.findViewById(2131690148);
    ImageButton ordernow = (ImageButton)vi.findViewById(2131690161);
    ImageButton history = (ImageButton)vi.findViewById(2131690163);
    ImageView partInfo = (ImageView)vi.findViewById(2131690162);
    ImageButton updatelocation = (ImageButton)vi.findViewById(2131689658);
    HashMap partData = new HashMap();
    partData = (HashMap)this.items.get(position);

    // The row position is stored as the tag so that the shared click listeners can find this row's
    // map.
    ordernow.setTag(Integer.valueOf(position));
    mname.setTag(Integer.valueOf(position));
    history.setTag(Integer.valueOf(position));
    updatelocation.setTag(Integer.valueOf(position));

    // The group id is stored as String.valueOf(int) and is never blank. Group 0 hides the info
    // icon.
    if (Integer.parseInt(((String)partData.get(PartSearchResultActivity.GROUP_ID_KEY)).trim()) == 0){
      partInfo.setVisibility(8);
    }else partInfo.setVisibility(0);

    LinearLayout layer5 = (LinearLayout)vi.findViewById(2131690154);

    LinearLayout layer2 = (LinearLayout)vi.findViewById(2131690143);

    LinearLayout layerhardwarecost = (LinearLayout)vi.findViewById(2131690150);
    LinearLayout layernewhistory = (LinearLayout)vi.findViewById(2131690146);

    LinearLayout layercatMapid = (LinearLayout)vi.findViewById(2131690503);

    // Every view is set again on each call because convertView may be a recycled row.
    type.setText((CharSequence)partData.get("title"));
    mkey.setText((CharSequence)partData.get("Id"));
    stock.setText((CharSequence)partData.get("Qty"));
    status.setText((CharSequence)partData.get("Non Servicable"));

    sdate.setText((CharSequence)partData.get("S Date"));
    mid.setText((CharSequence)partData.get("Group"));

    String Pricestr2val=(String)partData.get("Price2");
    String Pricestr1val = (String)partData.get("Price1");
    partInfo.setTag(Integer.valueOf(position));
    partInfo.setOnClickListener(new PartInfoClickListener3(this));

    if (this.showPrices.equals("true")) {
      startingprice.setText(this.currency.trim() + " " + formatPrice(Pricestr1val.trim()));

      priceModel.setText(this.currency.trim() + " " + formatPrice(Pricestr2val.trim()));
    }
    else
    {
      slabelPrice1.setVisibility(8);
      startingprice.setVisibility(8);
      slabelPrice2.setVisibility(8);
      priceModel.setVisibility(8);
    }

    String history_tag = (String)partData.get("IHistory");
    // 8 and 0 are View.GONE and View.VISIBLE.
    layer5.setVisibility(8);
    if (AppConstants.appName.equals("MahindraUSA")) {
      sdate.setVisibility(8);
      layer2.setVisibility(8);
      layerhardwarecost.setVisibility(8);
      slabelPrice2.setVisibility(0);
      priceModel.setVisibility(0);
    }
    else if (AppConstants.appName.equalsIgnoreCase("Mahindra Farm"))
    {
      layer2.setVisibility(8);
      layerhardwarecost.setVisibility(8);
      layernewhistory.setVisibility(8);
      layercatMapid.setVisibility(8);
    }
    else {
      sdate.setVisibility(0);
      slabel.setVisibility(0);

      // An empty tag hides the button. "H" and "U" pick the icon and are matched after trim,
      // ignoring case.
      if (history_tag.equals(""))
        history.setVisibility(8);
      else if (history_tag.trim().equalsIgnoreCase("H")) {
        history.setVisibility(0);
        history.setImageResource(2130837781);
      }
      else if (history_tag.trim().equalsIgnoreCase("U")) {
        history.setVisibility(0);
        history.setImageResource(2130838076);
      }
      else
        history.setVisibility(8);
    }

    vehical.setText((CharSequence)partData.get("Vehicle"));
    modality.setText((CharSequence)partData.get("Model"));
    catMapId.setText((CharSequence)partData.get("CatmapID"));
    recordId.setText((CharSequence)partData.get("ID"));

    // Rights flags: index 4 enables ordering, index 6 enables prices
    if (!this.featureFlags[4].equals("1"))
      ordernow.setVisibility(8);
    if (!this.featureFlags[6].equals("1")) {
      priceModel.setVisibility(8);
      slabelPrice2.setVisibility(8);
      startingprice.setVisibility(8);
      slabelPrice1.setVisibility(8);
      hardwareCost.setVisibility(8);
      slabelHardware.setVisibility(8);
    }
    ordernow.setOnClickListener(new PartOrderClickListener2(this));
    updatelocation.setOnClickListener(new PartDetailClickListener(this));
    history.setOnClickListener(new PartHistoryClickListener(this));

    return vi;
  }
}
