/*
 * Opens the price dialog for the part on the detail screen, after looking up how many of it the
 * item database already holds.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.AcessoryPartSearchDetailActivity;

import java.util.ArrayList;

public class PartSearchClickListener implements View.OnClickListener {
    final AcessoryPartSearchDetailActivity activity;

    public PartSearchClickListener(AcessoryPartSearchDetailActivity acessoryPartSearchDetailActivity) {
        activity = acessoryPartSearchDetailActivity;
    }

    @Override
    public void onClick(View view) {
        ItemDatabase itemDatabase = new ItemDatabase(activity, null, null, 1);

        // The lookup key is the text of partNameText, which PartDetailResponseHandler fills with
        // the part number.
        ArrayList<CatalogItem> catalogItems = itemDatabase.loadItemsByName(
                itemDatabase.getCurrentId(), activity.partNameText.getText().toString().trim());

        int catalogQuantity = 0;
        if (catalogItems.size() > 0) {
            catalogQuantity = catalogItems.get(0).getQuantity();
        }

        // The first matching row's quantity goes into remarkValue, and no match or a zero quantity
        // gives "0".
        if (catalogQuantity != 0) {
            activity.remarkValue = String.valueOf(catalogQuantity);
        } else {
            activity.remarkValue = "0";
        }

        // imageUrl carries the formatted price that PartDetailResponseHandler stored there.
        DialogHelper.showPriceDialog(activity,
                activity.partNameText.getText().toString().trim(),
                activity.partNumberText.getText().toString().trim(),
                activity.imageUrl,
                activity.remarkValue,
                activity.partId);
    }
}
