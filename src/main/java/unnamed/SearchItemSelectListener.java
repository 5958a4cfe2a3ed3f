/*
 * Keeps ModalSearch.searchType in step with the spinner. The selected position indexes
 * filterOptions, so that list has to match the spinner's entries in order, and clearing the
 * selection leaves the previous type in place.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.ModalSearch;

public class SearchItemSelectListener implements AdapterView.OnItemSelectedListener {

    final ModalSearch search;

    public SearchItemSelectListener (ModalSearch  search) {
        this.search = search;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long idd) {
        search.searchType = search.filterOptions.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
