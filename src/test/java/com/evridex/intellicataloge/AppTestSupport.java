package com.evridex.intellicataloge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import catalogserver.CatalogServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.DialogHelper;

/** Starts the catalogue service stand-in on a free port, points the app's settings at it, and waits for replies. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static CatalogServer startServer() throws Exception {
        CatalogServer server = CatalogServer.start(0);
        AppConstants.serviceUrl = server.serviceUrl();
        AppConstants.versionCheckUrl = server.base() + "/AppVersion";
        AppConstants.directionsUrl = server.base() + "/directions/json";
        AppConstants.addressValidationUrl = server.base() + "/street-address";
        IntelliApp.getInstance().userKey = AppConstants.addressValidationUrl;
        return server;
    }

    /**
     * Writes what a device holds after the named user of the server's data signed in (what
     * LoginResultHandler and LoginActivity.proceedToHome store), and returns the extras the app
     * opens its screens with (UserID, RoleId, lngid).
     */
    static Intent signIn(CatalogServer server, String userName) throws Exception {
        JSONArray users = server.data.getJSONArray("users");
        JSONObject user = null;
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userName").equals(userName)) user = users.getJSONObject(i);
        }
        JSONObject role = server.data.getJSONObject("roles").getJSONObject(String.valueOf(user.getInt("roleId")));
        JSONArray names = server.data.getJSONArray("rightNames");
        StringBuilder rights = new StringBuilder();
        for (int i = 0; i < names.length(); i++) {
            rights.append(i == 0 ? "" : "#").append(role.getInt(names.getString(i)));
        }
        String currency = "";
        JSONArray countries = server.data.getJSONArray("countries");
        for (int i = 0; i < countries.length(); i++) {
            if (countries.getJSONObject(i).getInt("id") == user.getInt("countryId")) {
                currency = countries.getJSONObject(i).getString("currency");
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(context);
        prefs.saveCredentials(userName, user.getString("password"));
        prefs.setSlotZero(user.getString("userType"));
        prefs.setDealerName(user.getString("name"));
        prefs.setDealerCode(user.getString("code"));
        prefs.saveCurrency(currency, String.valueOf(user.getInt("countryId")));
        prefs.setRightsModule(rights.toString());
        prefs.setRightModuleDate(new SimpleDateFormat("MM-dd-yyyy").format(new Date()));
        prefs.saveUserSession(String.valueOf(user.getInt("id")), "1", String.valueOf(user.getInt("roleId")),
                String.valueOf(user.getInt("countryId")), user.getString("firstName"), user.getString("lastName"),
                user.getString("code"));
        AppConfig.getInstance().countryId = user.getInt("countryId");
        AppConfig.getInstance().currencySymbol = currency;
        AppConfig.getInstance().moduleRights = rights.toString();
        IntelliApp.distributorId = user.getInt("distributorId");
        return new Intent().putExtra("UserID", String.valueOf(user.getInt("id")))
                .putExtra("RoleId", Integer.valueOf(user.getInt("roleId"))).putExtra("lngid", "1");
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Ends a test: waits for the requests still in flight (their replies would land in the next test,
     * whose main looper is the same), closes the shared loading dialog, stops the server.
     */
    static void finish(CatalogServer server) throws InterruptedException {
        idleUntil("the last replies", () -> shadowOf(Looper.getMainLooper()).isIdle()
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).noneMatch(frame ->
                        frame.getClassName().startsWith("unnamed.ApiClient") || frame.getClassName().equals("unnamed.HttpFetcher")
                                || frame.getMethodName().equals("postJson")));
        DialogHelper.dismissLoading();
        server.stop();
    }

    /** Opens a screen as the app does: created, started and resumed with the given extras. */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtras(extras)).setup().get();
    }

    /** Waits for the screen to start the next one, checks it is the expected screen, returns its intent. */
    static Intent next(Activity screen, Class<?> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(expected.getSimpleName(), () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
