/*
 * When a suggested model is tapped, it copies the text into the search field, shows the loading
 * dialog and sends a GetModelSearchData request tagged 88; SearchResponseRunnable handles that
 * code.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.ModalSearch;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final ModalSearch search;

    public SearchItemClickListener (ModalSearch  search) {
        this.search = search;
    }

     @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The cast assumes the adapter holds Strings; other item types would throw
            // ClassCastException.
            String selectedModel  = (String) parent.getAdapter().getItem(pos);
            search.searchInput.setText(selectedModel);

            DialogHelper.showLoading(search, "");

            String url = AppConstants.serviceUrl + "GetModelSearchData";

            ApiClient.send(url, search.buildSearchRequest(selectedModel), search, 88);
        }

}
