/*
 * Fills each row of an address selection dialog from a list of ShipAddress items and wires two
 * buttons per row, select and confirm. The adapter keeps the context, the list and the dialog so
 * that the click listeners, made per row with the row position, can reach the host screen, the
 * chosen item and the dialog to close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class AddressSelectionAdapter extends ArrayAdapter<ShipAddress> {

    Context context;
    ArrayList<ShipAddress> items;
    Dialog dialog;

    public AddressSelectionAdapter(Context context, ArrayList<ShipAddress> items, Dialog dialog) {

        super(context, R.layout.address_cell, items);

        this.context = context;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the recycled view passed in is ignored, so each
        // row always gets fresh listeners bound to its own position.
        View t = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.address_cell, null);

        ImageView selectButton = (ImageView) t.findViewById(R.id.select_button);
        ImageView confirmButton = (ImageView) t.findViewById(R.id.confirm_button);

        TextView firstLastName = (TextView) t.findViewById(R.id.first_last_name);
        TextView company = (TextView) t.findViewById(R.id.company_name);

        TextView address1 = (TextView) t.findViewById(R.id.address1);
        TextView postcode = (TextView) t.findViewById(R.id.post_code);

        TextView city = (TextView) t.findViewById(R.id.city_name);
        TextView state = (TextView) t.findViewById(R.id.state_name);

        TextView country = (TextView) t.findViewById(R.id.country_name);
        TextView phone = (TextView) t.findViewById(R.id.phone_number);

        TextView email = (TextView) t.findViewById(R.id.email);

        // First and last name are joined with no separator, so "Ann" and "Lee" show as "AnnLee".
        firstLastName.setText(items.get(position).firstName + items.get(position).lastName);
        company.setText(items.get(position).company);
        address1.setText(items.get(position).address1);
        postcode.setText(items.get(position).postalCode);
        city.setText(items.get(position).cityName);
        state.setText(items.get(position).stateName);
        country.setText(items.get(position).countryName);
        phone.setText(items.get(position).phone);
        email.setText(items.get(position).email);

        // The listeners capture the position at bind time and read items again on click, so the
        // list must still hold that index then.
        selectButton.setOnClickListener(new AddressSelectClickListener(this,position));
        confirmButton.setOnClickListener(new AddressConfirmClickListener(this,position));

        return t;

    }

}
