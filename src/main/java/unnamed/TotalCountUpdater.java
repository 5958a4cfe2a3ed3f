/*
 * Writes the static lastSearchKey into the title view in parentheses, e.g. a total of 134 shows
 * "(134)". It is posted through runOnUiThread after a page is appended.
 */
package unnamed;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;

class TotalCountUpdater implements Runnable {
    final PartListResponseHandler outer;

    TotalCountUpdater(PartListResponseHandler partListResponseHandler) {
        outer = partListResponseHandler;
    }

    @Override
    public void run() {
        AcessoryPartsSearchActivity.titleTextView.setText("(" + AcessoryPartsSearchActivity.lastSearchKey + ")");
    }
}
