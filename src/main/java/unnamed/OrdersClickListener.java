/*
 * Order button handler that opens AccOrderActivity with the user id and language id as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AccOrderActivity;

class OrdersClickListener implements View.OnClickListener {

    final AccessoryMenuActivity activity;

    OrdersClickListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the application context but started through the activity, so it
        // joins the activity's task.
        Context context = activity.getApplicationContext();
        Intent inOrder = new Intent(context, AccOrderActivity.class);
        inOrder.putExtra("UserID", activity.userId);
        inOrder.putExtra("lngid", activity.languageId);
        activity.startActivity(inOrder);
    }
}
