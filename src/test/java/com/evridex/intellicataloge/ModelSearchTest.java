/*
 * Drives the catalogue app's model search, VIN search, part applicability and literature screens
 * under Robolectric, against a CatalogServer started before each test and handed to
 * AppTestSupport.finish after it. Each test opens a screen, fills inputs or picks spinner
 * positions, and clicks buttons. It then checks counts, toasts and the extras of the intent the
 * screen started, often opening the next screen from that intent to go on. Asynchronous results
 * are awaited through idleUntil conditions on shown text, adapters or fields. Speech and barcode
 * results are fed back with receiveResult on the intent captured from the started activity.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.open;
import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Model search and aggregates, VIN search, part applicability and literature (jobs 22 to 25). */
@RunWith(RobolectricTestRunner.class)
public class ModelSearchTest {
    /**
     * A new server for each test, because setUp runs before every test method.
     */
    private CatalogServer server;
    private Application app;
    /**
     * Intent returned by signing in as "alice". Screens opened directly in these tests use it, or
     * a copy with extra extras.
     */
    private Intent session;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        session = AppTestSupport.signIn(server, "alice");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    /**
     * Selects a spinner position, waits on the idleUntil condition for getSelectedItemPosition,
     * then idles the main looper so the selection listener's posted work runs before the caller
     * continues.
     */
    private static void pick(Spinner spinner, int position) throws InterruptedException {
        spinner.setSelection(position);
        idleUntil("the selection", () -> spinner.getSelectedItemPosition() == position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Stands in for a row tap: it builds the row view from the adapter and fires performItemClick,
     * passing position both as the position and as the id.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the model search with the session and sets the match mode by spinner position (0, 1, 2
     * are Contains, Begins With, Ends With, per the counts comment below). It types the query and
     * presses search. Results show later, so callers wait on emptyText.
     */
    private ModalSearch modelSearch(String query, int mode) throws InterruptedException {
        ModalSearch screen = open(ModalSearch.class, session);
        pick(screen.filterSpinner, mode);
        screen.searchInput.setText(query);
        screen.findViewById(R.id.btn_search).performClick();
        return screen;
    }

    @Test
    public void modelSearchTypedAndSpokenLeadsToAggregatesAndAssemblies() throws Exception {
        // Registers a fake activity for ACTION_RECOGNIZE_SPEECH so the package manager resolves a
        // recogniser. matchModesOfTheModelSearch runs without this and expects the mic disabled.
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "speech.test";
        recogniser.activityInfo.name = "Recogniser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
        // Query "shuttle" in mode 1 (Begins With) finds two models, shown as "(2)" in emptyText.
        ModalSearch screen = modelSearch("shuttle", 1);
        idleUntil("the models", () -> screen.emptyText.getText().toString().equals("(2)"));

        screen.findViewById(R.id.img_mic).performClick();
        ShadowActivity.IntentForResult voice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        // Takes the same start off the plain started-activity queue as well, so it does not linger
        // there for later checks.
        shadowOf(screen).getNextStartedActivity();
        // Returns two spoken candidates, which the screen lists as rows; "car go" lands at
        // position 1.
        shadowOf(screen).receiveResult(voice.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("cargo", "car go"))));
        assertEquals("car go", screen.resultList.getAdapter().getItem(1));
        // Tapping the first candidate copies "cargo" into the search box and searches. The list's
        // adapter then switches from candidate strings to a ModelAdapter.
        tapRow(screen.resultList, 0);
        assertEquals("cargo", screen.searchInput.getText().toString());
        idleUntil("the spoken model", () -> screen.resultList.getAdapter() instanceof unnamed.ModelAdapter);
        assertEquals("(2)", screen.emptyText.getText().toString());

        // Row 1 of the "cargo" results is Cargo 205D. Clicking the row view itself starts the
        // aggregates screen with ModelID 46 and longID 1.
        View row = screen.resultList.getAdapter().getView(1, null, screen.resultList);
        assertEquals("Cargo 205D", ((TextView) row.findViewById(R.id.model_code)).getText().toString());
        row.performClick();
        Intent toAggregates = next(screen, Agreegrate.class);
        assertEquals(46, toAggregates.getIntExtra("ModelID", 0));
        assertEquals(1, toAggregates.getIntExtra("longID", 0));

        // Three aggregates load under the Cargo Series header. The one at position 2 leads to the
        // assembly list with CID 4, AgggrerateID 53 and lngid "1".
        Agreegrate aggregates = open(Agreegrate.class, toAggregates);
        idleUntil("the aggregates", () -> aggregates.headerText.getText().toString().equals("(3)"));
        assertEquals("Cargo Series", text(aggregates, R.id.text_agregate_header_val));
        aggregates.aggregateListView.getAdapter().getView(2, null, aggregates.aggregateListView).performClick();
        Intent toAssemblies = next(aggregates, CategoryActivity.class);
        assertEquals(4, toAssemblies.getIntExtra("CID", 0));
        assertEquals(53, toAssemblies.getIntExtra("AgggrerateID", 0));
        assertEquals("1", toAssemblies.getStringExtra("lngid"));
        CategoryActivity assemblies = open(CategoryActivity.class, toAssemblies);
        // filteredItems is static, so the count is read off the class; one assembly remains for
        // this aggregate.
        idleUntil("the assemblies", () -> CategoryActivity.filteredItems.size() == 1);
        tapRow(assemblies.findViewById(R.id.listView_catalog), 0);
        // KeyPath is a ">>"-joined trail whose fifth segment (index 4) names the tapped assembly,
        // here Lift Pump.
        assertEquals("Lift Pump", next(assemblies, HotsPotActivity.class).getStringExtra("KeyPath").split(">>")[4]);
    }

    @Test
    public void matchModesOfTheModelSearch() throws Exception {
        // Expected counts by mode index for query "s": five models contain it, two begin with it,
        // four end with it.
        String[] counts = {"(5)", "(2)", "(4)"}; // Contains, Begins With, Ends With "s"
        for (int mode = 0; mode < 3; mode++) {
            ModalSearch screen = modelSearch("s", mode);
            assertFalse(screen.micButton.isEnabled()); // no speech recogniser on this device
            // Copied into a local that never changes so the lambda can capture it, since mode
            // changes each pass.
            String expected = counts[mode];
            idleUntil("the models", () -> screen.emptyText.getText().toString().equals(expected));
        }
        // Ends With "ield" matches no model, which the screen reports by toast instead of a count.
        modelSearch("ield", 2);
        idleUntil("the empty search", () -> "No Model Found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Declares a camera before opening the VIN screen with Page "vin", so the scan buttons can
     * start the scanner. vinValidation turns the feature off again to check the opposite.
     */
    private VinSrchActivity vinSearch() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        return open(VinSrchActivity.class, new Intent(session).putExtra("Page", "vin"));
    }

    /**
     * Clicks the second child of the field's parent layout, which is the field's scan button. It
     * checks that this started the ZBar scanner for a result, then hands back code as SCAN_RESULT,
     * which the screen writes into that field.
     */
    private static void scan(VinSrchActivity screen, View field, String code) {
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.evridex.utility.scanner.ZBarScannerActivity.class.getName(),
                scanner.intent.getComponent().getClassName());
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    @Test
    public void vinScannedLeadsToVehicleAggregatesAssembliesAndHotspot() throws Exception {
        VinSrchActivity screen = vinSearch();
        // This VIN and engine number belong to the same vehicle in the server data, so validation
        // passes and the result screen starts.
        scan(screen, screen.vinEditText, "NFT125D22B000288");
        scan(screen, screen.engineEditText, "E60-220288");
        assertEquals("E60-220288", screen.engineEditText.getText().toString());
        screen.findViewById(R.id.validateButton).performClick();
        // The result screen shows the vehicle description, the series>>model path, the production
        // date and a loaded image.
        VinSrchResltActivity vehicle = open(VinSrchResltActivity.class, next(screen, VinSrchResltActivity.class));
        assertEquals("Orchard 125D 4WD, 60 hp", text(vehicle, R.id.txtViewTv));
        assertEquals("Orchard Series>>Orchard 125D", text(vehicle, R.id.imgSrcPath));
        assertEquals("2022-11-02", text(vehicle, R.id.txtProdDate));
        assertNotNull(((android.widget.ImageView) vehicle.findViewById(R.id.testImg)).getDrawable());

        vehicle.findViewById(R.id.btnVinCat).performClick();
        VinSrchResltCategoryActivity levels = open(VinSrchResltCategoryActivity.class,
                next(vehicle, VinSrchResltCategoryActivity.class));
        // The levels screen first lists three aggregates. Tapping position 2 drills down to its
        // assemblies, where lastLevelFlag "1" marks the bottom level, one item remains and the
        // title reads "(1)".
        idleUntil("the aggregates", () -> levels.titleView.getText().toString().equals("(3)"));
        ListView list = levels.findViewById(R.id.category_listview);
        tapRow(list, 2);
        idleUntil("the assemblies", () -> "1".equals(levels.lastLevelFlag) && levels.items.size() == 1
                && "(1)".equals(levels.titleView.getText().toString()));
        assertEquals("F-018", levels.items.get(0).get("FigNo"));
        // Tapping the single assembly, figure F-018, starts the hotspot screen for category id
        // "36".
        tapRow((ListView) levels.findViewById(R.id.category_listview), 0);
        Intent toHotspot = next(levels, HotsPotActivity.class);
        assertEquals("36", toHotspot.getStringExtra("categoryID"));
        HotsPotActivity figure = open(HotsPotActivity.class, toHotspot);
        // sourceBitmap is set once the figure picture has loaded; the part list button is pressed
        // only after that.
        idleUntil("the figure picture", () -> figure.sourceBitmap != null);
        figure.findViewById(R.id.hotspot_part_list_button).performClick();
        PartListActivity partView = open(PartListActivity.class, next(figure, PartListActivity.class));
        assertEquals("Lift Pump", text(partView, R.id.modelText));
    }

    @Test
    public void vinValidation() throws Exception {
        VinSrchActivity screen = vinSearch();
        // Checks come in order: empty VIN, then empty engine number, then a server lookup. The
        // first two toast at once, so plain asserts follow; the lookup toasts later, so idleUntil
        // follows.
        View validate = screen.findViewById(R.id.validateButton);
        validate.performClick();
        assertEquals("Please enter the VIN number", ShadowToast.getTextOfLatestToast());
        screen.vinEditText.setText("NFT100S21A000147");
        validate.performClick();
        assertEquals("Please enter the engine number", ShadowToast.getTextOfLatestToast());
        screen.engineEditText.setText("E70-230391"); // another vehicle's engine
        validate.performClick();
        idleUntil("the invalid VIN", () -> "Please Enter A Valid Vin Number".equals(ShadowToast.getTextOfLatestToast()));
        // Clears toasts so the next wait cannot be met by the identical toast from the previous
        // attempt.
        ShadowToast.reset();
        screen.vinEditText.setText("XX000");
        screen.engineEditText.setText("E45-210147");
        validate.performClick();
        idleUntil("the unknown VIN", () -> "Please Enter A Valid Vin Number".equals(ShadowToast.getTextOfLatestToast()));
        // Neither rejected attempt started the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With no camera feature the scan button starts nothing for a result.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        ((ViewGroup) screen.vinEditText.getParent()).getChildAt(1).performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    /**
     * Uses the title-bar search that BaseActivity provides. The search button opens the box, and
     * the options button sends the typed part number, upper-cased, as Partno to the applicability
     * screen. That screen is then built from the intent.
     */
    private PartApplicableResult applicability(String partNo) throws InterruptedException {
        BaseActivity screen = open(ModalSearch.class, session); // the title search box of every screen
        screen.searchButton.performClick();
        screen.searchInput.setText(partNo);
        screen.optionsButton.performClick();
        Intent toResult = next(screen, PartApplicableResult.class);
        assertEquals(partNo.toUpperCase(), toResult.getStringExtra("Partno"));
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // returning it.
        return Robolectric.buildActivity(PartApplicableResult.class, toResult).setup().get();
    }

    @Test
    public void partApplicabilityIsPagedToTheEnd() throws Exception {
        // Lower-case input goes out upper-cased as EN-10, as the header text confirms.
        PartApplicableResult result = applicability("en-10");
        ExpandableListView list = result.resultsList;
        // The first pages fill six groups, and the loading footer is gone again before the test
        // scrolls.
        idleUntil("the pages that fill the screen", () -> list.getExpandableListAdapter().getGroupCount() == 6
                && list.getFooterViewsCount() == 0);
        // Selecting the last row scrolls to the end, which asks for the next page.
        list.setSelection(list.getCount() - 1);
        // The empty page after the last removes the footer and leaves the gate closed.
        idleUntil("the end", () -> PartApplicableResult.isLoading && list.getFooterViewsCount() == 0);
        assertEquals("(6) Records Found for \"EN-10\"", result.emptyMessageText.getText().toString());
        // Group 0's header counts the vehicles the part fits: "8 Variants".
        assertEquals("8 Variants", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.vehicles)).getText().toString());
    }

    @Test
    public void partThatFitsNothingClosesTheScreen() throws Exception {
        // A part that fits no vehicle makes the screen toast and finish itself.
        PartApplicableResult result = applicability("EN-1014");
        idleUntil("the close", result::isFinishing);
        assertEquals("No information at the moment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void literatureSearchSortAndApplicability() throws Exception {
        // Mode 0 (Contains) with "series" finds four documents, with Cargo Series Parts Price List
        // first before any sort.
        Literatuer screen = open(Literatuer.class, session);
        pick(screen.filterSpinner, 0);
        screen.searchInput.setText("series");
        screen.findViewById(R.id.search_button).performClick();
        idleUntil("the documents", () -> text(screen, R.id.item_count).equals("( 4 items )"));
        assertEquals("Cargo Series Parts Price List", screen.itemStore.getChildren().get(0).name);

        pick(screen.sortSpinner, 2); // Size Descending
        // After the sort the largest document, Field Series Operator Manual, is first; its row
        // shows 2.3 MB and PDF.
        idleUntil("the sort", () -> screen.itemStore.getChildren().get(0).name.equals("Field Series Operator Manual"));
        View row = screen.resultList.getAdapter().getView(0, null, screen.resultList);
        assertEquals("2.3 MB", ((TextView) row.findViewById(R.id.submitted_for)).getText().toString());
        assertEquals("PDF", ((TextView) row.findViewById(R.id.catalog_model_code2)).getText().toString());

        // The document icon opens the models the document applies to, two here, with the
        // document's name in brackets.
        row.findViewById(R.id.doc_icon).performClick();
        Applicability models = open(Applicability.class, next(screen, Applicability.class));
        assertEquals("( 2 items )", text(models, R.id.textApplicabilityListHeader));
        assertEquals("(Field Series Operator Manual)", text(models, R.id.text_discussion_description));
    }

    @Test
    public void literatureMatchModes() throws Exception {
        // Parallel arrays: query i runs in modes[i] and expects counts[i]. A null count means
        // nothing matches, which the screen reports by toast.
        String[] queries = {"manual", "orchard", "guide", "series"};
        String[] counts = {"( 3 items )", "( 1 items )", "( 1 items )", null};
        int[] modes = {0, 1, 2, 1};
        for (int i = 0; i < queries.length; i++) {
            Literatuer screen = open(Literatuer.class, session);
            pick(screen.filterSpinner, modes[i]);
            screen.searchInput.setText(queries[i]);
            screen.findViewById(R.id.search_button).performClick();
            // A capturable copy for the lambda, as in matchModesOfTheModelSearch.
            String expected = counts[i];
            if (expected != null) {
                idleUntil(queries[i], () -> text(screen, R.id.item_count).equals(expected));
            } else {
                idleUntil("nothing found", () -> "Search Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }
}
