/*
 * Runnable that applies one server reply to the InventoryView; run() chooses a branch by the
 * result type given to the constructor. Every run first dismisses the loading dialog. For types 7,
 * 8 and 9, a reply whose isSuccess() is true only has its body toasted. Otherwise the raw JSON is
 * parsed into part counts, dealer names and ids, or dealer contacts, which are written into the
 * view's fields and widgets. Any other type only dismisses the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.evridex.intellicataloge.InventoryView;

public class InventoryResultHandler implements Runnable {
    final InventoryView view;
    final int resultType;
    final ApiResponse result;

    public InventoryResultHandler(InventoryView view, int resultType, ApiResponse result) {
        this.view = view;
        this.resultType = resultType;
        this.result = result;
    }

    @Override
    public void run() {
        DialogHelper.dismissLoading();
        if (resultType == 7) {
            if (result.isSuccess()) {
                Toast.makeText(view, result.getBody(), Toast.LENGTH_SHORT).show();
            } else {
                // partCount is kept on the view, and its x and y values fill the primary and
                // secondary count labels.
                view.partCount = ResponseParser.parseDealerPartCount(result.getRawJson());
                view.primaryCountText.setText(String.valueOf(view.partCount.x));
                view.secondaryCountText.setText(String.valueOf(view.partCount.y));
            }
        } else if (resultType == 8) {
            if (result.isSuccess()) {
                Toast.makeText(view, result.getBody(), Toast.LENGTH_SHORT).show();
            } else {
                view.dealerNames = ResponseParser.parseTexts(result.getRawJson());
                view.dealerIds = ResponseParser.parseIds(result.getRawJson());
                // The adapter lists dealerNames; dealerIds comes from the same JSON and is stored
                // alongside for later lookups.
                ArrayAdapter adapter = new ArrayAdapter<>(view, android.R.layout.select_dialog_item, view.dealerNames);
                view.dealerInput.setAdapter(adapter);
            }
        } else if (resultType == 9) {
            if (result.isSuccess()) {
                Toast.makeText(view, result.getBody(), Toast.LENGTH_SHORT).show();
            } else {
                // The previous list is emptied before the field is replaced; the null check covers
                // the first reply, when no list exists yet.
                if (view.dealerContacts != null) {
                    view.dealerContacts.clear();
                }
                view.dealerContacts = ResponseParser.parseDealerContacts(result.getRawJson());
                if (view.dealerContacts.size() > 0) {
                    view.contactLayout.setVisibility(View.VISIBLE);
                    // The first contact fills the summary panel, and the full list goes to a new
                    // DealerAdapter along with the view's latitude and longitude.
                    view.contactNameText.setText(view.dealerContacts.get(0).name);
                    view.contactDetailText.setText(view.dealerContacts.get(0).detail);
                    view.dealerAdapter = new DealerAdapter(view, view.dealerContacts, view.latitude, view.longitude);
                    view.dealerList.setAdapter(view.dealerAdapter);
                } else {
                    Toast.makeText(view, "Data Not Found This Search", Toast.LENGTH_SHORT).show();
                    view.contactLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
