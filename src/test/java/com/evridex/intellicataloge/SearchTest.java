/*
 * Exercises part search and its neighbours under Robolectric against a fresh CatalogServer: search
 * by vehicle, model and description with paged results, the users' rights on result rows, bar-code
 * scanning into three screens, voice search, price check, dealer inventory with its route map, and
 * the directions parser on its own. setUp resets the two static search filters to "-1" because
 * static fields outlive a single test. Screens come from a local open that first drains the main
 * looper, and views without ids are found through a recursive predicate search. Result rows are
 * built straight from adapters with no convertView, so each reflects current data.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import catalogserver.CatalogServer;

import com.evridex.utility.scanner.ZBarScannerActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.AddressInfo;
import unnamed.AppConstants;
import unnamed.DirectionsParser;
import unnamed.HttpFetcher;

/** Part search, scanning, voice search, price check, dealer inventory and the dealer route (jobs 26 to 30). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private CatalogServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // These filters are static, so a value left by an earlier test would narrow this one's
        // search; "-1" is also what the clear button restores, as the first test checks.
        PartSearchActivity.vehicleFilter = "-1";
        PartSearchActivity.modelFilter = "-1";
    }

    /** Lets the replies still on their way land here, so that none reaches the next test's screens. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Runs all work queued on the main looper so that replies meant for an earlier screen are
        // handled before the new one is created.
        shadowOf(Looper.getMainLooper()).idle();
        // The extras are copied onto an explicit intent for the screen, and setup() takes it
        // through create, start, resume and visible.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup().get();
    }

    private static void pick(Spinner spinner, int position) throws InterruptedException {
        // The selection the spinner reports after a new adapter is laid out comes first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        spinner.setSelection(position);
        // setSelection alone is not enough; the wait ensures the spinner really reports the new
        // position.
        idleUntil("the selection", () -> spinner.getSelectedItemPosition() == position);
        // Then runs whatever the new selection posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first view in the tree that passes the test (the buttons wired by android:onClick have no id). */
    private static View find(View root, Predicate<View> test) {
        // Pre-order depth-first: the root is tested before its children, and the first match in
        // child order is returned.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View button(Activity screen, String label) {
        // The label must match exactly, case included.
        return find(screen.getWindow().getDecorView(), v -> v instanceof Button && text(v).equals(label));
    }

    /** The part search screen as the home tile opens it, with the vehicles loaded. */
    private PartSearchActivity partSearch(String user) throws Exception {
        // Each call signs in afresh, so one test can hold screens for two different users.
        Intent session = AppTestSupport.signIn(server, user);
        PartSearchActivity screen = open(PartSearchActivity.class, new Intent().putExtra("UserID",
                session.getStringExtra("UserID")).putExtra("Page", "partsearch").putExtra("lngid", "1"));
        idleUntil("the vehicles", () -> screen.vehicleSpinner.getAdapter() != null
                && screen.vehicleSpinner.getAdapter().getCount() == 5);
        return screen;
    }

    private PartSearchResultActivity search(PartSearchActivity screen) throws Exception {
        // Clicking search starts the result screen, which is then built from the started intent.
        screen.findViewById(R.id.search_button).performClick();
        return open(PartSearchResultActivity.class, next(screen, PartSearchResultActivity.class));
    }

    @Test
    public void partSearchByVehicleModelAndDescription() throws Exception {
        PartSearchActivity screen = partSearch("alice");
        // The access request carries the language id given as "lngid" in the extras.
        assertEquals("1", PartSearchActivity._getAccessRequest(screen).getString("LngId"));
        assertEquals("Field Series", screen.vehicleAdapter.getItemAt(1).getText());
        pick(screen.vehicleSpinner, 1);
        // Choosing the first vehicle loads its models (3 entries); choosing a model then loads 14
        // part number suggestions.
        idleUntil("the models", () -> screen.modelSpinner.getAdapter().getCount() == 3);
        assertEquals("Field 105D", screen.modelAdapter.getItemAt(2).getText());
        pick(screen.modelSpinner, 1);
        idleUntil("the part number suggestions", () -> screen.partNoSuggestions.size() == 14);
        assertEquals("EN-1001", screen.partNoSuggestions.get(0));

        screen.descriptionField.setText("filter");
        idleUntil("the description suggestions", () -> screen.descriptionSuggestions.size() == 3);
        PartSearchResultActivity results = search(screen);
        // statusText is static on PartSearchResultActivity, so it is read from the class and holds
        // whatever the latest result screen set.
        assertEquals("(3)", text(PartSearchResultActivity.statusText));
        View row = results.adapter.getView(1, null, results.resultList);
        // The row's fields are looked up by raw numeric ids, so if those resources change in the
        // app these numbers must change too.
        assertEquals("EN-1002", text(row.findViewById(2131689675)));
        assertEquals("Fuel Filter", text(row.findViewById(2131689678)));
        assertEquals("$ 18.75", text(row.findViewById(2131689684)));
        assertEquals("$ 14.60", text(row.findViewById(2131690502)));
        assertEquals("Field 100S", text(row.findViewById(2131690418)));
        assertEquals(View.VISIBLE, row.findViewById(2131690162).getVisibility()); // alternates: info icon
        assertEquals(View.VISIBLE, row.findViewById(2131690163).getVisibility()); // history "U"
        // The info icon opens a dialog whose list holds the part's 2 alternates.
        row.findViewById(2131690162).performClick();
        idleUntil("the alternates", () -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());

        // Clear empties the fields and reloads the vehicles, none chosen; searching then asks for criteria.
        screen.partNoField.setText("EN");
        screen.findViewById(R.id.clear_button).performClick();
        // Joining both fields checks both are empty in a single assertion.
        assertEquals("", screen.partNoField.getText().toString() + screen.descriptionField.getText());
        idleUntil("the vehicles again", () -> screen.vehicleSpinner.getAdapter() == screen.vehicleAdapter
                && PartSearchActivity.vehicleFilter.equals("-1") && PartSearchActivity.modelFilter.equals("-1"));
        // With nothing entered, search shows an alert and starts no activity.
        screen.findViewById(R.id.search_button).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.search_criteria), text(alert.findViewById(android.R.id.message)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void resultPagesAndRowButtonsFollowTheUsersRights() throws Exception {
        PartSearchActivity screen = partSearch("alice");
        pick(screen.vehicleSpinner, 1); // Field Series: 26 places, pages of 10
        PartSearchResultActivity results = search(screen);
        assertEquals("(26)", text(PartSearchResultActivity.statusText));
        assertEquals(10, results.adapter.getCount());
        // Each scroll to the last row asks for one more page: 10, then 20, then 26 once the last 6
        // arrive.
        for (int expected : new int[] {20, 26}) {
            results.resultList.setSelection(results.adapter.getCount() - 1);
            idleUntil("page to " + expected, () -> results.adapter.getCount() == expected && !results.isLoading);
        }
        // A fourth scroll asks for a page beyond the 26 results; the screen is then left loading
        // with currentPage 0.
        results.resultList.setSelection(results.adapter.getCount() - 1);
        idleUntil("the empty page", () -> results.isLoading && results.currentPage == 0);
        // pageSize then reads "4", the number of page requests made: three filled and one empty.
        assertEquals("4", PartSearchActivity.pageSize);
        View row = results.adapter.getView(0, null, results.resultList);
        assertEquals(View.VISIBLE, row.findViewById(2131690161).getVisibility()); // order
        assertEquals(View.GONE, row.findViewById(2131690162).getVisibility()); // EN-1003 has no alternates

        // bob may neither order nor see prices.
        PartSearchActivity bobs = partSearch("bob");
        // Lower-case input still finds results, 8 of them.
        bobs.partNoField.setText("tr-2001");
        PartSearchResultActivity bobsResults = search(bobs);
        assertEquals("(8)", text(PartSearchResultActivity.statusText));
        View bobsRow = bobsResults.adapter.getView(0, null, bobsResults.resultList);
        // For this user the order button and both price fields are hidden.
        assertEquals(View.GONE, bobsRow.findViewById(2131690161).getVisibility());
        assertEquals(View.GONE, bobsRow.findViewById(2131689684).getVisibility());
        assertEquals(View.GONE, bobsRow.findViewById(2131690502).getVisibility());
    }

    /** A preview frame (NV21) showing the code as a Code 128 bar code. */
    private static byte[] frame(String code, int width, int height) {
        // Code128Writer scales the code to width by height; a true cell is a bar.
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, width, height);
        // NV21 is a full-size luma plane (width × height bytes) followed by interleaved chroma at
        // quarter size (width × height / 2 bytes): for 400 × 120 that is 48000 + 24000 = 72000
        // bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, which leaves the frame grey-scale; the luma plane is overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            // Bars become luma 0 (black), gaps 255 (white).
            for (int x = 0; x < width; x++) frame[y * width + x] = (byte) (bars.get(x, y) ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void scannedCodesFillTheSearchFields() throws Exception {
        PackageManager pm = app.getPackageManager();
        // With the camera feature declared, the scan button starts the scanner; the end of this
        // test shows what happens without it.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        PartSearchActivity screen = partSearch("alice");
        button(screen, "Scan").performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZBarScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0, scan.requestCode);
        ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, scan.intent).setup().get();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the frame's 400 × 120, so the camera parameters describe the
        // frame passed below.
        parameters.setPreviewSize(400, 120);
        camera.setParameters(parameters);
        scanner.onPreviewFrame(frame("EN-1004", 400, 120), camera);
        // A decoded frame finishes the scanner; its result code and intent are then handed back to
        // the search screen as the activity result.
        assertTrue(scanner.isFinishing());
        shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("EN-1004", screen.partNoField.getText().toString());

        InventoryView inventory = open(InventoryView.class, AppTestSupport.signIn(server, "alice"));
        inventory.findViewById(R.id.inventory_scan_button).performClick();
        ShadowActivity.IntentForResult inventoryScan = shadowOf(inventory).getNextStartedActivityForResult();
        // Here the result is built by hand with SCAN_RESULT instead of decoding a frame.
        shadowOf(inventory).receiveResult(inventoryScan.intent, Activity.RESULT_OK,
                new Intent().putExtra(ZBarScannerActivity.SCAN_RESULT, "TR-2003"));
        assertEquals("TR-2003", inventory.searchField.getText().toString());

        // The scanner finds no camera: price check shows its ERROR_INFO; no camera at all: the app's message.
        PriceCheck price = open(PriceCheck.class, new Intent().putExtra("UserID", "11"));
        button(price, "Scan").performClick();
        ShadowActivity.IntentForResult priceScan = shadowOf(price).getNextStartedActivityForResult();
        // The feature is removed only after the scan was started, so the scanner starts yet finds
        // no camera and returns the error that price check toasts.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        ZBarScannerActivity noCamera = Robolectric.buildActivity(ZBarScannerActivity.class, priceScan.intent).setup().get();
        shadowOf(price).receiveResult(priceScan.intent, shadowOf(noCamera).getResultCode(), shadowOf(noCamera).getResultIntent());
        assertEquals("Camera unavailable", ShadowToast.getTextOfLatestToast());
        // With no camera, price check refuses to start the scanner and shows its own toast layout
        // instead.
        button(price, "Scan").performClick();
        assertEquals(app.getString(R.string.errorcamera), text(ShadowToast.getLatestToast().getView().findViewById(R.id.text)));
        assertNull(shadowOf(price).getNextStartedActivityForResult());
    }

    @Test
    public void spokenPhraseShowsItsParts() throws Exception {
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "speech.test";
        recogniser.activityInfo.name = "Recogniser";
        // Registering an activity for ACTION_RECOGNIZE_SPEECH makes the speech intent resolvable,
        // so the speak button can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
        Intent session = AppTestSupport.signIn(server, "alice");
        VoiceActivity voice = open(VoiceActivity.class, new Intent().putExtra("UserID",
                session.getStringExtra("UserID")).putExtra("lngid", "1"));
        voice.findViewById(R.id.btn_speak).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(1234, speech.requestCode);
        // Two recognised phrases become two list entries; picking the first starts a search for
        // "oil filter".
        shadowOf(voice).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("oil filter", "oil filters"))));
        ListView phrases = voice.findViewById(R.id.list);
        assertEquals(2, phrases.getAdapter().getCount());
        phrases.performItemClick(phrases.getAdapter().getView(0, null, phrases), 0, 0);

        PartSearchResultActivity results = open(PartSearchResultActivity.class, next(voice, PartSearchResultActivity.class));
        // The result screen loads the spoken parts by itself, 8 of them, the last titled "Oil
        // Filter".
        idleUntil("the spoken parts", () -> results.adapter.getCount() == 8);
        assertEquals("(8)", text(PartSearchResultActivity.statusText));
        assertEquals("Oil Filter", results.adapter.getItemMap(7).get("title"));
    }

    @Test
    public void priceCheckShowsNameStockAndPrices() throws Exception {
        AppTestSupport.signIn(server, "alice");
        PriceCheck screen = open(PriceCheck.class, new Intent().putExtra("UserID", "11"));
        View go = button(screen, "Go");
        // Go with an empty field only toasts a prompt.
        go.performClick();
        assertEquals("Please Enter The Part Number", ShadowToast.getTextOfLatestToast());

        screen.partNoInput.setText("EN-100");
        // The "EN-100" prefix yields 5 suggestions.
        idleUntil("the suggestions", () -> screen.partNoInput.getAdapter() != null
                && screen.partNoInput.getAdapter().getCount() == 5);
        // Lower-case input still finds the part.
        screen.partNoInput.setText("en-1002");
        go.performClick();
        idleUntil("the price", () -> text(screen.nameText).equals("Fuel Filter"));
        assertEquals("Sold Out", text(screen.stockText));
        assertEquals("$ 18.75", text(screen.priceText));
        // The list holds 2 rows; row 1 is EN-1012, priced and in stock.
        assertEquals(2, screen.resultList.getAdapter().getCount());
        View alternate = screen.resultList.getAdapter().getView(1, null, screen.resultList);
        assertEquals("EN-1012", text(alternate.findViewById(R.id.stock_item_code)));
        assertEquals("$ 21.00", text(alternate.findViewById(R.id.stock_item_price)));
        assertEquals("In Stock", text(alternate.findViewById(R.id.stock_item_status)));

        screen.partNoInput.setText("XX-0000");
        go.performClick();
        // The expected toast text ends in a space and must match exactly.
        idleUntil("the unknown part", () -> "Part Not Found! ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dealerInventoryLeadsToTheDealersRoute() throws Exception {
        // Fine-location permission and a last known GPS fix give the inventory screen a position;
        // its latitude later comes back in the route intent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.1164);
        here.setLongitude(-88.2434);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        InventoryView screen = open(InventoryView.class, AppTestSupport.signIn(server, "alice"));
        // Both counts and the 7 dealer ids must arrive before the search can run.
        idleUntil("the counts and items", () -> text(screen.primaryCountText).equals("3") && screen.dealerIds.size() == 7);
        assertEquals("7", text(screen.secondaryCountText));

        screen.searchField.setText("filter");
        screen.findViewById(R.id.inventory_search_button).performClick();
        // Searching "filter" lists 4 dealers, and the contact fields show the first one.
        idleUntil("the dealers", () -> screen.dealerAdapter != null && screen.dealerAdapter.getCount() == 4);
        assertEquals("Riverside Implements", text(screen.contactNameText));
        assertEquals("Lena Ortiz", text(screen.contactDetailText));
        View nearest = screen.dealerAdapter.getView(0, null, screen.dealerList);
        assertEquals("Distance  : 47.0 Miles", text(nearest.findViewById(R.id.distance_text)));
        nearest.findViewById(R.id.dealer_call_icon).performClick();
        // The call icon starts an intent whose data is a tel: URI with the dealer's number.
        assertEquals("tel:5550303", shadowOf(screen).getNextStartedActivity().getData().toString());
        nearest.findViewById(R.id.email_icon).performClick();
        // The email icon starts an intent that wraps the mail intent under EXTRA_INTENT.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@riverside.test", mail.getData().getSchemeSpecificPart());
        nearest.findViewById(R.id.direction_icon).performClick();
        // The direction icon starts TrackerActivity with the current position as "current_lat1".
        Intent toRoute = next(screen, TrackerActivity.class);
        assertEquals(40.1164, toRoute.getDoubleExtra("current_lat1", 0), 1e-9);

        TrackerActivity route = open(TrackerActivity.class, toRoute);
        // The route is ready once its summary is visible and the map holds two markers.
        idleUntil("the route", () -> route.routeSummaryText.getVisibility() == View.VISIBLE
                && route.map.getMarkers().size() == 2);
        assertEquals("1 hour 37 mins  (  64.8 mi  )", text(route.routeSummaryText));
        View step = route.stepsListView.getAdapter().getView(1, null, route.stepsListView);
        // Only the first line of the step text is compared.
        assertEquals("Turn left and continue west", text(step.findViewById(R.id.html_text)).split("\n")[0]);
        List<LatLng> line = route.map.getPolylines().get(0).getPoints();
        // The polyline's last point has this longitude.
        assertEquals(-88.9937, line.get(line.size() - 1).longitude, 1e-5);

        // A picked suggestion searches its own part, whatever place it has in the filtered drop-down.
        AutoCompleteTextView input = screen.dealerInput;
        input.setText("TR");
        // "TR" narrows the suggestions to 2.
        idleUntil("the filtered suggestions", () -> input.getAdapter().getCount() == 2);
        input.showDropDown();
        // The drop-down lives in a window of its own; the latest window the window manager holds
        // contains its ListView.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        ListView dropDown = (ListView) find(windows.get(windows.size() - 1), v -> v instanceof ListView);
        // Position 1 of the filtered drop-down fills in TR-2003, and the search then finds exactly
        // one dealer.
        dropDown.performItemClick(dropDown.getAdapter().getView(1, null, dropDown), 1, 1);
        assertEquals("TR-2003 Bearing 6205", input.getText().toString());
        screen.findViewById(R.id.inventory_search_button).performClick();
        idleUntil("the bearing's dealer", () -> screen.dealerAdapter.getCount() == 1
                && text(screen.contactNameText).equals("Eastgate Farm Supply"));
    }

    @Test
    public void directionsFromTheCoordinates() throws Exception {
        // Origin 40.0,-89.0 and destination 40.5,-88.5 go into the query string of the app's
        // directions URL.
        JSONObject reply = new JSONObject(new HttpFetcher().fetchUrl(AppConstants.directionsUrl
                + "?origin=40.0,-89.0&destination=40.5,-88.5&sensor=false"));
        List<List<HashMap<String, String>>> paths = new DirectionsParser().parseRoutes(reply);
        assertEquals(1, paths.size());
        HashMap<String, String> first = paths.get(0).get(0), last = paths.get(0).get(paths.get(0).size() - 1);
        // The single route's points start and end exactly at the two given coordinates.
        assertEquals("40.0,-89.0|40.5,-88.5", first.get("lat") + "," + first.get("lng") + "|" + last.get("lat")
                + "," + last.get("lng"));
        List<AddressInfo> steps = DirectionsParser.parseSteps(reply);
        assertEquals("Head <b>north</b>", steps.get(0).getAddress());
        assertEquals("34.5 mi", steps.get(0).getEmail()); // half a degree of latitude
        assertTrue(steps.get(1).getAddress().startsWith("Turn <b>right</b> and continue <b>east</b>"));
        // The second step's distance is read through getName, while the first step's was read
        // through getEmail.
        assertEquals("60.8 mi", steps.get(1).getName());

        // No path between a point and itself: the app says so.
        Intent same = new Intent().putExtra("lat1", 40.0).putExtra("lng1", -89.0).putExtra("dealer_name", "Here")
                .putExtra("current_lat1", 40.0).putExtra("current_lng1", -89.0);
        // Origin and destination are the same point, so the screen shows its no-path toast.
        open(TrackerActivity.class, same);
        idleUntil("the no-path message", () -> "There is no path available between origin and destination !!!"
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
