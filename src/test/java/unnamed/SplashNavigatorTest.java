/*
 * Checks where the splash screen sends the user for each combination of device count,
 * authorisation status and approval status, and that a stored session is passed on to the home
 * screen. route sets those three fields on one splash activity, runs a SplashNavigator
 * synchronously and returns the activity it started. Only a count of 1 with authorisation 0 and
 * approval 1 leaves activation; it goes to login without a session and to home once one is saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evridex.intellicataloge.AuthenticationActivity;
import com.evridex.intellicataloge.HomeActivity;
import com.evridex.intellicataloge.LoginActivity;
import com.evridex.intellicataloge.SplashPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where the splash goes for each device state, and the session a signed-in device resumes with. */
@RunWith(RobolectricTestRunner.class)
public class SplashNavigatorTest {

    /**
     * Runs the navigator on the test thread with a handler built around a fixed response;
     * getNextStartedActivity pops the launch, so each call returns only its own.
     */
    private static Intent route(SplashPageActivity splash, int count, int auth, int approval) {
        splash.deviceCount = count;
        splash.authStatus = auth;
        splash.approvalStatus = approval;
        new SplashNavigator(new SplashResponseHandler(splash, new ApiResponse(false, "", "[]"), 35)).run();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void routesByDeviceStateAndResumesTheStoredSession() {
        // Only create is run, with EXIT set; every route below is then driven by hand through the
        // same activity.
        SplashPageActivity splash = Robolectric.buildActivity(SplashPageActivity.class,
                new Intent().putExtra("EXIT", true)).create().get();

        // A count of 0, an authorisation status of 1 or an approval status of 0 each send the user
        // to activation.
        assertEquals(AuthenticationActivity.class.getName(), route(splash, 0, 0, 1).getComponent().getClassName());
        assertEquals(AuthenticationActivity.class.getName(), route(splash, 1, 1, 1).getComponent().getClassName());
        assertEquals(AuthenticationActivity.class.getName(), route(splash, 1, 0, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), route(splash, 1, 0, 1).getComponent().getClassName());

        // Argument order as the extras below map it: user id, language id, role id, country id,
        // first name, last name, dealer code.
        new AppPreferences(splash).saveUserSession("7", "2", "3", "91", "Ann", "Lee", "DLR1001");
        // The same state that led to login now opens home, because a session is stored.
        Intent home = route(splash, 1, 0, 1);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("7", home.getStringExtra("UserID"));
        assertEquals(3, home.getIntExtra("RoleId", 0));
        assertEquals(91, home.getIntExtra("CountryId", 0));
        assertEquals("Ann", home.getStringExtra("Fname"));
        assertEquals("Lee", home.getStringExtra("Lname"));
        assertEquals("DLR1001", home.getStringExtra("dealerCode"));
        assertEquals("2", home.getStringExtra("lngid"));
    }
}
