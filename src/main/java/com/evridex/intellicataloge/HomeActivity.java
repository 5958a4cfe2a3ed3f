/*
 * Drives the app's home screen. On creation it reads the signed-in user's identity from the
 * launching intent or from shared static state, and it sends device details to the server. It then
 * decides which menu tiles to show from a '#'-separated rights string, which is either cached in
 * preferences or refreshed from the server. Server replies arrive through onResponse and are
 * handed to HomeDataResponseHandler on the UI thread, keyed by the request tag. The JSON builders
 * gather device or user values and encrypt most of them with DialogHelper.encryptForRequest before
 * they go into a request body. Static fields such as roleId and languageId hold session values
 * other classes can read, and a broadcast receiver is registered only between onResume and
 * onPause.
 */
package com.evridex.intellicataloge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsTracker;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.DialogHelper;
import unnamed.DeviceLogoutListener;
import unnamed.DimensionRecord;
import unnamed.GcmClientManager;
import unnamed.GcmRegistrationListener;
import unnamed.MessageReceiver;
import unnamed.OpenAccidentalCategoryListener;
import unnamed.OpenAcessoryHomeListener;
import unnamed.OpenCategoryListener;
import unnamed.OpenFavouriteListener;
import unnamed.OpenFeedbackListener;
import unnamed.OpenModalSearchListener;
import unnamed.OpenOrderListener;
import unnamed.OpenPartSearchListener;
import unnamed.OpenPriceCheckListener;
import unnamed.OpenSettingListener;
import unnamed.OpenVinSearchListener;
import unnamed.OpenVoiceListener;
import unnamed.OnApiResponseListener;
import unnamed.HomeDataResponseHandler;
import unnamed.ScreenHitBuilder;
import unnamed.ApiResponse;
import unnamed.TrackerType;
import unnamed.ApiClient;

/**
 * Implements OnApiResponseListener so it can be passed as the callback to ApiClient.sendRequest.
 * The int tag sent with each request tells the replies apart: 72 for device information and 33 for
 * module rights.
 */
public class HomeActivity extends BaseActivity implements OnApiResponseListener {
    /**
     * Static, so the chosen language outlives a single instance and other classes can read it.
     * onCreate sets it from the intent's lngid extra and defaults it to "1".
     */
    public static String languageId;
    public static String lastLanguageId;
    private static int timeoutSeconds = 30 * 60;
    /**
     * Session role shared statically. It is filled from the RoleId extra, or from appConfig when
     * the intent carried none, and onCreate copies it back into appConfig.
     */
    public static Integer roleId;
    public RelativeLayout farmTile;
    public RelativeLayout inventoryTile;
    public RelativeLayout literatureTile;
    public RelativeLayout offerTile;
    RelativeLayout extraTile;
    public RelativeLayout dashboardTile;
    public RelativeLayout orderTile;
    public RelativeLayout returnTile;
    public RelativeLayout warrantyTile;
    public RelativeLayout catalogTile;
    RelativeLayout claimTile;
    public RelativeLayout dealerTile;
    public RelativeLayout historyTile;
    RelativeLayout searchTile;
    public RelativeLayout cartTile;
    public RelativeLayout bannerTile;
    RelativeLayout supportTile;
    public RelativeLayout notificationTile;
    public AppPreferences sessionStore;
    public ArrayList<DimensionRecord> menuItems;
    public RelativeLayout rewardTile;
    public Integer primaryCode;
    public Integer secondaryCode;
    public Integer tertiaryCode;
    public Integer quaternaryCode;
    /**
     * Push registration id. It starts empty and onCreate replaces it from preferences; an empty
     * stored value is what triggers a new GCM registration.
     */
    public String gcmId = "";
    String languageCodeKey = "LanguageCode";
    String languageNameKey = "LanguageName";
    ImageView syncIndicator;
    ImageView searchIndicator;
    ImageView guestBanner;
    ImageView memberBanner;
    /**
     * Set as a side effect of buildDeviceInfoJson, which onCreate calls before it copies this
     * value into appConfig.deviceId.
     */
    String deviceId;
    String dealerCode;
    String firstName;
    String lastName;
    NodeList nodeList = null;
    String mobileNumber = "";
    IntelliApp app;
    GcmClientManager registrationTask;
    AnalyticsTracker analyticsTracker;
    Integer userType;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and anything posted to it runs on the UI thread.
     */
    Handler uiHandler = new Handler();
    HashMap<TrackerType, AnalyticsTracker> trackers = new HashMap<TrackerType, AnalyticsTracker>();
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * screen is in the foreground.
     */
    private final BroadcastReceiver displayMessageReceiver = new MessageReceiver(this);

    // Exposes buildUserJson to other classes.
    public static JSONObject userJsonOf(HomeActivity activity) {
        return activity.buildUserJson();
    }

    // Exposes buildImeiJson to other classes.
    public static JSONObject imeiJsonOf(HomeActivity activity) {
        return activity.buildImeiJson();
    }

    /**
     * Reads the telephony device id and stores it encrypted under "imei". Any exception, such as a
     * SecurityException when the phone-state permission is missing, is printed, and the object
     * comes back without that key.
     */
    private JSONObject buildImeiJson() {
        String DeviceId = "";
        JSONObject obj = new JSONObject();
        try {
            TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            DeviceId = tMgr.getDeviceId();
            obj.put("imei", DialogHelper.encryptForRequest(DeviceId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Wraps the static roleId for the ModuleRight request. When roleId is null, String.valueOf
     * yields the text "null", and that text is what gets encrypted.
     */
    private JSONObject buildRoleJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("RoleId", DialogHelper.encryptForRequest(String.valueOf(HomeActivity.roleId)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Works like buildImeiJson but also adds the encrypted session user id. Both puts come after
     * the device-id read, so if that read throws, neither key is added.
     */
    private JSONObject buildUserJson() {
        String DeviceId = "";
        JSONObject obj = new JSONObject();
        try {
            TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            DeviceId = tMgr.getDeviceId();
            obj.put("userid", DialogHelper.encryptForRequest(BaseActivity.userId));
            obj.put("imei", DialogHelper.encryptForRequest(DeviceId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Builds the payload for the DeviceInformation request: OS release, brand, device,
     * manufacturer and model from Build, plus the screen diagonal, phone number, device id, user
     * and dealer details, push id and app version.
     */
    private JSONObject buildDeviceInfoJson() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;

        String release = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        String user = Build.DEVICE;
        String manufcturer = Build.MANUFACTURER;
        String Mymodel = Build.MODEL;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Computes the screen diagonal in inches from pixel counts divided by physical dots per
        // inch. For example, 1080 px at 400 xdpi gives 2.7 and 1920 px at 400 ydpi gives 4.8, so
        // the diagonal is the square root of 7.29 + 23.04, about 5.507.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Rounds to at most two decimals, so 5.507 becomes "5.51". US symbols keep the decimal
        // separator a dot, which Double.parseDouble needs on devices whose locale uses a comma.
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double formatted = Double.parseDouble(df.format(screenInches));
        Double screnSize = Double.valueOf(formatted);
        String ScrnSize = Double.toString(screnSize);


        String mobileNo = null;

        TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tMgr.getDeviceId();
        String mPhoneNumber = tMgr.getLine1Number();
        // getLine1Number can return null when the SIM does not expose a number. In that case the
        // literal text "Null" is encrypted and sent, so the key is still present.
        if (mPhoneNumber == null) {
            mobileNo = "Null";
        } else {
            mobileNo = mPhoneNumber;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("release", release);
            obj.put("brand", brand);
            obj.put("device", user);
            obj.put("manufacturer", manufcturer);
            obj.put("model", Mymodel);
            obj.put("mobileno", DialogHelper.encryptForRequest(mobileNo));
            obj.put("imei", deviceId);
            obj.put("size", ScrnSize);
            obj.put("userid", DialogHelper.encryptForRequest(BaseActivity.userId));
            obj.put("actcode", DialogHelper.encryptForRequest(dealerCode));
            obj.put("fname", firstName);
            obj.put("lname", lastName);
            // Holds the id read from preferences in onCreate, or "" when none is stored or the
            // intent had no extras.
            obj.put("gcmid", gcmId);
            obj.put("AppVersion", SettingActivity.VERSION);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * A value of 1 hides the search indicator; any other value shows it.
     */
    public void setSearchIndicatorVisible(int searchValue) {

        if (searchValue == 1) {
            searchIndicator.setVisibility(View.GONE);
        } else {
            searchIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(ApiResponse r, int tag) {
        uiHandler.post(new HomeDataResponseHandler(this, r, tag));

    }

    /**
     * Sends the user id, plus the value kept in preferences slot zero as the user type, both
     * encrypted. The same slot-zero value gates the reward tile in onCreate.
     */
    public JSONObject buildUserTypeJson() {
        JSONObject obj = new JSONObject();
        String userId = BaseActivity.userId;

        try {
            AppPreferences helper = new AppPreferences(this);
            String id = helper.getSlotZero();
            obj.put("id", DialogHelper.encryptForRequest(userId));
            obj.put("usertype", DialogHelper.encryptForRequest(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set your tracking id here.
        AnalyticsManager.getInstance(this).newTracker("UA-00000000-0");
        AnalyticsManager.getInstance(this).getLogger().setLogLevel(0);

        app = IntelliApp.getInstance();

        analyticsTracker = app.getTracker(TrackerType.APP_TRACKER);

        analyticsTracker.setScreenName("HomeActivity");
        // Reports a screen view when the activity is created; onStart sends another each time the
        // screen becomes visible.
        analyticsTracker.send(new ScreenHitBuilder()
                .build());

        setContentView(R.layout.home);

        guestBanner = (ImageView) findViewById(R.id.imgGuestbanner);
        memberBanner = (ImageView) findViewById(R.id.imgMemberbanner);

        // Members (memberLevel above zero) see the member banner and everyone else sees the guest
        // banner, so exactly one of the two is visible.
        if (BaseActivity.memberLevel > 0) {
            guestBanner.setVisibility(View.GONE);
            memberBanner.setVisibility(View.VISIBLE);
        } else {
            guestBanner.setVisibility(View.VISIBLE);
            memberBanner.setVisibility(View.GONE);
        }

        Intent examinedIntent = getIntent();
        syncIndicator = (ImageView) findViewById(R.id.imgsync);
        searchIndicator = (ImageView) findViewById(R.id.imgSearch);

        sessionStore = new AppPreferences(this);
        String flags = sessionStore.getSyncFlags();
        // Stored sync flags take the form user type, "&&", flag; for "2&&Y", element 0 is "2" and
        // element 1 is "Y". When these are read below, the string must contain the separator and
        // start with a number, or the index or parse step throws.
        final String[] syn_flag = flags.split("&&");

        Bundle bundle = examinedIntent.getExtras();
        // With extras, the launching screen supplies the session identity, which is written into
        // static fields. Without extras, the user id is restored from IntelliApp, which the extras
        // branch keeps in step.
        if (bundle != null) {
            BaseActivity.userId = (String) bundle.get("UserID");
            HomeActivity.roleId = (Integer) bundle.get("RoleId");
            IntelliApp.userId = BaseActivity.userId;
            HomeActivity.languageId = (String) bundle.get("lngid");
            dealerCode = (String) bundle.get("dealerCode");
            firstName = (String) bundle.get("Fname");
            lastName = (String) bundle.get("Lname");
            sessionStore = new AppPreferences(this);
            gcmId = sessionStore.getGcmId();

            // Registers for push only when no id has been stored; GcmRegistrationListener receives
            // the outcome.
            if (gcmId.equalsIgnoreCase("")) {
                ///////////////// GCM related activity start /////////////////
                registrationTask = new GcmClientManager(this,
                        DialogHelper.senderId);
                registrationTask.register(new GcmRegistrationListener(
                        this));
                ///////////////// GCM related activity End /////////////////
            }
            lastLanguageId = languageId;

            // Language defaults to "1" when the intent carries no lngid, and lastLanguageId then
            // records the value in effect.
            if (languageId == null)
                languageId = "1";
            lastLanguageId = languageId;

        } else
            BaseActivity.userId = IntelliApp.userId;

        // The stored flags are applied only when appConfig has no sync flag yet, so values already
        // held in appConfig take precedence.
        if (!(appConfig.syncFlag.equals(""))) {

        } else {
            appConfig.userType = Integer.parseInt(syn_flag[0]);
            appConfig.syncFlag = syn_flag[1];
        }

        // Without a network, only the no-internet dialog is shown. No request is sent, no tile
        // visibility is set and no click listener is bound.
        if (DialogHelper.isNetworkAvailable(this)) {

            // The reply comes back through onResponse with tag 72.
            ApiClient.sendRequest(AppConstants.serviceUrl + "DeviceInformation",
                    buildDeviceInfoJson(),
                    this, 72);
            // Falls back to the role and user type kept in appConfig when the intent did not
            // supply a role.
            if (HomeActivity.roleId == null) {
                HomeActivity.roleId = appConfig.roleId;
                this.userType = appConfig.userType;
            }

            // On the first launch the sync and search indicators are shown once. Setting the flag
            // right afterwards means later launches take the else branch and hide them.
            if (!sessionStore.isSynced()) {
                syncIndicator.setVisibility(View.VISIBLE);
                setSearchIndicatorVisible(0);

            } else {
                syncIndicator.setVisibility(View.GONE);
                setSearchIndicatorVisible(1);
            }
            sessionStore.setSynced(true);
            // Publishes the resolved session values to appConfig for other classes to use.
            appConfig.roleId = HomeActivity.roleId;
            appConfig.deviceId = deviceId;
            appConfig.userId = BaseActivity.userId;

            farmTile = (RelativeLayout) findViewById(R.id.tlmFarm);
            inventoryTile = (RelativeLayout) findViewById(R.id.tlmInventory);
            literatureTile = (RelativeLayout) findViewById(R.id.tlmLiterature);
            offerTile = (RelativeLayout) findViewById(R.id.tlmOffer);
            extraTile = (RelativeLayout) findViewById(R.id.tlmExtra);
            dashboardTile = (RelativeLayout) findViewById(R.id.tlmDashboard);
            orderTile = (RelativeLayout) findViewById(R.id.tlmOrder);
            returnTile = (RelativeLayout) findViewById(R.id.tlmReturn);
            warrantyTile = (RelativeLayout) findViewById(R.id.tlmWarranty);
            catalogTile = (RelativeLayout) findViewById(R.id.tlmCatalog);
            claimTile = (RelativeLayout) findViewById(R.id.tlmClaim);
            dealerTile = (RelativeLayout) findViewById(R.id.tlmDealer);
            historyTile = (RelativeLayout) findViewById(R.id.tlmHistory);
            searchTile = (RelativeLayout) findViewById(R.id.tlmSearch);
            bannerTile = (RelativeLayout) findViewById(R.id.tlmBanner);
            cartTile = (RelativeLayout) findViewById(R.id.tlmCart);
            supportTile = (RelativeLayout) findViewById(R.id.tlmSupport);
            notificationTile = (RelativeLayout) findViewById(R.id.tlmNotification);
            rewardTile = (RelativeLayout) findViewById(R.id.tlmReward);

            if (DialogHelper.isNetworkAvailable(this)) {
                // The cached rights date is stored as month-day-year. A stored value that does not
                // match makes parse throw ParseException, which skips the whole rights block but
                // still binds the listeners below.
                String pattern = "MM-dd-yyyy";
                SimpleDateFormat format = new SimpleDateFormat(pattern);

                Date myDate = null;
                try {
                    myDate = format.parse(this.sessionStore.getModuleRightDate());
                    // An outdated cache triggers a fresh ModuleRight request (tag 33) built with
                    // buildRoleJson, and no tile is changed here. Otherwise the cached rights
                    // string is applied straight away.
                    if (DialogHelper.isOutdated(myDate)) {
                        ApiClient.sendRequest(AppConstants.serviceUrl + "ModuleRight",
                                buildRoleJson(), this, 33);
                    } else {

                        String inflateString = this.sessionStore.getRightsModule();
                        // Mirrors the cached rights into the shared AppConfig instance.
                        AppConfig.getInstance().moduleRights = inflateString;
                        String[] nextToken;

                        if (inflateString != null) {

                            String delim = "#";
                            // Each position in the '#'-separated string switches one group of
                            // tiles on when it equals "1". Positions 3 and 6 are not read, and
                            // anything past 9 is ignored. For "1#0#1#0#1", position 0 shows the
                            // main group, position 2 shows the claim tile and position 4 shows the
                            // offer tile.
                            nextToken = inflateString.split(delim);
                            // The loop only ever sets tiles to VISIBLE, so a "0" leaves a tile
                            // with whatever visibility the layout gave it.
                            for (int i = 0; i < nextToken.length; i++) {
                                if (i == 0) {
                                    if (nextToken[i].equals("1")) {
                                        // The farm tile joins the position-0 group only when the
                                        // configured app name matches this value, compared
                                        // ignoring case.
                                        if (AppConstants.appName.equalsIgnoreCase("Example Agro")) {
                                            farmTile.setVisibility(View.VISIBLE);
                                        }
                                        inventoryTile.setVisibility(View.VISIBLE);
                                        literatureTile.setVisibility(View.VISIBLE);
                                        orderTile.setVisibility(View.VISIBLE);
                                        returnTile.setVisibility(View.VISIBLE);
                                        warrantyTile.setVisibility(View.VISIBLE);
                                        dealerTile.setVisibility(View.VISIBLE);
                                        dashboardTile.setVisibility(View.VISIBLE);
                                        historyTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (i == 1) {
                                    if (nextToken[i].equals("1")) {
                                        catalogTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (i == 2) {
                                    if (nextToken[i].equals("1")) {
                                        claimTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (i == 4) {
                                    if (nextToken[i].equals("1")) {
                                        offerTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (i == 5) {
                                    if (nextToken[i].equals("1")) {
                                        bannerTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (i == 7) {
                                    if (nextToken[i].equals("1")) {
                                        cartTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (i == 8) {
                                    if (nextToken[i].equals("1")) {
                                        notificationTile.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The reward tile needs both its rights flag at position 9 and the
                                // slot-zero preference equal to "1".
                                if (i == 9) {
                                    if (nextToken[i].equals("1")) {
                                        String partnerStr = new AppPreferences(this).getSlotZero();
                                        if (partnerStr.equals("1")) {
                                            rewardTile.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            // Dashboard and history are shown whenever a cached rights string
                            // exists, whatever position 0 says.
                            dashboardTile.setVisibility(View.VISIBLE);
                            historyTile.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each listener receives this activity. They are bound only on the network path,
                // so when offline no tile responds to clicks.
                rewardTile.setOnClickListener(new OpenPriceCheckListener(this));
                notificationTile.setOnClickListener(new OpenModalSearchListener(this));
                farmTile.setOnClickListener(new OpenVinSearchListener(this));
                warrantyTile.setOnClickListener(new OpenVoiceListener(this));
                offerTile.setOnClickListener(new OpenOrderListener(this));
                inventoryTile.setOnClickListener(new OpenCategoryListener(this));
                literatureTile.setOnClickListener(new OpenPartSearchListener(this));
                orderTile.setOnClickListener(new OpenFeedbackListener(this));
                returnTile.setOnClickListener(new OpenFavouriteListener(this));
                claimTile.setOnClickListener(new OpenAccidentalCategoryListener(this));
                dealerTile.setOnClickListener(new OpenSettingListener(this));
                catalogTile.setOnClickListener(new OpenAcessoryHomeListener(this));
                dashboardTile.setOnClickListener(new DeviceLogoutListener(this));


            } else {
                // Reached only if connectivity is lost between the two network checks.
                DialogHelper.showNoInternetDialog(this);

            }
        } else {
            DialogHelper.showNoInternetDialog(this);
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(displayMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the push display-message broadcast while the screen is in the foreground.
        registerReceiver(displayMessageReceiver, new IntentFilter(
                "com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));
        updateCartBadge(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a screen hit each time the activity becomes visible, including returns from other
        // screens. On the first launch it follows the hit already sent in onCreate.
        analyticsTracker.setScreenName("HomeActivity");
        analyticsTracker.send(new ScreenHitBuilder()
                .build());
    }

    /**
     * Takes the clicked view, hides it, and hides the search indicator as well.
     */
    public void perfomSearchIndicater(View v) {
        v.setVisibility(View.GONE);
        setSearchIndicatorVisible(1);
    }

    /**
     * Opens the inventory screen and passes the inherited userId as the UserID extra. The
     * literature and order launchers follow the same pattern.
     */
    public void performInventoryView(View v) {
        Intent imageIntent = new Intent(this, InventoryView.class);
        imageIntent.putExtra("UserID", userId);
        startActivity(imageIntent);
    }

    public void performLiteratuer(View v) {
        Intent imageIntent = new Intent(this, Literatuer.class);
        imageIntent.putExtra("UserID", userId);
        startActivity(imageIntent);
    }

    public void performManegeOrder(View v) {
        Intent imageIntent = new Intent(this, ManageOrders.class);
        imageIntent.putExtra("UserID", userId);
        startActivity(imageIntent);
    }

    /**
     * Unlike the other launchers, this one passes no user id.
     */
    public void performOfferIconClick(View v) {
        Intent imageIntent = new Intent(this, OfferActivity.class);
        startActivity(imageIntent);
    }

    /**
     * Also passes the distributor id kept in IntelliApp.
     */
    public void performPartReturn(View v) {
        Intent imageIntent = new Intent(this, PartReturnHome.class);
        imageIntent.putExtra("UserID", userId);
        imageIntent.putExtra("distributerId", IntelliApp.distributorId);
        startActivity(imageIntent);
    }


}
