package com.evridex.intellicataloge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;

import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.DialogHelper;
import unnamed.DimensionRecord;
import unnamed.OnApiResponseListener;
import unnamed.SplashResponseHandler;
import unnamed.VersionCheckTask;

/**
 * The launcher. Checks for a newer version, then asks the service for the seed (93) and the
 * device availability (35); SplashResponseHandler stores what comes back and SplashNavigator opens
 * activation, login or home. Started with the EXIT extra, it only closes.
 */
public class SplashPageActivity extends Activity implements OnApiResponseListener {

    /** How long the splash stays after the device state is known, in milliseconds. */
    private static final long SPLASH_DELAY = 2000;

    /** The device records of the availability reply, and the state the last one left. */
    public ArrayList<DimensionRecord> deviceList = new ArrayList<DimensionRecord>();
    public int deviceCount;
    public int approvalStatus;
    public int authStatus;
    public int deactivated;

    public AppPreferences preferences;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        preferences = AppPreferences.getInstance(this);

        if (DialogHelper.isNetworkAvailable(this)) {
            new VersionCheckTask(this).execute(AppConstants.versionCheckUrl);
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    /** Goes on after the version check: asks for the seed, which then asks for the device state. */
    public void continueStartup() {
        if (DialogHelper.isNetworkAvailable(this)) {
            ApiClient.sendRequest(AppConstants.serviceUrl + "GetSeed", getImeiParams(this), this, 93);
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    @Override
    public void onResponse(ApiResponse response, int requestCode) {
        handler.post(new SplashResponseHandler(this, response, requestCode));
    }

    public static long getSplashDelay() {
        return SPLASH_DELAY;
    }

    /** The request naming this device: {"imei": encoded device id}. */
    public static JSONObject getImeiParams(SplashPageActivity activity) {
        JSONObject obj = new JSONObject();
        try {
            TelephonyManager tMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tMgr.getDeviceId();
            obj.put("imei", DialogHelper.encryptForRequest(deviceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
