/*
 * Scroll listener of a PartApplicableResult list that asks for the next page, as request type 75,
 * the code PartApplicableResponseHandler handles.
 */
package unnamed;

import android.widget.AbsListView;

import com.evridex.intellicataloge.PartApplicableResult;

public class PartApplicableScrollListener implements AbsListView.OnScrollListener {
    final PartApplicableResult result;

    public PartApplicableScrollListener(PartApplicableResult pa){
        this.result = pa;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState){}

    public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
    {
        // reached the end of the list: request the next page
        if((firstVisibleItem+visibleItemCount)==totalItemCount&& PartApplicableResult.isLoading==false&&result.currentPage==1){

            // Reaching here needs the last row visible, no load flagged and currentPage 1; setting
            // isLoading and currentPage 0 below blocks repeats until a reply resets them. An empty
            // list meets 0+0==0 as soon as onScroll runs.
            result.resultsList.addFooterView(result.footerView);

            // Integer text bumped once per request, "1" to "2", and sent as the page value;
            // non-numeric text throws.
            result.totalCount=""+(Integer.parseInt(result.totalCount)+1);
            PartApplicableResult.isLoading = true;
            ApiClient.send(AppConstants.serviceUrl + "partApplicabilityList", PartApplicableResult.createRequestJson(result,result.userId,PartApplicableResult.partNo,result.totalCount), result, 75);
            result.currentPage=0;
        }

    }
}
