/*
 * Requests the next page of accessory parts when the list is scrolled to its end, showing a footer
 * while loading.
 */
package unnamed;

import android.widget.AbsListView;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;

public class PartListScrollListener implements AbsListView.OnScrollListener {
    final AcessoryPartsSearchActivity activity;

    public PartListScrollListener(AcessoryPartsSearchActivity acessoryPartsSearchActivity) {
        activity = acessoryPartsSearchActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // The last row is visible when first plus visible equals total, e.g. 10 + 10 == 20, and an
        // empty list (0 + 0 == 0) also qualifies. loadingInProgress blocks repeat requests until
        // PartListResponseHandler clears it.
        if (i + i2 == i3 && !activity.loadingInProgress) {
            activity.partsListView.addFooterView(activity.footerView);
            // pageSize is kept as a string and raised by one, e.g. "1" becomes "2", before the
            // paged JSON is built from the activity.
            int pagination = Integer.parseInt(activity.pageSize) + 1;
            activity.pageSize = pagination + "";
            activity.loadingInProgress = true;
            ApiClient.post(AppConstants.serviceUrl + "GetAcessoryPartList", AcessoryPartsSearchActivity.getPagedSearchJson(activity), activity, 25);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
