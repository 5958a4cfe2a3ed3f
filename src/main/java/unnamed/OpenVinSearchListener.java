/*
 * Click handler that opens VinSrchActivity with the user id, the page marker "vin" and the
 * language id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.VinSrchActivity;

public class OpenVinSearchListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenVinSearchListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, VinSrchActivity.class);
		intent.putExtra("UserID", activity.userId);
		// "vin" is the value the target screen receives under the "Page" key.
		intent.putExtra("Page", "vin");
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
