/*
 * On OK in the clear-favorites prompt, it calls dropAll on a new ItemDatabase and then restarts
 * AccessoryFavoriteActivity for the same user.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evridex.intellicataloge.AccessoryFavoriteActivity;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final ClearFavoritesClickListener parent;

    ConfirmClearListener(ClearFavoritesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ItemDatabase dataAccess = new ItemDatabase(parent.activity, null, null, 1);
        dataAccess.dropAll();
        // The current activity is finished before the new one starts; UserID is copied from the
        // old instance's userId field onto the new intent.
        parent.activity.finish();
        Context context = parent.activity.getApplicationContext();
        Intent intent = new Intent(context, AccessoryFavoriteActivity.class);
        intent.putExtra("UserID", parent.activity.userId);
        parent.activity.startActivity(intent);
    }
}
