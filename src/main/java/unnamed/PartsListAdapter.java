package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.intellicataloge.AcessoryPartSearchDetailActivity;
import com.evridex.intellicataloge.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the accessory part list, one per part map built by PartListResponseHandler (keys
 * partNumber, description, Price, ID, ...). The order button opens the price dialog through
 * PartItemClickListener, which finds the row by the button's Integer tag and leaves the chosen
 * part's values in the scratch fields below. A tap elsewhere on the row opens the part's detail.
 */
public class PartsListAdapter extends BaseAdapter {
    /**
     * Static, so every new adapter replaces the inflater that all instances share.
     */
    private LayoutInflater inflater = null;
    Activity activity;
    ArrayList<HashMap<String, String>> items;
    String userId;
    String appCode;
    ImageLoader imageLoader;
    String[] featureFlags;

    // Scratch values written by PartItemClickListener for the row last tapped: part number,
    // description, formatted price, quantity and the quantity already in the accessory order.
    String lngId;
    String vehicleId;
    String partId;
    String categoryTypeId;
    String accTypeId;

    public PartsListAdapter(Activity activity, ArrayList<HashMap<String, String>> items, String userId, String appCode) {
        this.activity = activity;
        this.items = items;
        this.userId = userId;
        this.appCode = appCode;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        imageLoader = new ImageLoader(activity.getApplicationContext());
        // Rights flags: index 4 enables ordering, index 6 shows prices.
        featureFlags = new AppPreferences(activity).getRightsModule().split("#");
    }

    /**
     * Always two decimals, for example "250.0" becomes "250.00". Text that is not a number throws
     * NumberFormatException.
     */
    String formatPrice(String price) {
        Float priceValue = Float.parseFloat(price);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat.format(priceValue);
    }

    public void addItem(HashMap<String, String> item) {
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.accessory_part_row, parent, false);
        TextView partNumber = (TextView) vi.findViewById(R.id.txtAccPartNo);
        TextView description = (TextView) vi.findViewById(R.id.txtAccDescription);
        TextView price = (TextView) vi.findViewById(R.id.txtAccPrice);
        ImageView image = (ImageView) vi.findViewById(R.id.imgAccPart);
        ImageButton orderButton = (ImageButton) vi.findViewById(R.id.btnAccOrder);
        final HashMap<String, String> part = items.get(position);

        partNumber.setText(part.get("partNumber"));
        description.setText(part.get("description"));
        price.setText(appCode.trim() + " " + formatPrice(part.get("Price").trim()));
        // The picture is keyed by the part id, e.g. "42_AcessoryPart", as on the detail screen.
        imageLoader.display(part.get("ID") + "_AcessoryPart", image);

        // The tag is set again on every bind, so recycled rows stay current.
        orderButton.setTag(Integer.valueOf(position));
        orderButton.setOnClickListener(new PartItemClickListener(this));

        // A tap on the row opens the part's detail with the extras OpenDetailClickListener sends.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(activity, AcessoryPartSearchDetailActivity.class);
                detailIntent.putExtra("UserID", userId);
                detailIntent.putExtra("CategoryTypeId", part.get("CategoryTypeId"));
                detailIntent.putExtra("VehicleId", part.get("VehicleId"));
                detailIntent.putExtra("id", part.get("ID"));
                detailIntent.putExtra("AccTypeId", part.get("AccTypeId"));
                detailIntent.putExtra("lngid", activity.getIntent().getStringExtra("lngid"));
                activity.startActivity(detailIntent);
            }
        });
        orderButton.setVisibility(featureFlags[4].equals("1") ? View.VISIBLE : View.GONE);
        price.setVisibility(featureFlags[6].equals("1") ? View.VISIBLE : View.GONE);
        return vi;
    }
}
