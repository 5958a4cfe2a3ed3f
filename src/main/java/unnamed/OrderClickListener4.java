/*
 * Handles an order button tap on a part row. Rows whose "Non Servicable" value trims to "S" (any
 * case) store their id and title on the adapter. They then open the add-order dialog with the
 * row's part id, quantity and group id, plus the saved slot value, country id and order source.
 * Any other value shows a toast that refuses the order.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;

class OrderClickListener4 implements View.OnClickListener {
    final PartListAdapter2 adapter;

    OrderClickListener4(final PartListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer)view.getTag();
        AppPreferences appPreferences = new AppPreferences(adapter.activity);
        String zero=appPreferences.getSlotZero();
        String nonService = adapter.rows.get(position).get("Non Servicable");
        if(nonService.trim().equalsIgnoreCase("S")) {
            adapter.selectedId = adapter.rows.get(position).get("Id");
            adapter.selectedTitle = adapter.rows.get(position).get("title");

            DialogHelper.addOrderIllustration(adapter.activity,"Part",adapter.rows.get(position).get("Partid"),"",adapter.rows.get(position).get("Qty"),AppConfig.getInstance().countryId.intValue(),HotsPotActivity.orderSource,zero,adapter.rows.get(position).get("aGroupID"));
        } else {
            Toast.makeText(adapter.activity, "The Selected Part Can't Be Ordered As This is a Non Serviceable Part.", Toast.LENGTH_LONG).show();
        }
    }
}
