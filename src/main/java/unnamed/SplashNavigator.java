/*
 * Chooses the next screen after the splash delay, using the device status fields that
 * SplashResponseHandler stored on SplashPageActivity. With no device, authentication opens but the
 * splash keeps running. An auth status of 1 or an approval status below 1 also opens
 * authentication and finishes the splash. Approved devices go to login, or straight to
 * HomeActivity with user details unpacked from the saved user info string.
 */
package unnamed;

import android.content.Intent;

import com.evridex.intellicataloge.AuthenticationActivity;
import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.LoginActivity;

class SplashNavigator implements Runnable {
    final SplashResponseHandler parent;

    SplashNavigator(SplashResponseHandler handler) {
        parent = handler;
    }

    @Override
    public void run() {
        // This is the only branch that opens a screen without calling finish on the splash
        // activity.
        if (parent.activity.deviceCount == 0) {
            Intent intent = new Intent(parent.activity, AuthenticationActivity.class);
            parent.activity.startActivity(intent);
        } else if (parent.activity.authStatus == 1) {
            Intent intent = new Intent(parent.activity, AuthenticationActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } else if (parent.activity.approvalStatus >= 1) {
            AppPreferences prefs = new AppPreferences(parent.activity);
            String userInfo = prefs.getUserInfo();

            // When this preference flag is set, login is shown even if user info is saved.
            if (prefs.isBoolFlag()) {
                Intent intent = new Intent(parent.activity, LoginActivity.class);
                parent.activity.startActivity(intent);
                parent.activity.finish();
            } else {
                prefs.setBoolFlag(false);

                // userInfo is hash-separated in the order UserID, RoleId, CountryId, lngid, Fname,
                // Lname, dealerCode. split drops trailing empty parts, so u1#2#3### gives three
                // parts.
                String[] extras = userInfo.split("#");
                // ###### splits to an empty array, so this test holds exactly for that string, and
                // every other value goes on to HomeActivity.
                if (userInfo.equals("######") && extras.length == 0) {
                    Intent intent = new Intent(parent.activity, LoginActivity.class);
                    parent.activity.startActivity(intent);
                    parent.activity.finish();
                } else {
                    Intent intent = new Intent(parent.activity, HomeActivity.class);
                    intent.putExtra("UserID", extras[0]);
                    // RoleId and CountryId must be integer text; fewer than three parts or
                    // non-numeric text throws here.
                    intent.putExtra("RoleId", Integer.parseInt(extras[1]));
                    intent.putExtra("CountryId", Integer.parseInt(extras[2]));

                    // With fewer than four parts lngid is not added at all; with four or more, an
                    // empty part becomes a null extra.
                    if (extras.length >= 4) {
                        if (extras[3].equals("")) {
                            intent.putExtra("lngid", (String) null);
                        } else {
                            intent.putExtra("lngid", extras[3]);
                        }
                    }

                    // With more than four parts, Fname, Lname and dealerCode come from parts 4 to 6;
                    // a part dropped by split becomes a null extra.
                    if (extras.length > 4) {
                        intent.putExtra("Fname", extras[4]);
                        intent.putExtra("Lname", extras.length > 5 ? extras[5] : (String) null);
                        intent.putExtra("dealerCode", extras.length > 6 ? extras[6] : (String) null);
                    } else {
                        intent.putExtra("Fname", (String) null);
                        intent.putExtra("Lname", (String) null);
                        intent.putExtra("dealerCode", (String) null);
                    }

                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HomeActivity
                    // in the task instead of stacking another instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    parent.activity.startActivity(intent);
                    parent.activity.finish();
                }
            }
        } else {
            Intent intent = new Intent(parent.activity, AuthenticationActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        }
    }
}
