/*
 * Handles the order button of a parts row. It splits the row's ';'-separated entry and, when field
 * 6 is 's' in either case, opens the add-order dialog. The dialog gets fields 7, 2 and 5, the
 * country id from AppConfig, the last language id and the stored slot value.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HomeActivity;

class PartOrderClickListener implements View.OnClickListener {
    final PartsListAdapter2 adapter;

    PartOrderClickListener(PartsListAdapter2 partsListAdapter) {
        this.adapter =  partsListAdapter;
    }
    @Override
    public void onClick(View view) {

        int indexNo = (Integer) view.getTag();
        AppConfig config = AppConfig.getInstance();

        AppPreferences appPreferences = new AppPreferences(adapter.activity);

        String slotZero = appPreferences.getSlotZero();

        String rawEntry = adapter.items.get(indexNo);

        String[] fields = rawEntry.split(";");

          String status = fields[6].trim();

            // Any other status only shows a toast. The check needs at least seven fields, and an
            // 'S' row needs eight.
            if(status.equalsIgnoreCase("S")) {

                DialogHelper.addOrderIllustration(adapter.activity, "Part", fields[7], "", fields[2],
                        config.countryId, HomeActivity.lastLanguageId, slotZero, fields[5]);

            }else {

                Toast.makeText(adapter.activity,"The Selected Part Can't Be Ordered As This is a Non Serviceable Part." , Toast.LENGTH_LONG).show();
            }

    }
}
