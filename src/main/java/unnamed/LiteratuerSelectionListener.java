/*
 * Maps a sort spinner position to a label in the screen's sortOptions and passes it to sortItems,
 * except for the event that arrives while isLoaded is still false.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.Literatuer;

public class LiteratuerSelectionListener implements AdapterView.OnItemSelectedListener {
    final Literatuer literatuer;

    public LiteratuerSelectionListener(Literatuer literatuer) {
        this.literatuer = literatuer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sortOptions directly, so that list must match the spinner's entries in
        // the same order.
        String option = literatuer.sortOptions.get(position);
        // The first selection event is only recorded, later ones trigger sorting
        if (!literatuer.isLoaded) {
            literatuer.isLoaded = true;
        } else {
            literatuer.sortItems(option);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
