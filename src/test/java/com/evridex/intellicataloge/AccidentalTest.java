/*
 * Drives the accidental-damage flow under Robolectric against a catalog server started before each
 * test and finished after it. The first test walks the category list from vehicle type through
 * series to model and uses the breadcrumb popup to step back. It then marks damage on the canvas
 * and orders, favourites and opens the assembly that marking picks, checking the cart database and
 * the parts screen. The second test checks which assemblies marked points pick on two views, and
 * that this user's rights hide the ordering buttons. The helpers poll with idleUntil because the
 * screens fill from server replies.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.open;
import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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

import unnamed.CatalogItem;
import unnamed.DialogHelper;
import unnamed.ItemDatabase;

/** Accidental-damage ordering (job 39): the vehicle, the damage marked on its views, its assemblies and their parts. */
@RunWith(RobolectricTestRunner.class)
public class AccidentalTest {
    /**
     * A new server is started in setUp for each test and passed to AppTestSupport.finish in
     * tearDown.
     */
    private CatalogServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    private static void tapRow(ListView list, int position) {
        // Builds a fresh row view from the adapter and passes the position as both position and
        // id, so the list's click listener sees the row a user would tap without any layout pass.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the vehicle list shows these titles, in this order. */
    private static void rows(String what, String... titles) throws InterruptedException {
        // Reads the activity's static filteredItems rather than the adapter, and list equality
        // needs the same count and order: after tapping Tractors, only exactly Field Series then
        // Orchard Series passes.
        idleUntil(what, () -> {
            List<String> shown = new ArrayList<>();
            for (HashMap<String, String> row : AccidentalCategoryActivity.filteredItems) shown.add(row.get("title"));
            return shown.equals(Arrays.asList(titles));
        });
    }

    /** The marking screen with its views listed and the first view's picture under the canvas. */
    private AccidentalImageViewActivity marking(Intent opened) throws InterruptedException {
        // setup runs create, start and resume, but the picture arrives later, so the screen is
        // returned only once the canvas background has become a BitmapDrawable.
        AccidentalImageViewActivity screen = Robolectric.buildActivity(AccidentalImageViewActivity.class, opened).setup().get();
        idleUntil("the picture", () -> screen.canvasContainer.getBackground() instanceof BitmapDrawable);
        return screen;
    }

    private static int colour(AccidentalImageViewActivity screen) {
        // Samples the top-left pixel and masks off the alpha byte, so callers compare against a
        // plain six-digit hex value.
        return ((BitmapDrawable) screen.canvasContainer.getBackground()).getBitmap().getPixel(0, 0) & 0xFFFFFF;
    }

    /** A finger stroke on the canvas through these x,y points; lifting it lists the assemblies there ("" none). */
    private static void draw(AccidentalImageViewActivity screen, String expected, int... xy) throws InterruptedException {
        // Cleared first so that an older Data Not Found toast cannot end the wait for an empty
        // result.
        ShadowToast.reset();
        // xy is read in pairs, and the last pair also gives the up point, so a single pair such as
        // 10, 10 sends a down and an up at the same spot with no move; each event's time is its
        // index, which keeps the moves in order.
        screen.canvasContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            screen.canvasContainer.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        screen.canvasContainer.dispatchTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
        // An empty expected value waits for the Data Not Found toast; otherwise the CategoryName
        // of every row in screen.items is joined with ", " and compared, so Gearbox passes only
        // when exactly one row is listed.
        idleUntil("the assemblies " + expected, () -> {
            if (expected.isEmpty()) return "Data Not Found".equals(ShadowToast.getTextOfLatestToast());
            List<String> shown = new ArrayList<>();
            for (HashMap<String, String> row : screen.items) shown.add(row.get("CategoryName"));
            return String.join(", ", shown).equals(expected);
        });
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void vehiclePickedDamageMarkedAssembliesOrderedOpenedAndListed() throws Exception {
        // The returned session intent carries the UserID extra that the category screen is opened
        // with.
        Intent session = AppTestSupport.signIn(server, "alice");
        // As Home's claim tile opens it.
        AccidentalCategoryActivity browse = open(AccidentalCategoryActivity.class,
                new Intent().putExtra("UserID", session.getStringExtra("UserID")).putExtra("lngid", "1"));
        ListView list = browse.findViewById(R.id.lstvw);
        rows("the vehicle types", "Tractors", "Utility Vehicles");
        // The header shows the row count in brackets, two here for the two vehicle types.
        assertEquals("(2)", browse.headerText.getText().toString());
        EditText search = browse.searchBox;
        // Filtering takes effect at once: "u" leaves one of the two types, and clearing the box
        // brings both back.
        search.setText("u");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getCount());
        tapRow(list, 0);
        // Tapping a row shows a custom toast whose R.id.text view carries the tapped title.
        assertEquals("Tractors", text(ShadowToast.getLatestToast().getView(), R.id.text));
        rows("the series", "Field Series", "Orchard Series");
        tapRow(list, 0);
        rows("the models", "Field 100S", "Field 105D");

        // The breadcrumb goes back to the series of Tractors, and on from there.
        browse.searchButton.performClick();
        // The breadcrumb is the latest popup window, and its child 1 is the series level under
        // Tractors; clicking it reloads that series list.
        ViewGroup crumbs = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("Field Series", ((TextView) crumbs.getChildAt(1)).getText().toString().trim());
        crumbs.getChildAt(1).performClick();
        rows("the series again", "Field Series", "Orchard Series");
        tapRow(list, 0);
        rows("the models again", "Field 100S", "Field 105D");
        tapRow(list, 1);
        Intent opened = next(browse, AccidentalImageViewActivity.class);
        // Tapping the second model starts the marking screen with that model's category id 11, vid
        // 3 and the path joined with " >> ".
        assertEquals("11", opened.getStringExtra("categoryID"));
        assertEquals("3", opened.getStringExtra("vid"));
        assertEquals("Tractors >> Field Series >> Field 105D", opened.getStringExtra("KeyPath"));

        AccidentalImageViewActivity screen = marking(opened);
        // The spinner offers three views, and the first view's picture is under the canvas when
        // the screen is returned.
        assertEquals(3, screen.viewSpinner.getCount());
        assertEquals("Rear View", screen.assemblyHolder.getItemAt(2).getText());
        assertEquals(0x78909C, colour(screen));
        // Tapping the overlay image hides it before any stroke is drawn.
        screen.findViewById(R.id.imageView).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.imageView).getVisibility());
        // A short stroke on the first view picks one assembly, so the status reads (1) and that
        // row carries figure F-006.
        draw(screen, "Pistons and Crank", 150, 70, 160, 80, 170, 90);
        assertEquals("(1)", screen.statusText.getText().toString());
        View assembly = row(screen.listView, 0);
        assertEquals("F-006", text(assembly, R.id.accFigNo));

        // Ordering the assembly puts its serviceable parts in the cart (not the crankshaft, EN-1005).
        assembly.findViewById(R.id.orderButton).performClick();
        // Confirming the order dialog adds the parts, and the cart is read only after the Added to
        // Cart toast, from the entry under getLastId.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the cart", () -> "Added to Cart".equals(ShadowToast.getTextOfLatestToast()));
        ItemDatabase cart = new ItemDatabase(app, null, null, 1);
        List<String> lines = new ArrayList<>();
        for (CatalogItem line : cart.loadItemsExtended(cart.getLastId())) lines.add(line.getPartNumber() + " x" + line.getQuantity());
        // Sorted so the check does not depend on stored order; two parts at quantity 2 each, with
        // EN-1005 left out.
        lines.sort(null);
        assertEquals(Arrays.asList("EN-1004 x2", "EN-1012 x2"), lines);

        // The favourite button toggles a note for category 14: hasNote gives 1 after the first
        // click and 0 after the second.
        assembly.findViewById(R.id.favouriteButton).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), cart.hasNote("14"));
        assembly.findViewById(R.id.favouriteButton).performClick();
        assertEquals(Integer.valueOf(0), cart.hasNote("14"));

        // Opening the assembly passes its own category 14 and the model as ModelID, and appends
        // the assembly's name to the path with ">>" and no spaces.
        assembly.findViewById(R.id.openOrderButton).performClick();
        Intent figure = next(screen, HotsPotActivity.class);
        assertEquals("14", figure.getStringExtra("categoryID"));
        assertEquals("3", figure.getStringExtra("ModelID"));
        assertEquals("Tractors >> Field Series >> Field 105D>>Pistons and Crank", figure.getStringExtra("KeyPath"));
        HotsPotActivity hotspot = Robolectric.buildActivity(HotsPotActivity.class, figure).setup().get();
        // The parts list and the figure load separately, so the wait needs both before
        // accidentalCount is checked.
        idleUntil("the assembly's parts and figure", () -> hotspot.listAdapter != null && hotspot.sourceBitmap != null);
        assertEquals(1, hotspot.accidentalCount);

        assembly.findViewById(R.id.selectedOrderButton).performClick();
        AccidentalSelectedOrder parts = Robolectric.buildActivity(AccidentalSelectedOrder.class,
                next(screen, AccidentalSelectedOrder.class)).setup().get();
        idleUntil("the parts", () -> parts.adapter != null);
        // Three parts are listed; row 1 is EN-1005, whose info button is hidden and whose order is
        // refused by a toast ending Non Serviceable Part.
        assertEquals("(3)", parts.statusText.getText().toString());
        View crank = row(parts.listView, 1);
        assertEquals("EN-1005", text(crank, R.id.spart_code));
        assertEquals(View.GONE, crank.findViewById(R.id.part_info_button).getVisibility());
        crank.findViewById(R.id.part_order_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Non Serviceable Part."));
        View rings = row(parts.listView, 0);
        assertEquals("88.9", text(rings, R.id.spart_price));
        // Ordering a serviceable part opens a stock dialog once its details arrive; it is
        // dismissed so the info button's price dialog is the one checked next.
        rings.findViewById(R.id.part_order_button).performClick();
        idleUntil("the part's stock", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        ShadowDialog.getLatestDialog().dismiss();
        rings.findViewById(R.id.part_info_button).performClick();
        idleUntil("the part's prices", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("Part Details ("));

        // The details toggle hides the picture and the views, and shows them again.
        screen.undoButton.performClick();
        // The first click hides both the canvas and the spinner; the second shows the canvas
        // again.
        assertEquals(View.GONE, screen.canvasContainer.getVisibility());
        assertEquals(View.GONE, screen.viewSpinner.getVisibility());
        screen.undoButton.performClick();
        assertEquals(View.VISIBLE, screen.canvasContainer.getVisibility());
    }

    /** The points marked so far pick the model's assemblies whose area on the view shown holds one; rights hide ordering. */
    @Test
    public void pointsPickTheAssembliesWhoseAreaOnTheViewTheyTouch() throws Exception {
        Intent session = AppTestSupport.signIn(server, "bob");
        // Copies the session intent and points it straight at the marking screen with the extras
        // that the category list would otherwise set.
        AccidentalImageViewActivity screen = marking(new Intent(session).setClass(app, AccidentalImageViewActivity.class)
                .putExtra("categoryID", "4").putExtra("vid", "3").putExtra("ModelID", "0").putExtra("KeyPath", "Field 100S"));
        // The point 10, 10 lies in no assembly's area, so the wait ends on the Data Not Found
        // toast.
        draw(screen, "", 10, 10);
        draw(screen, "Gearbox", 130, 160);
        // Field 100S has no lift pump, so its area on the front view finds nothing more.
        draw(screen, "Gearbox", 50, 160, 60, 170);
        View gearbox = row(screen.listView, 0);
        // For this user, ordering and selected ordering are hidden while opening the assembly
        // stays visible.
        assertEquals(View.GONE, gearbox.findViewById(R.id.orderButton).getVisibility());
        assertEquals(View.GONE, gearbox.findViewById(R.id.selectedOrderButton).getVisibility());
        assertEquals(View.VISIBLE, gearbox.findViewById(R.id.openOrderButton).getVisibility());

        // On the left side view the same points touch nothing; the cylinder head is up front.
        screen.viewSpinner.setSelection(1);
        // Picking the second view loads its picture later; waiting on its top-left colour makes
        // sure the strokes below are tested on the side view.
        idleUntil("the side picture", () -> colour(screen) == 0x8D6E63);
        // The same point that found Gearbox on the first view finds nothing here, while 100, 50
        // falls in the cylinder head's area.
        draw(screen, "", 250, 50);
        draw(screen, "Cylinder Head", 100, 50);
    }
}
