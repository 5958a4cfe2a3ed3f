/*
 * Click handler that opens CategoryActivity at its starting point for the user, sending a category
 * id of 0, page "figure", the language id and an empty ComeFrom.
 */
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

	public void onClick(View view) {
		// Boxed as Integer so the CID extra is stored as an int value of 0.
		Integer integer = 0;
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, CategoryActivity.class);
		intent.putExtra("UserID", activity.userId);
		intent.putExtra("CID", integer);
		intent.putExtra("Page", "figure");
		intent.putExtra("lngid", HomeActivity.languageId);
		intent.putExtra("ComeFrom", "");
		activity.startActivity(intent);
	}
}
