/*
 * Toggles the current part in the cart database. A favouriteStatus of 1 deletes the row keyed by
 * partId and accTypeId, and anything else inserts a new PartInfo. Either way refreshSession runs
 * before a toast confirms the change.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryPartSearchDetailActivity;
import com.evridex.intellicataloge.R;

public class AddToCartClickListener implements View.OnClickListener {
    final AcessoryPartSearchDetailActivity activity;

    public AddToCartClickListener(AcessoryPartSearchDetailActivity acessoryPartSearchDetailActivity) {
        activity = acessoryPartSearchDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.favouriteStatus.equals(1)) {
            activity.cartDatabase.deleteTag(activity.partId, activity.accTypeId);
            activity.refreshSession();
            Toast.makeText(activity, activity.getResources().getString(R.string.favourite_removed), Toast.LENGTH_SHORT).show();
        } else {
            // partId must parse as an integer here. The path argument joins two ids with a slash,
            // e.g. vehicleId 12 and currentPartId 345 give "12/345".
            PartInfo partInfo = new PartInfo(Integer.parseInt(activity.partId), activity.partNumber,
                    activity.partName, activity.categoryTypeId, activity.vehicleId + "/" + activity.currentPartId,
                    activity.accTypeId, activity.unitPrice);
            activity.cartDatabase.insertTag(partInfo);
            activity.refreshSession();
            Toast.makeText(activity, activity.getResources().getString(R.string.favourite_added), Toast.LENGTH_SHORT).show();
        }
    }
}
