/*
 * Drives the settings, password, country, profile picture, feedback, offers and push-notification
 * screens under Robolectric against a local catalog server that each test starts in setUp and
 * stops in tearDown. Each test signs a user in with AppTestSupport.signIn, builds the screen from
 * the returned Intent, clicks views or calls handlers directly, then checks the next started
 * activity, toasts, dialogs, stored preferences and the server's JSON data. Server replies arrive
 * asynchronously, so results are awaited with idleUntil on a named condition; a plain main-looper
 * idle is used where only posted main-thread callbacks must run.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.AppPreferences;

/** Settings, password, country, profile picture, feedback, offers and push messages (jobs 10 to 16). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Replaced for every test, so changes one test makes to server data, such as a new password or
     * a deactivated device, never reach the next.
     */
    private CatalogServer server;
    /**
     * Its shadow records the activities started through it and the permissions granted, which the
     * tests read and set.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls see successive
     * launches; if nothing was started the null result fails the test with a NullPointerException.
     */
    private static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndDeactivationWipesTheDevice() throws Exception {
        // Another user's settings screen hides the feedback row that is visible for the user
        // signed in below; the test checks only that difference.
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class, AppTestSupport.signIn(server, "bob")).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.settingFeedbackLayout).getVisibility());

        // The deactivation step reads the device id, which needs READ_PHONE_STATE; the same id is
        // later looked for in the server's deactivatedDevices list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("351756051523999");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, AppTestSupport.signIn(server, "alice")).setup().get();
        // The row ids don't match their targets: the about row opens the password screen and the
        // feedback row opens the country screen, as the asserts record.
        screen.findViewById(R.id.settingAboutLayout).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), started(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.settingFeedbackLayout).getVisibility());
        screen.findViewById(R.id.settingFeedbackLayout).performClick();
        assertEquals(ChangeCountryActivity.class.getName(), started(screen));
        // The click handler is called directly with a null View, and must produce the store link
        // intent without using it.
        screen.performRateApp(null);
        assertEquals("market://details?id=com.example.partsapp", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.findViewById(R.id.settingCheckForUpdatesLayout).performClick();
        // The first confirmation is answered yes, which only closes the dialog; the stored user
        // info still starts with user id 11, so nothing was wiped.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.yesButton).performClick();
        assertFalse(choice.isShowing());
        // getUserInfo is a string of fields joined by '#', whose first field is the user id.
        assertEquals("11", new AppPreferences(app).getUserInfo().split("#")[0]);
        screen.findViewById(R.id.settingCheckForUpdatesLayout).performClick();
        // Answering no is what deactivates the device; the test then waits for the activation
        // screen because the server call completes asynchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        idleUntil("the activation screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(AuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
        // After the wipe every field is empty, so only the six '#' separators remain.
        assertEquals("######", new AppPreferences(app).getUserInfo());
        assertTrue(server.data.getJSONArray("deactivatedDevices").toString().contains("351756051523999"));
    }

    @Test
    public void passwordChangeIsCheckedByTheServerAndTheNewOneIsKept() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                AppTestSupport.signIn(server, "alice")).setup().get();
        // A wrong old password is refused by the server, so the test has to wait for the toast.
        submitPasswords(screen, "wrong", "alice456", "alice456");
        idleUntil("the refusal", () -> "Old Password Is Incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // The mismatch toast is already shown without idling, and the first user record, whose
        // password is the one used to sign in, still holds the old value.
        submitPasswords(screen, "alice123", "alice456", "alice789");
        assertEquals("New Password And Confirm Password  are Not Same.", ShadowToast.getTextOfLatestToast());
        assertEquals("alice123", server.data.getJSONArray("users").getJSONObject(0).getString("password"));
        submitPasswords(screen, "alice123", "alice456", "alice456");
        // The screen finishes only after the server accepts the change, which then opens the login
        // screen.
        idleUntil("the change", screen::isFinishing);
        assertEquals("Password Changed Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertEquals("alice456", server.data.getJSONArray("users").getJSONObject(0).getString("password"));
    }

    /**
     * The three fields must hold their values before the click, since the submit handler reads
     * them when clicked.
     */
    private static void submitPasswords(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        screen.oldPasswordField.setText(old);
        screen.newPasswordField.setText(fresh);
        screen.confirmPasswordField.setText(confirm);
        screen.findViewById(R.id.submitButton12).performClick();
    }

    @Test
    public void countryPickedFromTheServerListChangesTheCurrency() throws Exception {
        ChangeCountryActivity screen = Robolectric.buildActivity(ChangeCountryActivity.class,
                AppTestSupport.signIn(server, "alice")).setup().get();
        // The spinner gets an adapter only once the server's country list has arrived.
        idleUntil("the country list", () -> screen.countrySpinner.getAdapter() != null);
        // This extra idle runs callbacks posted after the adapter was set, such as the spinner's
        // first selection event; the null toast below shows that event changed nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Current Country :United States", screen.countryLabel.getText().toString());
        assertEquals(3, screen.countrySpinner.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Picking entry 1 of the three makes the screen switch country, which must update both the
        // in-memory AppConfig and the stored currency to agree.
        screen.countrySpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Country Has Been Changed to India", ShadowToast.getTextOfLatestToast());
        assertEquals("Rs", AppConfig.getInstance().currencySymbol);
        assertEquals("Rs", new AppPreferences(app).getCurrency());
        assertEquals(2, AppConfig.getInstance().countryId.intValue());
    }

    @Test
    public void cameraPictureIsShownUprightAndSaved() throws Exception {
        UserProfile screen = Robolectric.buildActivity(UserProfile.class, AppTestSupport.signIn(server, "alice")).setup().get();
        // The handler is called with a null View; item 0 of the chooser dialog it opens starts the
        // camera.
        screen.performCaptuerImage(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // No camera app runs, so the test writes the photo itself to the output file the camera
        // intent names.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A landscape 800x600 picture is shown as 150x200 below, so the screen turns it upright
        // and scales it down.
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(shot));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgView)).getDrawable()).getBitmap();
        assertEquals(150, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Exactly one file is kept under the picture folder on external storage, and the temporary
        // shot is deleted.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Phoenix/default").list().length);
        assertFalse(shot.exists());
    }

    @Test
    public void feedbackGetsSubCategoriesAttachesAPictureAndMailsTheAdmin() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, AppTestSupport.signIn(server, "alice")).setup().get();
        // Waits for isBusy to become true, the point the test takes as the user details being
        // loaded.
        idleUntil("the user details", () -> screen.isBusy);
        // Choosing category 1 makes the screen fetch its subcategories from the server; the list
        // holds a placeholder entry plus three names, hence size 4.
        screen.categorySpinner.setSelection(1);
        idleUntil("the sub-categories", () -> screen.itemList.size() == 4);
        assertEquals("[Select SubCategory, Catalogue Content, Price Information, Part Availability]", screen.itemList.toString());
        // Entry 2 is Price Information, which the mail body must name below.
        screen.itemSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        // The handler is called with a null View; chooser item 0 starts the camera, writing to
        // screen.imagePath.
        screen.perfromAttechment(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(screen.imagePath));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // After the camera result the screen hands the same path to the image editor under
        // FILE_PATH.
        Intent editor = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(screen.imagePath, editor.getStringExtra("FILE_PATH"));

        // titleText takes the phone number and messageText the feedback title, as the body asserts
        // below show; the field names don't match their labels.
        screen.titleText.setText("555-0100");
        screen.messageText.setText("Wrong picture");
        screen.detailsField.setText("Figure F-001 shows the clutch");
        screen.agreeCheckBox.setChecked(true);
        // The attachImage view acts as the send button here: its click starts a chooser whose
        // EXTRA_INTENT holds the ACTION_SEND mail.
        screen.findViewById(R.id.attachImage).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@catalogue.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("alice@northfield-dealer.test", mail.getStringArrayExtra(Intent.EXTRA_CC)[0]);
        assertEquals("Feedback No.: 1800-555-0142", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The attachment is the edited picture's path turned into a file URI.
        assertEquals(Uri.fromFile(new File(editor.getStringExtra("FILE_PATH"))), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("Phone No : 555-0100") && body.contains("FeedBack Title : Wrong picture")
                && body.contains("Category : Information") && body.contains("Sub Category : Price Information"));
        // Sending clears the message field.
        assertEquals("", screen.messageText.getText().toString());

        screen.messageText.setText("Second thought");
        // Clicking submitFeedback resets the form: the message is cleared and the image preview
        // hidden.
        screen.findViewById(R.id.submitFeedback).performClick();
        assertEquals("", screen.messageText.getText().toString());
        assertEquals(View.GONE, screen.imagePreview.getVisibility());
    }

    @Test
    public void offersDealerInformationAndRatingOpen() throws Exception {
        Intent extras = AppTestSupport.signIn(server, "alice");
        // Resumed but not laid out: the offer pictures are addresses on the internet that the rows would fetch.
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, extras).create().start().resume().get();
        // The count label and the list both report the five offers the server returned.
        assertEquals("Offer (5)", ((TextView) offers.findViewById(R.id.count_text)).getText().toString());
        assertEquals(5, ((ListView) offers.findViewById(R.id.offer_list)).getAdapter().getCount());
        DealerInformationActivity dealer = Robolectric.buildActivity(DealerInformationActivity.class, extras).setup().get();
        // The dealer information screen starts the order screen as soon as it is set up.
        assertEquals(ManageOrders.class.getName(), started(dealer));
        assertFalse(Robolectric.buildActivity(Rating.class, extras).setup().get().isFinishing());
    }

    @Test
    public void pushMessageOpensThePageItNames() throws Exception {
        // Signing in stores the session that the notification intents read; the returned Intent
        // isn't needed.
        AppTestSupport.signIn(server, "alice");
        // Page 3 opens the category screen; lastOf picks the activity opened on top of the
        // notification's back stack.
        assertEquals(CategoryActivity.class.getName(), lastOf(push("3", null)).getComponent().getClassName());
        Intent home = lastOf(push("1", null));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries the stored session's user id and role.
        assertEquals("11", home.getStringExtra("UserID"));
        assertEquals(1, home.getIntExtra("RoleId", 0));
        assertEquals("http://parts.example.test/offers", lastOf(push("10", "parts.example.test/offers")).getDataString());
        // Page 0 gives a notification with no content intent.
        assertNull(push("0", null).contentIntent);
        // With the user hint set, page 7 leads to the splash screen.
        new AppPreferences(app).setUserHint(true);
        assertEquals(SplashPageActivity.class.getName(), lastOf(push("7", null)).getComponent().getClassName());
        // With every session field empty, page 4 leads to the login screen.
        new AppPreferences(app).saveUserSession("", "", "", "", "", "", "");
        assertEquals(LoginActivity.class.getName(), lastOf(push("4", null)).getComponent().getClassName());
    }

    /**
     * Cancels every notification first so get(0) is the one this message raised; the service is
     * created directly and onMessageReceived runs on the test thread, so the notification exists
     * when it returns. link may be null.
     */
    private Notification push(String page, String link) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Bundle data = new Bundle();
        data.putString("message", "New parts are listed");
        data.putString("title", "Catalogue");
        data.putString("page", page);
        data.putString("link", link);
        Robolectric.buildService(GCMIntentService.class).create().get().onMessageReceived("sender", data);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New parts are listed", shadowOf(shown).getContentText());
        return shown;
    }

    /**
     * The content PendingIntent was built from several intents; the last saved one is the activity
     * opened on top.
     */
    private static Intent lastOf(Notification shown) {
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }
}
