/*
 * Click handler that opens AcessoryHomeActivity, passing the user id along with the static
 * language and role ids from HomeActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AcessoryHomeActivity;
import com.evridex.intellicataloge.HomeActivity;

public class OpenAcessoryHomeListener implements View.OnClickListener {
    final HomeActivity activity;

    public OpenAcessoryHomeListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, AcessoryHomeActivity.class);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("lngid", HomeActivity.languageId);
        // RoleId is read from HomeActivity's static field, so it carries whatever value was last
        // stored there.
        intent.putExtra("RoleId", HomeActivity.roleId);
        activity.startActivity(intent);
    }
}
