/*
 * Switches the activity header into search mode on a tap. The search field appears and takes
 * focus, and the keyboard is forced open. The search button and status view are hidden while the
 * options button is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evridex.intellicataloge.BaseActivity;

public class SearchOpenListener2 implements View.OnClickListener 
{
    final BaseActivity activity;
    
    public SearchOpenListener2(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        // With no search input the tap does nothing, so the other header views keep their state.
        if (activity.searchInput != null) 
        {
            activity.searchInput.setVisibility(View.VISIBLE);
            activity.searchButton.setVisibility(View.INVISIBLE);
            activity.optionsButton.setVisibility(View.VISIBLE);
            activity.statusView.setVisibility(View.INVISIBLE);
            activity.searchInput.setFocusableInTouchMode(true);
            activity.searchInput.setFocusable(true);
            // A threshold of 1 makes the field offer completions after the first typed character.
            activity.searchInput.setThreshold(1);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            
            // Each tap attaches a new SearchTouchListener2, which replaces any earlier one.
            activity.searchInput.setOnTouchListener(new SearchTouchListener2(this));
        } 
    }

	
}
