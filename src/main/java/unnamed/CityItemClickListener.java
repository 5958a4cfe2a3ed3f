/*
 * Records the city the user picks from a list. The shown text becomes the shipping city and the
 * manual-entry flag is cleared. The city id is read from DialogHelper.brandFilter at the same
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.ShipAddressInfo;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ShipAddressInfo activity;

    public CityItemClickListener(ShipAddressInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntelliApp.shipCity = parent.getItemAtPosition(position).toString();
        IntelliApp.cityEnteredManually = false;
        IntelliApp.shipCityId = DialogHelper.brandFilter.get(position).id;
    }
}
