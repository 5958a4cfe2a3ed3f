/*
 * Opens the activity's action popup anchored at whichever view was tapped, so any view given this
 * listener shows that menu beside itself.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.BaseActivity;

public class ActionClickListener implements View.OnClickListener 
{
    final BaseActivity activity;
    
    public ActionClickListener(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        activity.actionPopup.show(v);
    }
}
