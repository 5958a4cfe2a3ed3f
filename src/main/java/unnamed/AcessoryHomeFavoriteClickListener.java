/*
 * Turns a tap into an Intent for AccessoryFavoriteActivity that carries the home screen's user id
 * and its languageId4 value, then starts it from that home activity. The listener holds nothing
 * but the activity reference.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evridex.intellicataloge.AccessoryFavoriteActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;

/**
 * Favourites row of the accessory home: opens the saved accessory favourites, as menu id 4 does.
 */
public class AcessoryHomeFavoriteClickListener implements View.OnClickListener {
    final AcessoryHomeActivity activity;

    public AcessoryHomeFavoriteClickListener(AcessoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, AccessoryFavoriteActivity.class);
        // Unlike the category row, no CID extra is sent; only the user and the language travel,
        // under the keys UserID and lngid.
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("lngid", activity.languageId4);
        activity.startActivity(intent);
    }
}
