/*
 * Opens AcessoryPartSearchDetailActivity for the tapped favorite. It reads the position from the
 * icon's tag, stores that part in the adapter's selected field and passes the user, language and
 * part fields as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AcessoryPartSearchDetailActivity;

class OpenDetailClickListener implements View.OnClickListener {
    final FavoritePartsAdapter adapter;

    OpenDetailClickListener(FavoritePartsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.selected = (PartInfo) adapter.getItem(position);
        int partId = adapter.selected.getCount();
        String partNo = adapter.selected.getYear();
        // VehicleId gets the model text before the first '/'; a model with no '/' passes the whole
        // string.
        String fileName = adapter.selected.getModel().split("/")[0];
        String brand = adapter.selected.getBrand();

        Intent detailIntent = new
                Intent(adapter.activity,
                AcessoryPartSearchDetailActivity.class);
        detailIntent.putExtra("UserID", adapter.userId);
        detailIntent.putExtra("CategoryTypeId", brand);
        detailIntent.putExtra("VehicleId", fileName);
        // The numeric id from getCount travels as a string under "id", and getYear's part number
        // under "AccTypeId".
        detailIntent.putExtra("id", Integer.toString(partId));
        detailIntent.putExtra("AccTypeId", partNo);
        detailIntent.putExtra("lngid", adapter.languageId);
        adapter.activity.startActivity(detailIntent);

    }
}
