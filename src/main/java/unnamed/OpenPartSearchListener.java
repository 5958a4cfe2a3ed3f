package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.PartSearchActivity;

public class OpenPartSearchListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenPartSearchListener(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Page "partsearch" marks this entry path. The user id and static language id come from the
	 * home activity.
	 */
	public void onClick(View paramView) {
		Context localContext = activity.getApplicationContext();
		Intent localIntent = new Intent(localContext, PartSearchActivity.class);
		localIntent.putExtra("UserID", activity.userId);
		localIntent.putExtra("Page", "partsearch");
		localIntent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(localIntent);
	}
}
