/*
 * On click, empties the VIN and engine number fields of the VIN search screen and returns focus to
 * the VIN field for new input.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.VinSrchActivity;

public class ClearFieldsListener implements View.OnClickListener {
    final VinSrchActivity activity;

    public ClearFieldsListener(final VinSrchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.vinEditText.setText("");
        activity.engineEditText.setText("");
        activity.vinEditText.requestFocus();
    }
}
