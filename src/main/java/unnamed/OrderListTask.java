/*
 * Fetches order summaries from the OrderMasterListNew service off the main thread and merges them
 * into the ManageOrders screen. doInBackground posts the screen's filter JSON. onPostExecute
 * parses the reply and appends the rows to both the screen's filtered list and the static
 * DialogHelper.fitmentItems. It then rebuilds the search field's suggestions from every order
 * number in that static list.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.evridex.intellicataloge.ManageOrders;

import java.util.ArrayList;

public class OrderListTask extends AsyncTask<String, Void, String> {

    final  ManageOrders orders;

    public  OrderListTask(ManageOrders  orders){
        this.orders = orders;
    }

    @Override
    protected String doInBackground(String... filter) {

       // isFirstPage is set before the request and cleared only after a non-empty page is merged;
       // this write happens on the background thread.
       orders.isFirstPage = true;
        String URL = AppConstants.serviceUrl + "OrderMasterListNew";
        return AccessoryMenuActivity.postJson(URL, ManageOrders.buildOrderFilterJsonFor(orders));
    }

    @Override
    protected void onPostExecute(String jsonString) {
        super.onPostExecute(jsonString);
        try {

            if (jsonString != null) {
                // A null reply skips everything below, so the loading footer stays in the list.
                ArrayList<OrderItem> items = ResponseParser.parseOrderSummaries(jsonString);
                int responseLength = items.size();
                if (responseLength > 0) {
                    orders.filteredOrders.addAll(items);
                    // fitmentItems is static and is only appended to here, so suggestions also
                    // hold earlier rows; for example, 3 stored rows plus 2 new ones give 5 entries
                    // in the array.
                    DialogHelper.fitmentItems.addAll(items);
                    String[] anims = new String[DialogHelper.fitmentItems.size()];
                    for (int i = 0; i <= DialogHelper.fitmentItems.size() - 1; i++) {
                        anims[i] = DialogHelper.fitmentItems.get(i).orderNo.toString();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(orders, android.R.layout.select_dialog_singlechoice, anims);
                    orders.searchInput.setAdapter(adapter);

                    // The footer is removed both when rows arrive and when the parsed list is
                    // empty.
                    orders.orderListView.removeFooterView(orders.loadingFooter);

                    if (ManageOrders.currentStatus == 1) {
                        orders.orderAdapter.notifyDataSetChanged();
                        ManageOrders.currentStatus = 1;

                    }
                    orders.isFirstPage = false;
                    orders.loadedPage = 1;

                } else {
                    orders.orderListView.removeFooterView(orders.loadingFooter);
                }

            }
        } catch (Exception e) {

            // Any parse or view error is printed and swallowed; if it happens before
            // removeFooterView, the footer stays.
            e.printStackTrace();
        }
    }
}
