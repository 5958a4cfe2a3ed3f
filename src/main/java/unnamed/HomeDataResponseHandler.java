/*
 * Handles every server reply for HomeActivity, always dismissing the loading dialog first. A
 * successful reply only shows its non-empty body as a toast; all parsing happens on the other
 * path, where the request code picks the branch. Code 33 turns module rights into visible home
 * tiles and a saved rights string, 59 ends the session, 72 chains requests 74 and 35, 73 updates
 * the active status, 74 stores role and distributor ids, and 35 checks each license entry for
 * deactivation before the expiry check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.IntelliApp;
import com.evridex.intellicataloge.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataResponseHandler implements Runnable {
   final HomeActivity activity;
   final ApiResponse response;
   final int requestCode;

   public HomeDataResponseHandler(HomeActivity activity, ApiResponse response, int requestCode) {
      this.activity = activity;
      this.response = response;
      this.requestCode = requestCode;
   }

   public void run() {
      // Dismissing first means the dialog closes even when a branch returns early on a null body.
      DialogHelper.dismissLoading();
      if (this.response.isSuccess()) {
         // An empty success body shows no toast at all.
         if (!this.response.getBody().equals("")) {
            Toast.makeText(this.activity, this.response.getBody(), Toast.LENGTH_SHORT).show();
         }
      } else {
         int i;
         String rights;
         // Code 33 expects an object whose "ModuleRightResult" array holds RightName/Rights pairs
         // in server order.
         if (33 == this.requestCode) {
            if (this.response.getRawJson() == null) {
               return;
            }

            // rights accumulates one "#"-separated entry per element, in array order.
            rights = null;

            JSONArray jsonArray;
            JSONObject jsonObject;
            String rightName;
            String rightsValue;
            try {
               jsonObject = new JSONObject(this.response.getRawJson());
               jsonArray = jsonObject.getJSONArray("ModuleRightResult");

               // Each matched right with value 1 appends "#1" and reveals its tiles; a known right
               // whose value is not 1 falls to the final else, like an unknown one.
               for(i = 0; i < jsonArray.length(); ++i) {
                  jsonObject = new JSONObject();
                  jsonObject = jsonArray.getJSONObject(i);
                  rightName = jsonObject.getString("RightName");
                  rightsValue = String.valueOf(jsonObject.getInt("Rights"));
                  // Example: Default Features=1, Checkout=1, Show Price=0 gives "1" then "1#1"
                  // then "1#1#0".
                  if (rightName.equals("Default Features") && rightsValue.equalsIgnoreCase("1")) {
                     // Default features start the rights string over
                     rights = rightsValue;
                     this.activity.farmTile.setVisibility(View.VISIBLE);
                     this.activity.inventoryTile.setVisibility(View.VISIBLE);
                     this.activity.literatureTile.setVisibility(View.VISIBLE);
                     this.activity.orderTile.setVisibility(View.VISIBLE);
                     this.activity.returnTile.setVisibility(View.VISIBLE);
                     this.activity.warrantyTile.setVisibility(View.VISIBLE);
                     this.activity.dealerTile.setVisibility(View.VISIBLE);
                     this.activity.dashboardTile.setVisibility(View.VISIBLE);
                     this.activity.historyTile.setVisibility(View.VISIBLE);
                  } else if (rightName.equals("Accessories Module") && rightsValue.equalsIgnoreCase("1")) {
                     // Appending onto a rights that is still null yields text starting with
                     // "null", so Default Features is expected as the first element.
                     rights = rights + "#" + rightsValue;
                     this.activity.catalogTile.setVisibility(View.VISIBLE);
                     this.activity.dashboardTile.setVisibility(View.VISIBLE);
                     this.activity.historyTile.setVisibility(View.VISIBLE);
                  } else if (rightName.equals("Parts Return") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                     this.activity.bannerTile.setVisibility(View.VISIBLE);
                  } else if (rightName.equals("Checkout") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                  } else if (rightName.equals("Manage Orders") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                     this.activity.cartTile.setVisibility(View.VISIBLE);
                  } else if (rightName.equals("Order Cart") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                     this.activity.offerTile.setVisibility(View.VISIBLE);
                  } else if (rightName.equals("Show Price") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                  } else if (rightName.equals("Accidental Repair Feature") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                  } else if (rightName.equals("Model Search") && rightsValue.equalsIgnoreCase("1")) {
                     rights = rights + "#" + rightsValue;
                     this.activity.notificationTile.setVisibility(View.VISIBLE);
				  } else if (rightName.equals("Price Check") && rightsValue.equalsIgnoreCase("1")) {
					  rights = rights + "#" + rightsValue;
					  // The reward tile needs both this right and slot zero set to "1" in the
					  // stored preferences.
					  AppPreferences preferences = new AppPreferences(this.activity);
					  if(preferences.getSlotZero().equals("1")){
						  this.activity.rewardTile.setVisibility(View.VISIBLE);
					  }
				  } else {
                     // Any unmatched name or non-1 value still takes a position, so the string
                     // length tracks the number of elements.
                     rights = rights + "#0";
                  }
               }

               // The save date uses month-day-year with a two-digit month and day.
               SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
               // The same string goes to the in-memory AppConfig singleton and to the session
               // store; an exception before here saves neither.
               AppConfig.getInstance().moduleRights = rights;
               this.activity.sessionStore.setRightsModule(rights);
               this.activity.sessionStore.setRightModuleDate(simpleDateFormat.format(new Date()));
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         } else if (this.requestCode == 59) {
            try {
               if (this.response.getRawJson() == null) {
                  return;
               }

               rights = this.response.getRawJson();
               JSONArray jsonArray = new JSONArray(rights);
               JSONObject jsonObject = new JSONObject();
               jsonObject = jsonArray.getJSONObject(0);
               // Any ID of -1 or above ends the session; only IDs below -1 leave the user logged
               // in.
               if (jsonObject.getInt("ID") == -1 || jsonObject.getInt("ID") >= 0) {
                  AppPreferences preferences = new AppPreferences(this.activity);
                  preferences.clearPreferences();

                  // Preferences are cleared and then a session of empty strings is written, so
                  // later reads find blanks.
                  preferences.saveUserSession("", "", "", "", "", "", "");
                  Context context = this.activity.getApplicationContext();
                  Intent intent = new Intent(context, LoginActivity.class);
                  // CLEAR_TASK with NEW_TASK removes the existing activity stack, so back cannot
                  // return to the home screen.
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                  this.activity.startActivity(intent);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else if (this.requestCode == 72) {
        	 System.out.println();
            // The distributor request (reply code 74) is sent before the connectivity check below;
            // only the IMEI availability request (reply code 35) is guarded by it.
            ApiClient.post(AppConstants.serviceUrl + "DistributorId", this.activity.buildUserTypeJson(), this.activity, 74);
            if (DialogHelper.isNetworkAvailable(this.activity)) {
               ApiClient.post(AppConstants.serviceUrl + "GetAndroidImeiAvailability", HomeActivity.imeiJsonOf(this.activity), this.activity, 35);
            } else {
               DialogHelper.showNoInternetDialog(this.activity);
            }
         } else if (this.requestCode == 73) {
            // For code 73 the loop overwrites the status for each element, so the last element's
            // "status" wins, kept as "true" or "false".
            if (this.response.getRawJson() == null) {
               return;
            }

            try {
               JSONArray jsonArray = new JSONArray(this.response.getRawJson());

               for(i = 0; i < jsonArray.length(); ++i) {
                  JSONObject jsonObject = jsonArray.getJSONObject(i);
                  this.activity.activeStatus = String.valueOf(jsonObject.getBoolean("status"));
                  // The same text is mirrored into activeColumnState so anything reading that
                  // holder sees the update.
                  this.activity.activeColumnState.value = this.activity.activeStatus;
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else if (this.requestCode == 74) {
            if (this.response.getRawJson() == null) {
               return;
            }

            try {
               JSONObject jsonObject = new JSONObject(this.response.getRawJson());
               JSONArray jsonArray = jsonObject.getJSONArray("DistributorIdResult");
               JSONObject objectI = new JSONObject();
               // Only the first element counts. Any exception is swallowed, leaving the static
               // role id and distributor id unchanged.
               objectI = jsonArray.getJSONObject(0);
               IntelliApp.roleId = objectI.getInt("RoleId");
               IntelliApp.distributorId = objectI.getInt("Code");
            } catch (Exception ex) {
            }
         } else if (this.requestCode == 35) {
            AppPreferences preferences = AppPreferences.getInstance(this.activity);
            // The parsed list's size is cached in secondaryCode and drives the loop.
            this.activity.menuItems = ResponseParser.parseImeiAvailability(this.response.getRawJson());
            this.activity.secondaryCode = this.activity.menuItems.size();

            // Each entry's fields are copied into the activity's code fields, so after the loop
            // they hold the last entry checked.
            for(i = 0; i < this.activity.secondaryCode; ++i) {
               this.activity.primaryCode = this.activity.menuItems.get(i).x;
               this.activity.tertiaryCode = this.activity.menuItems.get(i).width;
               String imei = this.activity.menuItems.get(i).label;
               this.activity.quaternaryCode = this.activity.menuItems.get(i).height;
               // Each entry's label is written as the license date, the last one written remaining
               // stored.
               preferences.setLicenseDate(imei);
               // A height of 1 shows the deactivation alert and returns at once, skipping later
               // entries and the expiry check.
               if (this.activity.quaternaryCode == 1) {
                  DialogHelper.showAlertWithCallback(this.activity, this.activity, "Your Device Has Been deactivated, Please Contact System Administrator!");
                  return;
               }
            }

            // Reached only when no entry was flagged, including when the list is empty.
            DialogHelper.checkLicenseExpiry(this.activity, this.activity);
         }
      }

   }
}
