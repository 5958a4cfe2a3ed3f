/*
 * Returns to HomeActivity on a tap. With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in
 * the task, every activity above it is closed instead of another copy being stacked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.HomeActivity;

public class HomeClickListener2 implements View.OnClickListener 
{
    final BaseActivity activity;
    
    public HomeClickListener2(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        Intent intent = new Intent(activity,HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
