/*
 * Filter spinner listener that copies the label at the chosen position of filterOptions into the
 * screen's matchMode; it sorts and searches nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.Literatuer;

public class LiteratuerSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Literatuer literatuer;

    public LiteratuerSpinnerListener(Literatuer literatuer) {
        this.literatuer = literatuer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position must lie within filterOptions, or get throws.
        literatuer.matchMode = literatuer.filterOptions.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
