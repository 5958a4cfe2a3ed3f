/*
 * Empties the activity's search field on a tap. If the activity has no search input, the tap does
 * nothing instead of failing.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.BaseActivity;

public class ClearTextListener implements View.OnClickListener 
{
    final BaseActivity activity;
    
    public ClearTextListener(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        if(activity.searchInput != null)
        {
            activity.searchInput.setText("");
        }
    }
}
