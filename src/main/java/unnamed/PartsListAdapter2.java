/*
 * Turns ';'-separated part entries into list rows showing code, description, quantity, price and
 * field 6. What appears in each row is driven by the entry itself, where field 5 controls the info
 * button. It also depends on the '#'-separated rights string read once from AppPreferences in the
 * constructor. Both buttons get the row position as their tag, which PartInfoClickListener and
 * PartOrderClickListener use to read the entry back from items.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evridex.intellicataloge.R;

import java.util.ArrayList;

public class PartsListAdapter2 extends ArrayAdapter<String> {

    private static int spcCharOpt = 0;
    private static String currentSearchTerm = "";
    private static String initialRawQuery = "";
    ArrayList<String> items;
    Activity activity;
    /**
     * Rights flags: index 4 controls ordering and index 6 controls price, stock and unit, so at
     * least seven flags are needed.
     */
    String[] configFields;

    private LayoutInflater inflater;

    ItemDatabase helper;

    public PartsListAdapter2(Activity activity, ArrayList<String> texts) {

        super(activity, R.layout.parts_list_item, texts);
        items = texts;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        AppPreferences appPreference = new AppPreferences(this.activity);
        String rights = appPreference.getRightsModule();
        configFields = rights.split("#");
        helper = new ItemDatabase(this.activity, null, null, 1);

    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A fresh row is inflated on each call and convertView is ignored, so the GONE settings
        // below never carry over to another row.
        View view = inflater.inflate(R.layout.parts_list_item, null);

        TextView partCodeText = (TextView) view.findViewById(R.id.spart_code);
        TextView descriptionText = (TextView) view.findViewById(R.id.spart_description);
        TextView quantityText = (TextView) view.findViewById(R.id.spart_quantity);
        TextView priceText = (TextView) view.findViewById(R.id.spart_price);
        TextView supersessionText = (TextView) view.findViewById(R.id.spart_supersession);
        TextView stockText = (TextView) view.findViewById(R.id.spart_stock);
        TextView unitOfMeasureText = (TextView) view.findViewById(R.id.spart_unit_of_measure);
        ImageButton infoButton = (ImageButton) view.findViewById(R.id.part_info_button);
        Button orderButton = (Button) view.findViewById(R.id.part_order_button);

        {
            // For example, 'P10;Seal;2;x;9.50;3;S;F7' shows P10, Seal, 2, 9.50 and S, and shows
            // the info button because 3 > 0. Field 3 is never shown.
            String rawEntry = items.get(position);

            String[] fields = rawEntry.split(";");

            partCodeText.setText(fields[0]);
            descriptionText.setText(fields[1]);
            quantityText.setText(fields[2]);
            priceText.setText(fields[4]);

            // Field 5 must parse as an integer after trimming, or parseInt throws.
            if (Integer.parseInt(fields[5].trim()) > 0) {

                infoButton.setVisibility(ImageButton.VISIBLE);

            } else {
                infoButton.setVisibility(ImageButton.GONE);

            }

            supersessionText.setText(fields[6]);
            infoButton.setTag(position);
            // Any flag other than exactly '1' hides its controls; for example, '1#1#1#1#0#1#1'
            // hides only the order button.
            if (!(configFields[4].equals("1"))) {
                orderButton.setVisibility(Button.GONE);
            }
            if (!(configFields[6].equals("1"))) {
                priceText.setVisibility(TextView.GONE);
                stockText.setVisibility(TextView.GONE);
                unitOfMeasureText.setVisibility(TextView.GONE);

            }

            infoButton.setOnClickListener(new PartInfoClickListener(this));

            orderButton.setTag(position);
            orderButton.setOnClickListener(new PartOrderClickListener(this));

        }
        return view;
    }


}
