/*
 * Runnable that applies a server reply to the Literatuer screen after dismissing the loading
 * dialog. A reply whose isSuccess() is true is only shown as a short toast. Type 5 parses a result
 * tree into itemStore, sorts its children by name and fills the result list. It enables or
 * disables the sort and filter controls depending on whether any items came back. Type 6 parses
 * one item and opens Applicability with it, the selected name and the user id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.Applicability;
import com.evridex.intellicataloge.Literatuer;

import java.util.Collections;

public class LiteratuerResultHandler implements Runnable {
    final Literatuer literatuer;
    final ApiResponse result;
    final int resultType;

    public LiteratuerResultHandler(Literatuer literatuer, ApiResponse result, int resultType) {
        this.literatuer = literatuer;
        this.result = result;
        this.resultType = resultType;
    }

    @Override
    public void run() {
        DialogHelper.dismissLoading();
        if (result.isSuccess()) {
            DialogHelper.showShortToast(literatuer, result.getBody());
        } else if (resultType == 5) {
            literatuer.itemStore = ResponseParser.parseSizes(result.getRawJson());
            int size = literatuer.itemStore.getChildren().size();
            // The count is set before the branch, so the label reads ( 0 items ) even when the
            // empty branch hides it.
            literatuer.itemCountView.setText("( " + size + " items )");
            if (size > 0) {
                Collections.sort(literatuer.itemStore.getChildren(), CatalogItem2.byName);
                DocumentAdapter adapter = new DocumentAdapter(literatuer, literatuer.itemStore.getChildren());
                literatuer.resultList.setAdapter(adapter);
                literatuer.sortSpinner.setClickable(true);
                literatuer.sortSpinner.setSelected(true);
                literatuer.sortSpinner.setSelection(0);
                literatuer.filterLayout.setClickable(true);
                literatuer.filterLayout.setSelected(true);
                literatuer.itemCountView.setVisibility(View.VISIBLE);
            } else {
                // An adapter over the empty list is still set, so results from an earlier search
                // are replaced by nothing.
                DocumentAdapter adapter = new DocumentAdapter(literatuer, literatuer.itemStore.getChildren());
                literatuer.resultList.setAdapter(adapter);
                literatuer.sortSpinner.setClickable(false);
                literatuer.sortSpinner.setSelected(false);
                literatuer.filterLayout.setClickable(false);
                literatuer.filterLayout.setSelected(false);
                literatuer.itemCountView.setVisibility(View.INVISIBLE);
                Toast.makeText(literatuer, "Search Data Not Found", Toast.LENGTH_SHORT).show();
                // GONE overrides the INVISIBLE set a few lines above, so the label also gives up
                // its layout space.
                literatuer.itemCountView.setVisibility(View.GONE);
            }
        } else if (resultType == 6) {
            CatalogItem2 item = ResponseParser.parseTypes(result.getRawJson());
            Intent intent = new Intent(literatuer, Applicability.class);
            intent.putExtra("ObjectValue", item);
            // These extra keys are matched by exact string, spelling included, so a receiver must
            // use the same keys.
            intent.putExtra("vlaue", literatuer.selectedName);
            intent.putExtra("UserID", literatuer.userId);
            literatuer.startActivity(intent);
        }
    }
}
