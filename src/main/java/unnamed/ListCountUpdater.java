/*
 * Writes the row count of the page just loaded into the static title view, e.g. 20 rows give
 * "(20)". It runs through runOnUiThread.
 */
package unnamed;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;

class ListCountUpdater implements Runnable {
    final PartListResponseHandler outer;

    ListCountUpdater(PartListResponseHandler partListResponseHandler) {
        outer = partListResponseHandler;
    }

    @Override
    public void run() {
        AcessoryPartsSearchActivity.titleTextView.setText("(" + outer.activity.itemCount + ")");
    }
}
