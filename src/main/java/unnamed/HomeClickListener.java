/*
 * Home button handler that starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.HomeActivity;

class HomeClickListener implements View.OnClickListener {

    final AccessoryMenuActivity activity;

    HomeClickListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(activity,HomeActivity.class);
        // If a HomeActivity is already in the back stack, the activities above it are finished
        // instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
