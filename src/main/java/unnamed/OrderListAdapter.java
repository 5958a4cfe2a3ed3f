/*
 * Turns a list of CatalogItem order lines into rows of the order_items layout. Each row stores its
 * position as the tag of its buttons, and the listeners created here read that tag plus the
 * adapter's items, activity and orderNumber to act on the right line. The constructor reads a
 * '#'-separated rights string once, and its seventh field decides whether prices are shown.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    public String orderNumber;
    Activity activity;
    List<CatalogItem> items;
    AppConfig config;
    /**
     * Written by the detail, quantity and share listeners; AddToCartListener and
     * QuantityConfirmListener read it when their button is pressed, so it holds the row tapped
     * last.
     */
    String selectedPartNumber;
    /**
     * Reassigned on every getView call, so these fields point at the last row drawn; the listeners
     * use tags, not these fields.
     */
    ImageButton detailButton;
    ItemDatabase dbHelper;
    ImageButton quantityButton;
    ImageButton shareButton;
    private LayoutInflater inflater=null;
    String[] permissions;

    public OrderListAdapter (Activity activity, List<CatalogItem> items,String orderNumber)
    {
        this.activity = activity;
        this.items = items;
        this.orderNumber = orderNumber;
        config=AppConfig.getInstance();
        dbHelper = new ItemDatabase(activity,null,null,1);
        AppPreferences settings = new AppPreferences(activity);
        // Must split into at least seven fields, since getView reads permissions[6] for every row.
        permissions=settings.getRightsModule().split("#");

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView == null)
            vi = inflater.inflate(R.layout.order_items, parent, false);
        ImageButton soldOut = (ImageButton) vi.findViewById(R.id.Orderimg_soldout);
        TextView partDescription = (TextView) vi.findViewById(R.id.Orderdescription);
        TextView partNumber = (TextView) vi.findViewById(R.id.OrderitemNumber);
        TextView quantity = (TextView) vi.findViewById(R.id.Ordernumber_of_item);
        TextView netPrice = (TextView)vi.findViewById(R.id.priceLabel);
        TextView mrp = (TextView) vi.findViewById(R.id.OrdermrpLabel);
        TextView netMrp = (TextView) vi.findViewById(R.id.OrdernetMrpLabel);
        TextView partAvailability = (TextView)vi.findViewById(R.id.OrderpartAvailability);

        LinearLayout orderpriceLayout = (LinearLayout)vi.findViewById(R.id.Orderlinear2);
        LinearLayout mrpLayout = (LinearLayout)vi.findViewById(R.id.Orderlinear4);

        detailButton = (ImageButton)vi.findViewById(R.id.orderDetailButton);
        shareButton = (ImageButton)vi.findViewById(R.id.orderShareButton);

        // Tags are set on every call, so a recycled view never keeps the position of the row it
        // showed before.
        detailButton.setTag(position);

        quantityButton = (ImageButton)vi.findViewById(R.id.orderQuantityButton);
        quantityButton.setTag(position);

        CatalogItem tempItem  = new CatalogItem();

        tempItem = items.get(position);

        // The discount checks come first, so availability is read here only for discounted items;
        // a recycled row hides the button otherwise but keeps any listener set earlier.
        if(tempItem.getDiscount()!=null&&!tempItem.getDiscount().equals("0")&&tempItem.getAvailability().equals("Sold Out")==true)
        {
            soldOut.setVisibility(View.VISIBLE);
            soldOut.setTag(position);
            soldOut.setOnClickListener(new OrderClickListener3(this));
        }
        else
        {
            soldOut.setVisibility(View.GONE);
        }
        // For one app name the net-price view is also forced visible; the price layout is visible
        // either way.
        if (AppConstants.appName.equals("MahindraUSA")) {
            netPrice.setVisibility(View.VISIBLE);
            orderpriceLayout.setVisibility(View.VISIBLE);
        }
           else {
            orderpriceLayout.setVisibility(View.VISIBLE);
        }

        // A second app name hides the MRP layout.
        if(AppConstants.appName.equals("Mahindra Farm"))
        {
            mrpLayout.setVisibility(View.GONE);
        }

        partDescription.setText(tempItem.getDescription());
        // "ABC123Intellinet" splits into ["ABC123", "net"], so the share button shows; "ABC123"
        // gives one piece and hides it. Trailing empty pieces are dropped, so "ABC123Intelli" also
        // gives one. Only the first piece is displayed.
        String [] discount = tempItem.getPartNumber().split("Intelli");
        if(discount.length==2) {
            if (discount[1].equals("net")) {
                shareButton.setVisibility(View.VISIBLE);
                partNumber.setText(discount[0]);
            } else {
                shareButton.setVisibility(View.GONE);
                partNumber.setText(discount[0]);
            }
        }else {
            shareButton.setVisibility(View.GONE);
            partNumber.setText(discount[0]);
        }

        shareButton.setTag(position);
        shareButton.setOnClickListener(new ShareClickListener(this));

        quantity.setText(String.valueOf(tempItem.getQuantity()));
        // The note must be non-null here.
        netPrice.setText(config.currencySymbol.trim()+" "+ DialogHelper.formatPrice(tempItem.getNote().trim()));

        if(tempItem.getAvailability().equals("In Stock"))
            partAvailability.setTextColor(Color.parseColor("#008000"));//green

        else if (tempItem.getAvailability().equals("Limited Availability"))
            partAvailability.setTextColor(Color.parseColor("#FFA500")); //orange

        else if (tempItem.getAvailability().equals("Sold Out"))
            partAvailability.setTextColor(Color.RED); //red

        partAvailability.setText(tempItem.getAvailability());

        detailButton.setOnClickListener((new DetailClickListener(this)));
        quantityButton.setOnClickListener(new QuantityClickListener(this));

        // Nothing in this method makes mrp or netMrp visible again, so a recycled row keeps them
        // hidden.
        if(!permissions[6].equals("1"))
        {
            netPrice.setVisibility(View.GONE);
            mrp.setVisibility(View.GONE);
            netMrp.setVisibility(View.GONE);
        }

        return vi;
    }
}
