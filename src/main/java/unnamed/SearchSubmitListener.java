/*
 * Submit handler for the search box: it hides the keyboard, stores the upper-cased text in
 * activity.searchText, and either shows a validation toast for empty input or opens
 * AcessoryPartsSearchActivity. The search screen gets the text as the "Details" extra together
 * with the user and language ids.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;
import com.evridex.intellicataloge.R;

class SearchSubmitListener implements View.OnClickListener {
    final AccessoryMenuActivity activity;

    SearchSubmitListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String suggestionKey;
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it closes whether or not the input passes validation.
        imm.hideSoftInputFromWindow(activity.partSearchInput.getWindowToken(), 0);
        suggestionKey = activity.partSearchInput.getText().toString();
        // For example "ab12" is stored as "AB12"; the text is not trimmed, so input made only of
        // spaces is not empty and goes on to the search.
        activity.searchText = (suggestionKey).toUpperCase();
        if (activity.searchText.toString().equals("")) {
            Toast toast =
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.validation_partfield), Toast.LENGTH_LONG);
            toast.show();
        } else {
            Context context = activity.getApplicationContext();
            Intent mainIntent = new Intent(context, AcessoryPartsSearchActivity.class);
            mainIntent.putExtra("UserID", activity.userId);
            mainIntent.putExtra("Details", activity.searchText);
            mainIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(mainIntent);
        }
    }
}
