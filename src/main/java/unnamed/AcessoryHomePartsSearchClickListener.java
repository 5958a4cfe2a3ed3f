package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;

/**
 * Parts row of the accessory home: opens the paged accessory part list (no Details extra), as
 * menu id 3 does.
 */
public class AcessoryHomePartsSearchClickListener implements View.OnClickListener {
    final AcessoryHomeActivity activity;

    public AcessoryHomePartsSearchClickListener(AcessoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, AcessoryPartsSearchActivity.class);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("lngid", activity.languageId4);
        activity.startActivity(intent);
    }
}
