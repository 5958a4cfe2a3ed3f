/*
 * Pages in more return records when the return list is scrolled to its end.
 */
package unnamed;

import android.widget.AbsListView;

import com.evridex.intellicataloge.PartReturnHome;

public class LoadMoreScrollListener  implements AbsListView.OnScrollListener {
    final PartReturnHome screen;

    public LoadMoreScrollListener(final PartReturnHome screen){
        this.screen = screen;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Fires only when the last item is visible, the first load is done and pageSize is 1.
        // pageSize is set to 0 as soon as a task starts, so further scroll callbacks at the bottom
        // do not start another request.
        if (firstVisibleItem + visibleItemCount == totalItemCount && !screen.isFirstLoad) {
            if (screen.pageSize == 1) {
                if(!DialogHelper.isNetworkAvailable(screen)) {
                    DialogHelper.showNoInternetDialog(screen);
                }
                else {
                    screen.returnList.addFooterView(screen.footerView);
                    // pageNumber is kept as a string, so "2" becomes "3" before PartReturnListTask
                    // runs with the footer added.
                    int page = Integer.parseInt(screen.pageNumber);
                    page++;
                    screen.pageNumber = "" + page;
                    new PartReturnListTask(screen).execute(new String[0]);
                    screen.pageSize = 0;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
