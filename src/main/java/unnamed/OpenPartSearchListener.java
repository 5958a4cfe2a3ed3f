/*
 * Click handler that opens PartSearchActivity with the user id, the page marker "partsearch" and
 * the static language id.
 */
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

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, PartSearchActivity.class);
		intent.putExtra("UserID", activity.userId);
		// The "partsearch" marker mirrors the "order" and "vin" markers other launchers send.
		intent.putExtra("Page", "partsearch");
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
