/*
 * Shows the accessory home menu. onCreate reads the user, role and language ids from the launching
 * intent. It binds six option rows to click listeners, and each listener is given this activity.
 * It hides the order row unless rights flag 4 is exactly "1". Server replies arrive in onResponse,
 * which drops the loading dialog and hands the reply to a runnable on the main thread.
 * refreshSession builds the encrypted user and device payload, and other classes reach it through
 * getUserInfo.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import unnamed.AcessoryHomeCategoryClickListener;
import unnamed.AcessoryHomeFavoriteClickListener;
import unnamed.AcessoryHomeLogoutClickListener;
import unnamed.AcessoryHomeLogoutResponse;
import unnamed.AcessoryHomeOrderClickListener;
import unnamed.AcessoryHomePartsSearchClickListener;
import unnamed.AcessoryHomeSettingClickListener;
import unnamed.AccessoryMenuActivity;
import unnamed.AnalyticsTracker;
import unnamed.ApiResponse;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.TrackerType;

public class AcessoryHomeActivity extends AccessoryMenuActivity implements OnApiResponseListener {
    /**
     * Set from the UserID extra in onCreate and sent encrypted by refreshSession.
     */
    public String userId;
    public String languageId4;

    private RelativeLayout firstOptionLayout, secondOptionLayout, thirdOptionLayout, fourthOptionLayout, fifthOptionLayout, sixthOptionLayout;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted through it
     * run on that thread's looper.
     */
    Handler handler4 = new Handler();

    /**
     * Static bridge to the private refreshSession, so code outside this class that holds the
     * activity can build the same payload.
     */
    public static JSONObject getUserInfo(AcessoryHomeActivity AcessoryHomeActivity){
        return AcessoryHomeActivity.refreshSession();
    }

    @Override
    public void onResponse(ApiResponse apiResponse, int i) {
        DialogHelper.dismissLoading();
        // The runnable gets this activity, the reply and its int code. Posting defers the work to
        // a later pass of the main loop instead of running it inside onResponse.
        handler4.post(new AcessoryHomeLogoutResponse(this, apiResponse, i));
    }

    private JSONObject refreshSession() {
        JSONObject submitJson = new JSONObject();
        try {
            // getDeviceId needs the phone-state permission and may throw. Because userid is put
            // after this line, a throw here leaves submitJson with no fields at all.
            String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

            submitJson.put("userid", DialogHelper.encryptForRequest(this.userId));
            submitJson.put("imei", DialogHelper.encryptForRequest(deviceId));
        } catch (Exception exception) {
            // Errors are only logged. The caller still receives a JSONObject, missing any field
            // not put before the failure.
            exception.printStackTrace();
        }

        return submitJson;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_accessory_home);

        Bundle activityData = getIntent().getExtras();

        if (activityData != null) {
            // The cast throws ClassCastException if UserID was stored as another type. A missing
            // key just gives null.
            this.userId = ((String) activityData.get("UserID"));
            this.roleId = (Integer) activityData.get("RoleId");
            this.languageId4 = ((String) activityData.get("lngid"));
            // The "1" default applies only when extras exist. With no extras at all, languageId4
            // stays null.
            if (this.languageId4 == null) {
                this.languageId4 = "1";
            }
        }

        this.firstOptionLayout = (RelativeLayout) findViewById(R.id.relative_cat);
        this.secondOptionLayout = (RelativeLayout) findViewById(R.id.relative_Parts_search);
        this.thirdOptionLayout = (RelativeLayout) findViewById(R.id.relative_fav);
        this.fourthOptionLayout = (RelativeLayout) findViewById(R.id.relative_order);
        this.fifthOptionLayout = (RelativeLayout) findViewById(R.id.relative_setting);
        this.sixthOptionLayout = (RelativeLayout) findViewById(R.id.relative_logout);

        // Rights flag 4 controls whether the order option is shown
        if (!this.settingsParts[4].equals("1")) {
            // GONE also frees the row's space. The listener set on it below then never fires.
            this.fourthOptionLayout.setVisibility(View.GONE);
        }

        this.firstOptionLayout.setOnClickListener(new AcessoryHomeCategoryClickListener(this));
        this.secondOptionLayout.setOnClickListener(new AcessoryHomePartsSearchClickListener(this));
        this.thirdOptionLayout.setOnClickListener(new AcessoryHomeFavoriteClickListener(this));
        this.fourthOptionLayout.setOnClickListener(new AcessoryHomeOrderClickListener(this));
        this.fifthOptionLayout.setOnClickListener(new AcessoryHomeSettingClickListener(this));
        this.sixthOptionLayout.setOnClickListener(new AcessoryHomeLogoutClickListener(this));
    }

    @Override
    public void onResume() {
        // partSearchInput is inherited. Touch focus is re-enabled on every resume, before the
        // badge refresh and before super.onResume run.
        this.partSearchInput.setFocusableInTouchMode(true);
        updateCartBadge(false);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs every time the screen becomes visible again, so a screen hit is sent on
        // each return and not only on first creation.
        AnalyticsTracker tracker = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("AcessoryHomeActivity Screen");
        tracker.send(new HitBuilder().build());
    }
}
