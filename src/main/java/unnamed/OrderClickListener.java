/*
 * Opens OrderActivity from a tap with the current user and language ids, first clearing
 * HotsPotActivity.pendingQuery. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
 * OrderActivity in the task instead of adding another copy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.BaseActivity;
import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.OrderActivity;

public class OrderClickListener implements View.OnClickListener 
{
    final BaseActivity activity;
    
    public OrderClickListener(BaseActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        HotsPotActivity.pendingQuery = "";
        Intent orderIntent = new Intent(activity.getApplicationContext(), OrderActivity.class);
        orderIntent.putExtra("UserID", activity.userId);
        orderIntent.putExtra("lngid", activity.languageId);
        orderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(orderIntent);
    }
}
