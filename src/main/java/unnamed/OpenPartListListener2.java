/*
 * Opens the part list screen from the illustration screen, passing the user, category, model id
 * and description from the activity's fields as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.IllustrationActivity;
import com.evridex.intellicataloge.PartListActivity;

public class OpenPartListListener2 implements View.OnClickListener{
    final IllustrationActivity activity;
	public OpenPartListListener2(IllustrationActivity activity2) {
		this.activity=activity2;
	}

	@Override
	public void onClick(View v) {
	Intent intent2 = new Intent(activity,PartListActivity.class);
	intent2.putExtra("UserID", activity.userId);
	intent2.putExtra("categoryID", activity.categoryId);
	intent2.putExtra("ModelID", activity.modelId);
	intent2.putExtra("Description", activity.description);
	// The illustration activity is not finished, so going back returns to it.
	activity.startActivity(intent2);
	}
}
