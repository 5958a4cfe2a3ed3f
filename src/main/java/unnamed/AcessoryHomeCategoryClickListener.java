package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AcessoryCategoryActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;

/**
 * Category row of the accessory home: opens the accessory types at the top level (CID 0), as
 * menu id 2 does.
 */
public class AcessoryHomeCategoryClickListener implements View.OnClickListener {
    final AcessoryHomeActivity activity;

    public AcessoryHomeCategoryClickListener(AcessoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, AcessoryCategoryActivity.class);
        intent.putExtra("CID", Integer.valueOf(0));
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("lngid", activity.languageId4);
        activity.startActivity(intent);
    }
}
