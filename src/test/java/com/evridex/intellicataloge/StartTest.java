/*
 * Checks the app's start against a fresh local catalog server per test. The splash sends a device
 * with no licence to activation, shows a deactivation alert for a device id set before it starts,
 * and finishes at once when started with the EXIT extra. The activation tests click login with
 * empty, refused and unknown codes and wait for each toast, since the server answers
 * asynchronously.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import catalogserver.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: splash, version check, seed and licence request, then activation (jobs 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    @Test
    public void unlicensedDeviceIsSentToActivation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application is the manifest's application class, so IntelliApp's
        // start-up code has run.
        assertTrue(app instanceof IntelliApp);
        // No permission or device id is set, so the splash treats the device as unlicensed.
        Robolectric.buildActivity(SplashPageActivity.class).setup();
        Intent[] next = new Intent[1];
        idleUntil("the next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void deactivatedDeviceIsToldSoAndExitClosesTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With READ_PHONE_STATE granted the splash can read this device id, for which the
        // deactivation alert below is expected.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Robolectric.buildActivity(SplashPageActivity.class).setup();
        idleUntil("the deactivation alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Device Has Been deactivated, Please Contact System Administrator!",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        // A splash started with EXIT set to true finishes during setup.
        SplashPageActivity exiting = Robolectric.buildActivity(SplashPageActivity.class,
                new Intent(app, SplashPageActivity.class).putExtra("EXIT", true)).setup().get();
        assertTrue(exiting.isFinishing());
    }

    @Test
    public void activationIsRefused() throws Exception {
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Button login = screen.findViewById(R.id.button_login);

        // With all fields empty the refusal is immediate, so no waiting is needed.
        login.performClick();
        assertEquals("Please Enter Activation Code", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edittext_dealer_code)).setText("dlr1001");
        ((EditText) screen.findViewById(R.id.edittext_username)).setText("Ann");
        ((EditText) screen.findViewById(R.id.edittext_password)).setText("Lee");
        login.performClick();
        // The refusal is matched with contains, as its text holds more than these words;
        // String.valueOf keeps a null toast from throwing while waiting.
        idleUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Maximum Activations"));

        ((EditText) screen.findViewById(R.id.edittext_dealer_code)).setText("NOSUCH");
        login.performClick();
        idleUntil("the invalid-code message",
                () -> "Please Enter A Valid Activation Code.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
