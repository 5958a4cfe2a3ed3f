package unnamed;

import android.widget.AbsListView;

import com.evridex.intellicataloge.PartSearchResultActivity;

/**
 * Voice path of PartSearchResultActivity: loads the pages of the search given in the extras
 * (request 80). The screen sends no request itself, so the first call, made when the empty list
 * is bound, asks for page 1.
 */
public class PartSearchPagingScrollListener implements AbsListView.OnScrollListener {
	final PartSearchResultActivity activity;

	public PartSearchPagingScrollListener(PartSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount && !activity.isLoading && activity.currentPage == 1) {
			if (!DialogHelper.isNetworkAvailable(activity)) {
				DialogHelper.showNoInternetDialog(activity);
				return;
			}
			activity.resultList.addFooterView(activity.loadingView);
			// pageSize holds the page number as text, starting at "0", so the first request asks
			// for page 1.
			activity.pageSize = "" + (Integer.parseInt(activity.pageSize) + 1);
			activity.isLoading = true;
			activity.currentPage = 0;
			ApiClient.sendRequest(AppConstants.serviceUrl + "partList",
					PartSearchResultActivity._getRequestJson(activity), activity, 80);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
