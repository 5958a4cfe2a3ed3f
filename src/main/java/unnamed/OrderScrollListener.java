/*
 * Loads the next order page when the list is scrolled to its end. The guard requires isFirstPage
 * false and loadedPage 1, which ManageOrdersResultHandler sets after a page arrives. Setting
 * loadedPage to 0 here stops later scroll events from starting another request while it stays 0.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;

import com.evridex.intellicataloge.ManageOrders;

public class OrderScrollListener implements AbsListView.OnScrollListener {
    final ManageOrders orders;

    public OrderScrollListener(ManageOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount && !orders.isFirstPage && orders.loadedPage == 1) {
            // Without network the method returns before loadedPage changes, so the next scroll
            // event can try again.
            if (!DialogHelper.isNetworkAvailable(orders)) {
                DialogHelper.showNoInternetDialog((Context) orders);
                return;
            }
            orders.orderListView.addFooterView(orders.loadingFooter);
            // pageNumberText holds the page number as text; for example, 2 becomes 3 before the
            // task runs.
            int nextPage = Integer.parseInt(orders.pageNumberText) + 1;
            orders.pageNumberText = "" + nextPage;
            new OrderListTask(orders).execute(new String[0]);
            orders.loadedPage = 0;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
