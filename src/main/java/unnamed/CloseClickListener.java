/*
 * Handles the close button on the part list screen by resetting the shared selected row index to
 * -1 and then finishing the activity.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.PartListActivity;

public class CloseClickListener implements View.OnClickListener {
    final PartListActivity activity;

    public CloseClickListener(final PartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntelliApp.selectedRowIndex=-1;
        activity.finish();
    }
}
