/*
 * Click handler that opens OrderActivity with the user id, the page marker "order" and the
 * language id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.OrderActivity;

public class OpenOrderListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenOrderListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, OrderActivity.class);
		intent.putExtra("UserID", activity.userId);
		// "Page" tells the target screen which entry point opened it.
		intent.putExtra("Page", "order");
		intent.putExtra("lngid", HomeActivity.languageId);
		activity.startActivity(intent);
	}
}
