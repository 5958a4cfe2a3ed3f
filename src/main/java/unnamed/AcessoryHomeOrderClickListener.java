package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AccOrderActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;

/**
 * Orders row of the accessory home: opens the accessory cart, as menu id 5 does. The row is GONE
 * without the orders right.
 */
public class AcessoryHomeOrderClickListener implements View.OnClickListener {
    final AcessoryHomeActivity activity;

    public AcessoryHomeOrderClickListener(AcessoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, AccOrderActivity.class);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("lngid", activity.languageId4);
        activity.startActivity(intent);
    }
}
