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
        if (activity.searchAutoComplete != null) 
        {
            // Swaps the default search view and hint for the live search field.
            activity.searchAutoComplete.setVisibility(View.VISIBLE);
            activity.defaultSearchView.setVisibility(View.INVISIBLE);
            activity.searchView.setVisibility(View.VISIBLE);
            activity.hintView.setVisibility(View.INVISIBLE);
            activity.searchAutoComplete.setFocusableInTouchMode(true);
            activity.searchAutoComplete.setFocusable(true);
            // With a threshold of 1, suggestions appear after the first typed character.
            activity.searchAutoComplete.setThreshold(1);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles, so if the keyboard is already showing, this call hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            
            // A new touch listener replaces the previous one on each tap.
            activity.searchAutoComplete.setOnTouchListener(new SearchTouchListener2(this));
        } 
        else 
        {
            activity.searchAutoComplete.setVisibility(View.INVISIBLE);
        }
    }

	
}
