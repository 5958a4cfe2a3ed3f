/*
 * Binds search results into the same product_item row layout that ProductAdapter uses: name,
 * price, code, availability, a quantity field with plus and minus buttons, a line total and a cart
 * button that adds to the current order. Per-row quantities and totals are kept in cartStore by
 * position and restored when rows are rebound. The Result listener classes share the quantity and
 * selectedIndex fields to update those values. Unlike ProductAdapter, it reads no preference flags
 * and never touches a footer.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import com.evridex.intellicataloge.R;

public class SearchResultAdapter extends ArrayAdapter<ProductDetail> {
    /**
     * Static, so every constructor call overwrites it for all instances.
     */
    public static String storeCode;
    Context context;
    ItemDatabase database;
    /**
     * Stores each row's quantity and line total by position; a stored 0 means nothing was saved.
     */
    ProductDetail cartStore;
    ArrayList<ProductDetail> items;
    boolean enabled = false;
    /**
     * Reassigned on each getView call, so it holds the most recently bound row's button.
     */
    Button cartButton;
    ArrayList<CatalogItem> matchingItems;
    Dialog dialog;
    /**
     * Working value shared by the Result listeners; each one sets it before using it.
     */
    int quantity = 1;
    /**
     * The row the quantity watcher writes to, set by touching the field or by clicking plus or
     * minus.
     */
    int selectedIndex;
    int defaultQuantity = 1;

    public SearchResultAdapter(Context context, Dialog dialog, ArrayList<ProductDetail> items, String storeCode){
        super(context, R.layout.product_item, items);
        this.items = items;
        this.context = context;
        this.dialog = dialog;
        SearchResultAdapter.storeCode = storeCode;
        database = new ItemDatabase(context, null, null, 1);
        cartStore = new ProductDetail(context,0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );

        // A new row is inflated on every call; convertView is not reused.
        View row = inflater.inflate(R.layout.product_item, null);

        final TextView name = (TextView)row.findViewById(R.id.name);
        final TextView price = (TextView)row.findViewById(R.id.price);
        final TextView code = (TextView)row.findViewById(R.id.code);
        // Inside getView, this local TextView (bound to R.id.description) hides the quantity
        // field, while description is bound to R.id.note.
        final TextView quantity = (TextView)row.findViewById(R.id.description);
        final TextView description = (TextView)row.findViewById(R.id.note);

        final EditText count = (EditText)row.findViewById(R.id.product_quantity);

        Button plus = (Button)row.findViewById(R.id.product_plus);
        Button minus = (Button)row.findViewById(R.id.product_minus);
        cartButton = (Button)row.findViewById(R.id.product_code);

        final TextView totalPrice = (TextView)row.findViewById(R.id.product_total_price);

        name.setText(items.get(position).name);
        price.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(items.get(position).price))));
        code.setText(items.get(position).code);
        description.setText(items.get(position).description);

        // The unit price is shown as the line total only when the item's quantity field is 0.
        if(items.get(position).quantity == 0){
            totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(items.get(position).price))));
        }

        cartButton.setTag(position);

        if(items.get(position).description.trim().equalsIgnoreCase("In Stock")){
            description.setTextColor(Color.parseColor("#008000"));
            description.setText(items.get(position).description);
            // As in ProductAdapter, the shared DialogHelper.currentPage flag is set to 3 for
            // in-stock and limited rows, and sold-out rows lose their cart button.
            DialogHelper.currentPage=3;
        }else if(items.get(position).description.trim().equalsIgnoreCase("Sold Out")){
            description.setText(items.get(position).description);
            description.setTextColor(Color.parseColor("#FF0000"));
            cartButton.setVisibility(View.GONE);
        }else if(items.get(position).description.trim().equalsIgnoreCase("Limited Availability")){
            description.setText(items.get(position).description);
            description.setTextColor(Color.parseColor("#FFA500"));
            DialogHelper.currentPage=3;
        }

        // When nothing is stored, the field shows defaultQuantity. A stored quantity is restored,
        // along with its total when that total is non-zero.
        if (cartStore.getIntValue(position)==0) {
            count.setText(String.valueOf(defaultQuantity));
        }else{
            count.setText(String.valueOf(cartStore.getIntValue(position)));
            if(cartStore.getDoubleValue(position) != 0){
                totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(String.valueOf(cartStore.getDoubleValue(position)))));
            }
        }

        // Looks up the trimmed name with no suffix added. A non-zero quantity on the first match
        // is shown; otherwise the view is hidden.
        matchingItems = database.loadItems(database.getLastId(),items.get(position).name.trim());

        if(matchingItems.size() > 0){
            int itemQu = Integer.parseInt(matchingItems.get(0).getQuantity()+"");
            if(!(itemQu == 0)){
                quantity.setText(String.valueOf(itemQu));
                quantity.setVisibility(View.VISIBLE);
            }else{
                quantity.setVisibility(View.GONE);
            }
        }else{
            quantity.setVisibility(View.GONE);
        }

        // Listeners are attached after the text is restored, so restoring it does not fire
        // ResultQuantityWatcher.
        count.setTag(position);
        count.setOnTouchListener(new ResultTouchListener(this));
        count.addTextChangedListener(new ResultQuantityWatcher(this, count, totalPrice));
        plus.setTag(position);
        plus.setOnClickListener(new ResultIncrementListener(this, count, totalPrice));
        minus.setTag(position);
        minus.setOnClickListener(new ResultDecrementListener(this, count, totalPrice));
        cartButton.setOnClickListener(new ResultAddListener(this, count));

        return row;
    }
}
