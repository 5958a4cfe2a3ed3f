/*
 * Routes navigation-popup selections by actionId to the matching screen: 1 home, 2 category, 3
 * parts search, 4 favorites, 5 orders, 6 logout, 7 settings. Every screen it starts receives the
 * user id and language id as "UserID" and "lngid" extras. An id outside these does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evridex.intellicataloge.AccOrderActivity;
import com.evridex.intellicataloge.AccessoryFavoriteActivity;
import com.evridex.intellicataloge.AcessoryCategoryActivity;
import com.evridex.intellicataloge.AcessoryHomeActivity;
import com.evridex.intellicataloge.AcessoryPartsSearchActivity;
import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.SettingActivity;

class MenuItemClickListener implements OnActionItemListener {
    final AccessoryMenuActivity activity;

    MenuItemClickListener(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionPopup source, int position, int actionId) {
        if (actionId == 1) {
            // getClass gives the runtime class, so the name check matches when the popup sits on
            // an AcessoryHomeActivity, a subclass of this activity.
            activity.activityName = activity.getClass().getSimpleName();
            // Home from the accessory home screen goes to the general HomeActivity; from any other
            // accessory screen it goes to AcessoryHomeActivity.
            if (activity.activityName.equals("AcessoryHomeActivity")) {
                Context context = activity.getApplicationContext();
                Intent mainIntent = new Intent(context, HomeActivity.class);
                mainIntent.putExtra("UserID", activity.userId);
                mainIntent.putExtra("lngid", activity.languageId);
                activity.startActivity(mainIntent);
                return;
            } else {
                Context context = activity.getApplicationContext();
                Intent mainIntent = new Intent(context, AcessoryHomeActivity.class);
                mainIntent.putExtra("UserID", activity.userId);
                mainIntent.putExtra("lngid", activity.languageId);
                activity.startActivity(mainIntent);
                return;
            }
        }
        if (actionId == 2) {
            Context context = activity.getApplicationContext();
            Intent mainIntent = new Intent(context, AcessoryCategoryActivity.class);
            // The category screen is opened with CID 0.
            mainIntent.putExtra("CID", Integer.valueOf(0));
            mainIntent.putExtra("UserID", activity.userId);
            mainIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(mainIntent);
            return;
        }
        if (actionId == 3) {
            Context context = activity.getApplicationContext();
            Intent mainIntent = new Intent(context, AcessoryPartsSearchActivity.class);
            mainIntent.putExtra("UserID", activity.userId);
            mainIntent.putExtra("lngid", activity.languageId);
            activity.startActivity(mainIntent);
            return;
        }
        if (actionId == 5) {
            Context context = activity.getApplicationContext();
            Intent inOrder = new Intent(context, AccOrderActivity.class);
            inOrder.putExtra("UserID", activity.userId);
            inOrder.putExtra("lngid", activity.languageId);
            activity.startActivity(inOrder);
            return;
        }
        if (actionId == 4) {
            Context context = activity.getApplicationContext();
            Intent searchFavorites = new Intent(context, AccessoryFavoriteActivity.class);
            searchFavorites.putExtra("UserID", activity.userId);
            searchFavorites.putExtra("lngid", activity.languageId);
            activity.startActivity(searchFavorites);
            return;
        }
        if (actionId == 7) {
            Context context = activity.getApplicationContext();
            Intent inSettings = new Intent(context, SettingActivity.class);
            inSettings.putExtra("UserID", activity.userId);
            inSettings.putExtra("lngid", activity.languageId);
            activity.startActivity(inSettings);
            return;
        }
        // Logout runs only with a network connection; without one the no-internet dialog is shown
        // and the session is kept.
        if (actionId == 6) {
            if (DialogHelper.isNetworkAvailable(activity)) {
                new LogoutTask(activity).execute(new Void[0]);
            } else {
                DialogHelper.showNoInternetDialog(activity);
            }
        }
    }
}
