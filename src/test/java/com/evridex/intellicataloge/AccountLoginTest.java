/*
 * Exercises the login screen under Robolectric against a catalog server that is started before
 * each test and finished after it. The tests cover credential checks and the session stored in
 * preferences, the remember-me, show-password and clear controls, the forgot-password dialog, and
 * the licence-date check on opening. Each test builds LoginActivity through its full setup, then
 * waits with idleUntil for the server's reply to show as a toast or a started activity. Stored
 * values are read back through AppPreferences as strings joined with "#".
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.DialogHelper;

/** The login screen: sign in, remember me / show password / clear, forgot password, licence expiry (jobs 3–6). */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private CatalogServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Lets the replies still on their way land in this test, and closes its loading indicator. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    private LoginActivity openLogin() {
        // setup runs create, start and resume, so the licence check and any remembered fields are
        // already applied when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and clicks sign in; the reply comes later, so every caller waits for its
     * toast or started activity.
     */
    private static void type(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.userId)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void signInOpensHomeWithTheUsersSessionAndRefusesWrongOrRightlessUsers() throws Exception {
        LoginActivity login = openLogin();
        type(login, "alice", "wrong");
        idleUntil("the refusal", () -> "User Name Or Password Is Incorrect.".equals(ShadowToast.getTextOfLatestToast()));

        type(login, "carol", "carol123");
        // A valid account without the login right gets its own refusal, and the stored user info
        // is six separators with every field empty.
        idleUntil("the no-right refusal", () -> "You Are Not Authorized To Login".equals(ShadowToast.getTextOfLatestToast()));
        AppPreferences prefs = new AppPreferences(app);
        assertEquals("######", prefs.getUserInfo());

        type(login, "bob", "bob123");
        // A one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity removes it from the queue.
        Intent[] home = new Intent[1];
        idleUntil("Home", () -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("12", home[0].getStringExtra("UserID"));
        // RoleId is stored as an Integer extra, so it is read through getExtras rather than as a
        // string.
        assertEquals(Integer.valueOf(2), home[0].getExtras().get("RoleId"));
        assertEquals("1", home[0].getStringExtra("lngid"));
        assertTrue(login.isFinishing());
        // userId#roleId#countryId#languageId#first#last#dealer; opened without activation names,
        // the names and language are stored empty.
        assertEquals("12#2#2####", prefs.getUserInfo());
        // The flags in the service's order: no checkout (3), cart (4), prices (6) or orders (7).
        assertEquals("1#1#1#0#0#1#0#0#1#1", prefs.getRightsModule());
        // The stored credentials join the name and password with "/".
        assertEquals("bob/bob123", prefs.getCredentials());
        assertEquals("2", prefs.getSlotZero());
    }

    @Test
    public void theSessionIsStoredInTheOrderItsReadersSplitIt() {
        // After an activation the login screen holds the names; the splash and GCM read
        // userId#roleId#countryId#languageId#first#last#dealer.
        LoginActivity login = openLogin();
        // Sets the fields an activation would fill, then calls proceedToHome, so only the stored
        // order is tested; languageId comes out as 1 though it is not set here.
        login.userId = "12";
        login.roleId = 2;
        login.countryId = 3;
        login.firstName = "Bob";
        login.lastName = "Singh";
        login.dealerCode = "DLR2002";
        login.isAuthorized = true;
        login.proceedToHome();
        assertEquals("12#2#3#1#Bob#Singh#DLR2002", new AppPreferences(app).getUserInfo());
    }

    @Test
    public void rememberMeRefillsTheFieldsShowPasswordUnmasksAndClearEmpties() throws Exception {
        LoginActivity first = openLogin();
        // Remember-me starts checked, so the first sign-in stores the name and password that the
        // next screen refills.
        assertTrue(((CheckBox) first.findViewById(R.id.domain_select)).isChecked());
        type(first, "alice", "alice123");
        idleUntil("Home", () -> shadowOf(app).getNextStartedActivity() != null);

        LoginActivity login = openLogin();
        EditText password = login.findViewById(R.id.password);
        CheckBox show = login.findViewById(R.id.showPassword_select);
        assertEquals("alice", ((EditText) login.findViewById(R.id.userId)).getText().toString());
        assertEquals("alice123", password.getText().toString());
        // The password is masked by default, and show-password swaps the transformation off and
        // back on.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(true);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        CheckBox remember = login.findViewById(R.id.domain_select);
        remember.setChecked(false);
        show.setChecked(true);
        // Clear empties both fields and resets the boxes, remember-me back on and show-password
        // off, even after they were just set the other way.
        login.findViewById(R.id.clearButton).performClick();
        assertEquals("", ((EditText) login.findViewById(R.id.userId)).getText().toString());
        assertEquals("", password.getText().toString());
        assertTrue(remember.isChecked());
        assertFalse(show.isChecked());

        // Signing in with remember me off forgets the stored name and password.
        remember.setChecked(false);
        // Clear turned remember-me back on, so it is switched off again before this sign-in; the
        // next login screen then opens with an empty name.
        type(login, "bob", "bob123");
        idleUntil("Home", () -> shadowOf(app).getNextStartedActivity() != null);
        assertEquals("", ((EditText) openLogin().findViewById(R.id.userId)).getText().toString());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswerForAKnownAndAnUnknownAccount() throws Exception {
        LoginActivity login = openLogin();
        // Each entry holds a dealer number, an e-mail and the exact toast expected; the first two
        // accounts under the dealer get the sent message, and the third e-mail matches no account
        // under it.
        for (String[] entry : new String[][] {
                {"DLR1001", "alice@northfield-dealer.test", "Your Password Has Been Sent To alice@northfield-dealer.test"},
                {"DLR1001", "dave@northfield-dealer.test", "Your Password Has Been Sent To dave@northfield-dealer.test"},
                {"DLR1001", "bob@eastgate-dealer.test", "Dealer No And E-Mail Do Not Match Any Account."}}) {
            // Each round reopens the dialog, so the latest alert dialog is always the new one.
            login.findViewById(R.id.extraButton).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.et_dealerNo)).setText(entry[0]);
            ((EditText) dialog.findViewById(R.id.et_email)).setText(entry[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil("the answer", () -> entry[2].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void anExpiredLicenceShowsTheAlertAndLeavesWhileAFutureOrNoDateOpens() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar day = Calendar.getInstance();
        AppPreferences prefs = AppPreferences.getInstance(app); // where the splash and Home store it
        // An empty date opens with no alert, and so do today's date and a date 30 days ahead.
        prefs.setLicenseDate("");

        LoginActivity login = openLogin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        prefs.setLicenseDate(format.format(day.getTime()));
        openLogin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        day.add(Calendar.DAY_OF_MONTH, 30);
        prefs.setLicenseDate(format.format(day.getTime()));
        openLogin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Going back 31 days from today plus 30 gives yesterday, the date that shows the expiry
        // alert.
        day.add(Calendar.DAY_OF_MONTH, -31);
        prefs.setLicenseDate(format.format(day.getTime()));
        login = openLogin();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Licence Has Expired, Please Contact System Administrator!",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Confirming the alert finishes the screen and starts the splash with EXIT set to true.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity expired = login;
        idleUntil("the screen to leave", expired::isFinishing);
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashPageActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
    }
}
