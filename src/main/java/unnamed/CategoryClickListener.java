/*
 * Shows the CategoryActivity action popup anchored at whichever view was tapped, so the popup
 * appears next to that view.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.CategoryActivity;

public class CategoryClickListener implements View.OnClickListener 
{
    final CategoryActivity activity;
    
    public CategoryClickListener(CategoryActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        activity.actionPopup.show(v);
    }
}
