package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.CategoryActivity;
import com.evridex.intellicataloge.HomeActivity;

public class OpenCategoryListener implements View.OnClickListener {
	final HomeActivity activity;

	public OpenCategoryListener(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * CID is fixed at 0, Page at "figure" and ComeFrom at an empty string on this path. The user
	 * and language ids follow as usual.
	 */
	public void onClick(View paramView) {
		Integer integer = 0;
		Context localContext = activity.getApplicationContext();
		Intent localIntent = new Intent(localContext, CategoryActivity.class);
		localIntent.putExtra("UserID", activity.userId);
		localIntent.putExtra("CID", integer);
		localIntent.putExtra("Page", "figure");
		localIntent.putExtra("lngid", HomeActivity.languageId);
		localIntent.putExtra("ComeFrom", "");
		activity.startActivity(localIntent);
	}
}
