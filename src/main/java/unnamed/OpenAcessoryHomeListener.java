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

    /**
     * Same extras as the other home tiles, plus the static role id. That role id is read at tap
     * time.
     */
    public void onClick(View paramView) {
        Context localContext = activity.getApplicationContext();
        Intent localIntent = new Intent(localContext, AcessoryHomeActivity.class);
        localIntent.putExtra("UserID", activity.userId);
        localIntent.putExtra("lngid", HomeActivity.languageId);
        localIntent.putExtra("RoleId", HomeActivity.roleId);
        activity.startActivity(localIntent);
    }
}
