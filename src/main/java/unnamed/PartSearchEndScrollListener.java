package unnamed;

import android.widget.AbsListView;

import com.evridex.intellicataloge.PartSearchActivity;
import com.evridex.intellicataloge.PartSearchResultActivity;

/**
 * Part search path of PartSearchResultActivity: when the last row is visible, asks for the next
 * page of the search set on PartSearchActivity (request 80).
 */
public class PartSearchEndScrollListener implements AbsListView.OnScrollListener {
	final PartSearchResultActivity activity;

	public PartSearchEndScrollListener(PartSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// currentPage is the gate: 1 allows a request, and it stays 0 until a reply with rows sets
		// it back to 1.
		if (firstVisibleItem + visibleItemCount == totalItemCount && !activity.isLoading && activity.currentPage == 1) {
			if (!DialogHelper.isNetworkAvailable(activity)) {
				DialogHelper.showNoInternetDialog(activity);
				return;
			}
			activity.resultList.addFooterView(activity.loadingView);
			// The first page was asked for by PartSearchActivity, so "1" becomes "2".
			PartSearchActivity.pageSize = "" + (Integer.parseInt(PartSearchActivity.pageSize) + 1);
			activity.isLoading = true;
			activity.currentPage = 0;
			ApiClient.sendRequest(AppConstants.serviceUrl + "partList",
					PartSearchResultActivity._getPartSearchJson(activity), activity, 80);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
