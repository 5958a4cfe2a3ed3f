/*
 * Click handler that opens the PriceCheck screen with only the user id as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.PriceCheck;

public class OpenPriceCheckListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenPriceCheckListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, PriceCheck.class);
		// Unlike the other launchers, no language id is sent, so PriceCheck receives only the user
		// id.
		intent.putExtra("UserID", activity.userId);
		activity.startActivity(intent);
	}
}
