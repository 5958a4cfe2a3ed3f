package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.AccidentalSelectedOrder;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Applies the AccidentalAssemblyOrder reply (code 57) on the UI thread: the parts of the selected
 * assembly, each a ";"-joined row (0 code, 1 description, 2 quantity, 4 price, 5 alternate count,
 * 6 "S" when serviceable, 7 part id), listed through PartsListAdapter2. The rows' buttons send
 * to this screen too: the info button's prices (44, DialogHelper.requestAlternateParts), the order
 * button's stock (45, DialogHelper.addOrderIllustration) and, for a part not in stock, the parts
 * offered for it (43), shown as the part search shows them. The loading dialog is closed here.
 * When isSuccess() is true, only the body is toasted.
 */
public class AccidentalSelectedOrderResponse implements Runnable {
    final AccidentalSelectedOrder activity;
    final ApiResponse response;
    final int requestCode;

    public AccidentalSelectedOrderResponse(AccidentalSelectedOrder activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        DialogHelper.dismissLoading();
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 57 && response.getRawJson() != null) {
            try {
                JSONArray rows = new JSONArray(response.getRawJson());
                activity.selectedItems.clear();
                for (int i = 0; i < rows.length(); i++) {
                    activity.selectedItems.add(rows.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.selectedItems.size() > 0) {
                activity.adapter = new PartsListAdapter2(activity, activity.selectedItems);
                activity.listView.setAdapter(activity.adapter);
                activity.statusText.setText("(" + activity.selectedItems.size() + ")");
            } else {
                Toast.makeText(activity, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 44 && response.getRawJson() != null) {
            ArrayList<PropertyRecord> prices = ResponseParser.parsePartPriceStrings(response.getRawJson());
            if (prices.size() > 0) {
                DialogHelper.showPartNumberList(activity, prices);
            } else {
                Toast.makeText(activity, "Part not found! ", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 45 && response.getRawJson() != null) {
            // The first row is the part itself: in stock (or with no status) its details open,
            // else the parts offered for it are asked for.
            ArrayList<ProductDetail> stock = ResponseParser.parseStockList(response.getRawJson());
            if (stock == null || stock.size() == 0) {
                Toast.makeText(activity, "Part not availbale", Toast.LENGTH_SHORT).show();
            } else if (stock.get(0).description.equals("In Stock")
                    || stock.get(0).description.equalsIgnoreCase("Limited Availability")
                    || stock.get(0).description.equals("null") || stock.get(0).description.equals("")) {
                DialogHelper.showPartDetails(stock.get(0), null, activity);
            } else {
                DialogHelper.fetchAlternateParts(activity, stock.get(0));
            }
        } else if (requestCode == 43 && response.getRawJson() != null) {
            DialogHelper.showPartDetails(null, ResponseParser.parsePartListings(response.getRawJson()), activity);
        }
    }
}
