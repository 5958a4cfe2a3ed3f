/*
 * Binds the product list shown in a dialog, giving each row a name, unit price, availability, a
 * quantity field with plus and minus buttons, a line total and a cart button. Per-row quantities
 * and totals live in cartStore keyed by position, so they survive rows being rebuilt; the listener
 * classes write them and getView reads them back. The listeners share the quantity and
 * selectedIndex fields, where selectedIndex names the row that the next typed change belongs to.
 * The static DialogHelper.currentPage flag, set while rows are bound, decides at the last row
 * whether the footer is shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import com.evridex.intellicataloge.R;

public class ProductAdapter extends ArrayAdapter<PropertyRecord> {

    /**
     * Lists the products of a catalog with quantity controls, totals and an add-to-cart button.
     **/

    Context context;
    ItemDatabase database;
    /**
     * Holds each row's quantity through getIntValue/putIntValue and its line total through
     * getDoubleValue/putDoubleValue, keyed by position; a stored 0 means nothing was saved.
     */
    PropertyRecord cartStore;
    ArrayList<PropertyRecord> items;
    boolean enabled = false;
    /**
     * Overwritten on every getView call, so it refers to the cart button of the most recently
     * bound row.
     */
    Button cartButton;
    ArrayList<CatalogItem> matchingItems;
    LinearLayout footer;
    FrameLayout footerFrame;
    Dialog dialog;
    /**
     * Working value shared by the quantity listeners; each one sets it before using it.
     */
    int quantity = 1;
    /**
     * The row that QuantityWatcher updates, set by touching the quantity field or by clicking plus
     * or minus.
     */
    int selectedIndex;
    int defaultQuantity = 1;
    String[] settings; 

    public ProductAdapter(Context context, Dialog dialog, ArrayList<PropertyRecord> its, LinearLayout footer, FrameLayout ll1){
        super(context, R.layout.product_item, its);
        this.items = its;
        this.context = context;
        this.dialog = dialog;
        this.footer = footer;
        this.footerFrame = ll1;
        database = new ItemDatabase(context, null, null, 1);
        cartStore = new PropertyRecord(context, 0);
        AppPreferences appPreference= new AppPreferences(context);
        // Read once here. getView needs at least seven "#"-separated fields and uses fields 4 and
        // 6.
        settings = appPreference.getRightsModule().split("#");
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Because a new row is inflated each time, each quantity field gets exactly one watcher
        // and one set of listeners.
        View row = inflater.inflate(R.layout.product_item, null);

        final TextView name = (TextView)row.findViewById(R.id.name);
        final TextView price = (TextView)row.findViewById(R.id.price);
        final TextView code = (TextView)row.findViewById(R.id.code);
        final TextView description = (TextView)row.findViewById(R.id.description);
        final TextView note = (TextView)row.findViewById(R.id.note);
        final EditText count = (EditText)row.findViewById(R.id.product_quantity);
        Button plus = (Button)row.findViewById(R.id.product_plus);
        Button minus = (Button)row.findViewById(R.id.product_minus);
        TextView clear = (TextView)row.findViewById(R.id.product_clear);
        cartButton = (Button)row.findViewById(R.id.product_code);
        final TextView totalPrice = (TextView)row.findViewById(R.id.product_total_price);
        LinearLayout totalLayout = (LinearLayout)row.findViewById(R.id.total_layout);

        name.setText(items.get(position).caption);
        // The item's code string holds the unit price; it is trimmed here and parsed as a double
        // by the listeners.
        price.setText(AppConfig.getInstance().currencySymbol.trim() + " "+(DialogHelper.formatPrice(items.get(position).code.trim())));
        code.setText(items.get(position).hint);
        note.setText(items.get(position).note);

        if(items.get(position).height == 0){
            totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(items.get(position).code.trim()));
        }

        cartButton.setTag(position);

        if(items.get(position).note.trim().equalsIgnoreCase("In Stock")){
            note.setTextColor(Color.parseColor("#008000"));
            note.setText(items.get(position).note);
            // Any in-stock or limited row sets the shared flag to 3, which hides the footer when
            // the last row is bound. Sold-out rows lose their cart button instead.
            DialogHelper.currentPage=3;

        }else if(items.get(position).note.trim().equalsIgnoreCase("Sold Out")){
            note.setText(items.get(position).note);
            note.setTextColor(Color.parseColor("#FF0000"));
            cartButton.setVisibility(View.GONE);
        }else if(items.get(position).note.trim().equalsIgnoreCase("Limited Availability")){
            note.setText(items.get(position).note);
            note.setTextColor(Color.parseColor("#FFA500"));
            DialogHelper.currentPage=3;
        }

        // The footer is decided only when the last position is bound, using whatever value
        // currentPage holds by then.
        if(items.size() - 1 == position )
        {
            if(DialogHelper.currentPage == 3){
                footer.setVisibility(View.GONE);
                footerFrame.setVisibility(View.GONE);
            }else{
                footer.setVisibility(View.VISIBLE);
                footerFrame.setVisibility(View.VISIBLE);
            }
        }

        // A stored 0 shows defaultQuantity and leaves the line total as set above. A stored
        // quantity is restored, along with its stored total when that total is non-zero.
        if (cartStore.getIntValue(position)==0) {
            count.setText(String.valueOf(defaultQuantity));
        }else{
            count.setText(String.valueOf(cartStore.getIntValue(position)));
            if(cartStore.getDoubleValue(position) != 0){
                totalPrice.setText(AppConfig.getInstance().currencySymbol.trim() + " "+DialogHelper.formatPrice(String.valueOf(cartStore.getDoubleValue(position))));
            }
        }

        // Looks up the row by its trimmed caption plus "Intellinet". A non-zero quantity on the
        // first match is shown in the description field; otherwise that field is hidden.
        matchingItems = database.loadItems(database.getLastId(),items.get(position).caption.trim()+"Intellinet");

        if(matchingItems.size() > 0){
            int itemQu = Integer.parseInt(matchingItems.get(0).getQuantity()+"");
            if(!(itemQu == 0)){
                description.setText(String.valueOf(itemQu));
                description.setVisibility(View.VISIBLE);
            }else{
                description.setVisibility(View.GONE);
            }
        }else{
            description.setVisibility(View.GONE);
        }

        // Tags and listeners are attached after the quantity text is set, so restoring the text
        // above does not fire QuantityWatcher or write to cartStore.
        count.setTag(position);
        count.setOnTouchListener(new ProductTouchListener(this));
        count.addTextChangedListener(new QuantityWatcher(this, count, totalPrice));
        plus.setTag(position);
        plus.setOnClickListener(new IncrementListener(this, count, totalPrice));
        minus.setTag(position);
        minus.setOnClickListener(new DecrementListener(this, count, totalPrice));
        cartButton.setOnClickListener(new AddToCartListener2(this, count));

        // Field 4 other than "1" hides the cart button; field 6 other than "1" hides every price
        // and total view.
        if(!(settings[4].equals("1"))){
            cartButton.setVisibility(View.GONE);
        }
        if(!(settings[6].equals("1"))){
            clear.setVisibility(View.INVISIBLE);
            totalPrice.setVisibility(View.INVISIBLE);
            price.setVisibility(View.GONE);
            totalLayout.setVisibility(View.INVISIBLE);
        }

        return row;
    }
}
