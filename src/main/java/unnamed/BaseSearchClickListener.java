/*
 * Starts a part-number search from the BaseActivity search box. The keyboard is hidden, the text
 * is upper-cased into partNo, and a non-empty value opens PartApplicableResult with the user id
 * and language id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.PartApplicableResult;
import com.evridex.intellicataloge.R;

public class BaseSearchClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public BaseSearchClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(
                activity.searchInput.getWindowToken(), 0);

        activity.partNo = activity.searchInput.getText().toString().toUpperCase();

        // An empty box only shows a toast, and the keyboard has already been hidden either way.
        if (activity.partNo.toString().equals("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.enter_part_number), Toast.LENGTH_LONG).show();
        } else {
            Context applicationContext = activity.getApplicationContext();
            // The static previous search key is cleared before every new search.
            HotsPotActivity.previousSearchKey = "";
            // The intent is built from the application context but started from the activity, so
            // the new screen opens in the activity's task.
            Intent intent = new Intent(applicationContext, PartApplicableResult.class);
            intent.putExtra("UserID", activity.userId);
            intent.putExtra("Partno", activity.partNo);
            intent.putExtra("Description", "");
            intent.putExtra("Vehicle", "-1");
            intent.putExtra("Variant", "-1");
            intent.putExtra("lngid", activity.languageId);
            activity.startActivity(intent);
        }
    }
}
