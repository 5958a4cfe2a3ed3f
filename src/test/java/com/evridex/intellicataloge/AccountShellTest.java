/*
 * Drives HomeActivity under Robolectric against a local CatalogServer: each test signs a user in
 * through AppTestSupport, opens Home, and checks which tiles, title-bar popup entries and
 * options-menu items appear and which screen each tap starts. setUp starts the server and sets up
 * the phone-state permission and device id before any screen is built. The tests then read the
 * server's data JSON to see what the app reported. IntelliApp.distributorId and the default Locale
 * are static, so each test resets them around its own use. tearDown waits for the replies still
 * outstanding, because every test shares one main looper.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import unnamed.AppPreferences;
import unnamed.DialogHelper;
import unnamed.CatalogItem;
import unnamed.ItemDatabase;

/** Home, the title-bar shell of every BaseActivity screen and logging out (jobs 7–9). */
@RunWith(RobolectricTestRunner.class)
public class AccountShellTest {
    /**
     * Device id returned by the TelephonyManager shadow. The tests use it as the key in the
     * server's signedInDevices object, to see whether the start-up report arrived and whether
     * logout removed it.
     */
    private static final String DEVICE = "358240051111110";
    /**
     * A new server is started for each test, and tests read and change its data JSON directly.
     */
    private CatalogServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // startServer also rewrites the AppConstants URLs to point at this server, so it has to
        // run before any activity is built.
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The permission and the device id are set up before any screen opens, so they are already
        // in place when Home starts its requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
    }

    /** Lets the replies still on their way land in this test, and closes its loading indicator. */
    @After
    public void tearDown() throws Exception {
        // finish polls until the main looper is idle and no thread has a stack frame in ApiClient,
        // HttpFetcher or postJson. Only then does it dismiss the shared loading dialog and stop
        // the server.
        AppTestSupport.finish(server);
    }

    /**
     * signIn writes the user's preferences and AppConfig and returns the UserID/RoleId/lngid
     * extras. It also sets distributorId from the user record.
     */
    private HomeActivity openHome(String user) throws Exception {
        Intent extras = AppTestSupport.signIn(server, user);
        // Resetting distributorId to 0 after signIn lets a test wait for the value Home fetches
        // (501 for the first user, 502 for the second) instead of seeing the one signIn stored.
        IntelliApp.distributorId = 0; // Home asks the server for it
        return Robolectric.buildActivity(HomeActivity.class, extras).setup().get();
    }

    /**
     * Each call takes the next started-activity intent from the application shadow, so repeated
     * calls walk through the starts in order. It returns the short class name without dots, for
     * example ".HomeActivity" becomes "HomeActivity", or null when nothing was started.
     */
    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replace(".", "");
    }

    /**
     * Returns 1 or 0 per tile in the fixed order reward, notification, offer, banner, cart,
     * catalog. For example, [0, 1, 0, 1, 0, 1] means only the notification, banner and catalog
     * tiles are visible.
     */
    private static List<Integer> visibleTiles(HomeActivity home) {
        List<Integer> shown = new ArrayList<>();
        for (View tile : Arrays.asList(home.rewardTile, home.notificationTile, home.offerTile, home.bannerTile,
                home.cartTile, home.catalogTile)) {
            shown.add(tile.getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown;
    }

    @Test
    public void homeShowsTheTilesOfTheUsersRightsRunsItsStartRequestsAndOpensEachTile() throws Exception {
        HomeActivity home = openHome("alice");
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1), visibleTiles(home));
        // Start requests: DeviceInformation, then DistributorId and the licence (refused: no licence).
        idleUntil("the licence reply", () -> home.secondaryCode != null);
        idleUntil("the distributor", () -> IntelliApp.distributorId == 501);
        // The start-up device report must have reached the server and been stored under this
        // device's id.
        assertEquals("11", server.data.getJSONObject("signedInDevices").getString(DEVICE));
        assertEquals(0, home.secondaryCode.intValue());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());

        // The tile ids are tapped in this order, and each tap is followed by one nextScreen call.
        // The expected list below therefore lines up by position with these ids, not by their
        // names.
        int[] tiles = {R.id.tlmReward, R.id.tlmNotification, R.id.tlmWarranty, R.id.tlmOffer, R.id.tlmInventory,
                R.id.tlmLiterature, R.id.tlmOrder, R.id.tlmReturn, R.id.tlmClaim, R.id.tlmDealer, R.id.tlmCatalog,
                R.id.tlmBanner, R.id.tlmCart, R.id.tlmHistory, R.id.tlmSupport, R.id.tlmExtra};
        List<String> opened = new ArrayList<>();
        for (int tile : tiles) {
            home.findViewById(tile).performClick();
            opened.add(nextScreen());
        }
        assertEquals(Arrays.asList("PriceCheck", "ModalSearch", "VoiceActivity", "OrderActivity", "CategoryActivity",
                "PartSearchActivity", "FeedBackActivity", "FavouriteActivity", "AccidentalCategoryActivity",
                "SettingActivity", "AcessoryHomeActivity", "PartReturnHome", "ManageOrders", "Literatuer",
                "InventoryView", "OfferActivity"), opened);

        // bob (no checkout, orders, cart or prices; not a type-1 user): no price check, cart or orders
        // tiles. His rights were fetched on an earlier day, so Home asks the server for them again.
        Intent bob = AppTestSupport.signIn(server, "bob");
        // Writing an old rights date makes the stored rights stale. The wait below ends only once
        // Home has fetched them again and stored a new date.
        AppPreferences prefs = new AppPreferences(app);
        prefs.setRightModuleDate("01-01-2020");
        IntelliApp.distributorId = 0;
        HomeActivity bobsHome = Robolectric.buildActivity(HomeActivity.class, bob).setup().get();
        idleUntil("bob's rights", () -> !prefs.getModuleRightDate().equals("01-01-2020"));
        // Ten '#'-separated rights values, in the order signIn builds them from the server's
        // rightNames.
        assertEquals("1#1#1#0#0#1#0#0#1#1", prefs.getRightsModule());
        // With the second user's rights, only the notification, banner and catalog tiles stay
        // visible.
        assertEquals(Arrays.asList(0, 1, 0, 1, 0, 1), visibleTiles(bobsHome));
        idleUntil("bob's distributor", () -> IntelliApp.distributorId == 502);

        // A device whose locale writes decimals with a comma opens Home too.
        Locale locale = Locale.getDefault();
        // The German default locale formats decimals with a comma. The original locale is restored
        // in finally, so later tests in the same JVM are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertFalse(openHome("alice").isFinishing());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Opens the title bar's popup menu and taps each entry in turn: the screens opened, in menu order. */
    private List<String> popupEntries(BaseActivity screen, List<String> titles) {
        // Each pass taps mainMenuLeft again and takes the latest popup, so entry i is always
        // tapped on a freshly opened menu. Every title is collected, but the last entry is never
        // tapped, so the returned list is one shorter than titles (14 screens against 15 titles
        // for the first user).
        List<String> opened = new ArrayList<>();
        for (int i = 0; ; i++) {
            screen.findViewById(R.id.mainMenuLeft).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ViewGroup list = (ViewGroup) popup.getContentView();
            // On the last index the popup is dismissed without a tap, so no popup stays open for
            // the caller.
            if (i == list.getChildCount() - 1) {
                titles.add(((TextView) list.getChildAt(i)).getText().toString());
                popup.dismiss();
                return opened; // the last entry, Logout, is tried by the logout test
            }
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
            list.getChildAt(i).performClick();
            opened.add(nextScreen());
        }
    }

    @Test
    public void theTitleBarMenuBadgeHomeButtonOptionsSuggestionsAlertAndShakeWork() throws Exception {
        // Two lines in the active cart before the screen opens: the badge counts them.
        ItemDatabase cart = new ItemDatabase(app, null, null, 1);
        // One order record and two detail lines are written before Home opens, which is why the
        // badge is expected to read "2".
        cart.insertRecordExtended("Order 1", "1", 7, "K7", "01-01-2026");
        for (String part : new String[] {"EN-1001", "TR-2001"}) {
            CatalogItem line = new CatalogItem();
            line.setPartNumber(part);
            line.setDescription(part);
            line.setQuantity(1);
            line.setNote("1.0");
            line.setAvailability("Y");
            line.setPackSize(7);
            line.setWarehouse("1");
            cart.insertDetailedItem(line);
        }
        // The alert is activated on the server before Home opens, so the poll finds it.
        server.data.getJSONObject("serverAlert").put("active", 1);
        // An accelerometer is registered before the screen is built; the shake events later in
        // this test are sent through this sensor.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        HomeActivity screen = openHome("alice");

        TextView badge = screen.findViewById(R.id.badgeView);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        View cartButton = screen.findViewById(R.id.badgeButton); // the title bar shows the Cart button whole
        int shown = cartButton.getHeight();
        // Measuring at the laid-out width with an unspecified height gives the height the button
        // asks for. If that equals its laid-out height, the button is not clipped.
        cartButton.measure(View.MeasureSpec.makeMeasureSpec(cartButton.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(cartButton.getMeasuredHeight(), shown);
        cartButton.performClick();
        assertEquals("OrderActivity", nextScreen());
        screen.findViewById(R.id.homeButton).performClick();
        assertEquals("HomeActivity", nextScreen());

        // The server's alert, shown once: the poll stops after it.
        idleUntil("the server alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(server.data.getJSONObject("serverAlert").getString("message"),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // cancel() returning false is what the test takes as the poll having stopped after the
        // single alert.
        assertFalse(screen.refreshTask.cancel());
        alert.dismiss();

        List<String> titles = new ArrayList<>();
        assertEquals(Arrays.asList("HomeActivity", "CategoryActivity", "PartSearchActivity", "VoiceActivity",
                "AcessoryHomeActivity", "AccidentalCategoryActivity", "OrderActivity", "PartReturnHome", "ManageOrders",
                "ModalSearch", "PriceCheck", "FavouriteActivity", "FeedBackActivity", "SettingActivity"),
                popupEntries(screen, titles));
        assertEquals(Arrays.asList("Home", "Catalogue", "Part Search", "Voice Search", "Accessories", "Accidental Repair",
                "Cart", "Part Returns", "Manage Orders", "Model Search", "Price Check", "Favourites", "Feedback",
                "Settings", "Logout"), titles);

        List<String> options = new ArrayList<>();
        // Each options-menu item is tapped through the activity shadow, and the screen it starts
        // is recorded in the same order.
        for (int item : new int[] {R.id.mainmenu, R.id.ECU, R.id.vinInfo, R.id.myOrders, R.id.Home}) {
            shadowOf(screen).clickMenuItem(item);
            options.add(nextScreen());
        }
        assertEquals(Arrays.asList("VinSrchActivity", "CategoryActivity", "PartSearchActivity", "OrderActivity",
                "HomeActivity"), options);

        // Part-number suggestions for the typed text.
        screen.findViewById(R.id.searchButton).performClick();
        // Lower-case input is expected to bring back upper-case part numbers, so matching ignores
        // case. The suggestions arrive asynchronously, hence the wait.
        screen.searchInput.setText("tr-200");
        idleUntil("the suggestions", () -> screen.suggestions.size() == 4);
        assertEquals(Arrays.asList("TR-2001", "TR-2002", "TR-2003", "TR-2004"), screen.suggestions);

        // A shake opens the cart (unless it is already on top).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Three accelerometer readings along x swing from 11 to 0 and back to 11.
        for (float x : new float[] {11, 0, 11}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 0}).build());
        }
        // idleUntil calls nextScreen on every pass, taking each started intent until the cart
        // appears.
        idleUntil("the cart", () -> "OrderActivity".equals(nextScreen()));

        // bob's menu: no cart, manage orders or price check; his cart badge is hidden.
        HomeActivity bobsScreen = openHome("bob");
        List<String> bobsTitles = new ArrayList<>();
        popupEntries(bobsScreen, bobsTitles);
        assertEquals(Arrays.asList("Home", "Catalogue", "Part Search", "Voice Search", "Accessories", "Accidental Repair",
                "Part Returns", "Model Search", "Favourites", "Feedback", "Settings", "Logout"), bobsTitles);
        // The second user has no cart right, so the badge is GONE rather than just empty.
        assertEquals(View.GONE, bobsScreen.findViewById(R.id.badgeView).getVisibility());
    }

    @Test
    public void logOutFromTheMenuOrTheHomeTileClearsTheSessionAndOpensLogin() throws Exception {
        HomeActivity home = openHome("alice");
        // The test waits for the device report first, so the removal checked after logout really
        // comes from the logout.
        idleUntil("the device report", () -> server.data.optJSONObject("signedInDevices").has(DEVICE));
        // The dashboard tile is the logout path on Home; the test expects it to lead to
        // LoginActivity.
        home.findViewById(R.id.tlmDashboard).performClick();
        idleUntil("the login screen", () -> "LoginActivity".equals(nextScreen()));
        AppPreferences prefs = new AppPreferences(app);
        // After each logout the stored user info must equal this cleared value.
        assertEquals("######", prefs.getUserInfo());
        assertFalse(server.data.getJSONObject("signedInDevices").has(DEVICE));

        HomeActivity bobsHome = openHome("bob");
        bobsHome.findViewById(R.id.mainMenuLeft).performClick();
        ViewGroup list = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // The last popup entry is Logout, the one popupEntries leaves untapped.
        list.getChildAt(list.getChildCount() - 1).performClick();
        idleUntil("the login screen", () -> "LoginActivity".equals(nextScreen()));
        assertEquals("######", prefs.getUserInfo());

        HomeActivity again = openHome("alice");
        // The third logout path is the options-menu Logout item.
        shadowOf(again).clickMenuItem(R.id.Logout);
        idleUntil("the login screen", () -> "LoginActivity".equals(nextScreen()));
        assertEquals("######", prefs.getUserInfo());
    }
}
