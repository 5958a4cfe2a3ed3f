/*
 * Robolectric tests that drive the catalogue screens against a catalogue server started fresh for
 * each test, with a user already signed in. setUp starts the server and signs in before every
 * test, and tearDown hands the server back to AppTestSupport. The helpers build on each other:
 * engineAssemblies walks the browse list down four levels, assembly taps one assembly row, and
 * figure builds the illustration screen and waits for its parts and picture. Several checks read
 * static state, namely CategoryActivity.filteredItems and ImageLoader.lastAssPartId, or poll with
 * idleUntil, because lists and pictures arrive asynchronously. Favourites and the cart are checked
 * through an ItemDatabase opened on the same application.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.open;
import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.ImageLoader;
import unnamed.ItemDatabase;

/** Catalogue browsing, the assembly illustration, part view, favourites, zoom (jobs 17 to 21). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Created anew for each test in setUp and passed to AppTestSupport.finish in tearDown.
     */
    private CatalogServer server;
    private Application app;
    /**
     * Every screen intent in these tests is built on this signed-in intent. The rights test
     * replaces it partway through so that later helper calls open screens as another user.
     */
    private Intent session;

    @Before
    public void setUp() throws Exception {
        // The server must be running before signIn is called, so these steps must stay in this
        // order.
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        session = AppTestSupport.signIn(server, "alice");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    /**
     * The row view comes straight from the adapter with a null convertView and is never attached
     * to the list. The click handler must therefore rely on the position and id passed in, which
     * are both the row position here.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Each call binds a new view for the position. Assertions therefore see what getView produces
     * at that moment, including any selection state the adapter has at the time.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the browse list shows these titles, in this order. */
    private static void rows(String what, String... titles) throws InterruptedException {
        idleUntil(what, () -> {
            List<String> shown = new ArrayList<>();
            // Reads the static list kept by CategoryActivity, so it checks whichever browse screen
            // filled it last. The comparison is of whole lists, so an extra, missing or reordered
            // title keeps the wait going.
            for (HashMap<String, String> row : CategoryActivity.filteredItems) shown.add(row.get("title"));
            return shown.equals(Arrays.asList(titles));
        });
    }

    /** The catalogue as Home's tile opens it, walked down to the assemblies of Field 100S, Engine. */
    private CategoryActivity engineAssemblies() throws InterruptedException {
        // These extras are the ones the Home tile supplies: CID 0, Page "figure" and an empty
        // ComeFrom.
        CategoryActivity browse = open(CategoryActivity.class, new Intent(session).putExtra("CID", 0)
                .putExtra("Page", "figure").putExtra("ComeFrom", ""));
        ListView list = browse.findViewById(R.id.listView_catalog);
        rows("the types", "Tractors", "Utility Vehicles");
        // Each inner array lists the rows expected after a tap, and its first entry also names the
        // wait. Tapping row 0 each time goes Tractors, then Field Series, then Field 100S, then
        // Engine, which ends on its two assemblies.
        String[][] levels = {{"Field Series", "Orchard Series"}, {"Field 100S", "Field 105D"},
                {"Engine", "Transmission"}, {"Cylinder Head", "Pistons and Crank"}};
        for (String[] level : levels) {
            tapRow(list, 0);
            rows(level[0], level);
        }
        return browse;
    }

    /** The assembly illustration of the assembly row tapped, with its parts and picture loaded. */
    private ActivityController<HotsPotActivity> figure(Intent opened) throws InterruptedException {
        // setup() takes the activity through create, start and resume. The parts and the picture
        // load asynchronously, hence the two waits. The controller is returned so a test can pause
        // and resume the screen.
        ActivityController<HotsPotActivity> controller = Robolectric.buildActivity(HotsPotActivity.class, opened).setup();
        HotsPotActivity screen = controller.get();
        idleUntil("the parts", () -> screen.listAdapter != null);
        idleUntil("the picture", () -> screen.sourceBitmap != null);
        return controller;
    }

    /**
     * Row 0 is Cylinder Head (category 6) and row 1 is Pistons and Crank (category 7), the last
     * assembly.
     */
    private ActivityController<HotsPotActivity> assembly(int row) throws InterruptedException {
        CategoryActivity browse = engineAssemblies();
        tapRow(browse.findViewById(R.id.listView_catalog), row);
        // next returns the intent the browse screen started, and figure then builds the screen
        // from it.
        return figure(next(browse, HotsPotActivity.class));
    }

    /** Whether the picture shown has this colour (0xRRGGBB; near it, as a JPEG copy keeps it). */
    private static boolean shows(ImageView view, int rgb) {
        // Only the top-left pixel is sampled, so the check depends on the picture having the
        // expected colour at that corner.
        int shown = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
        for (int shift = 0; shift < 24; shift += 8) {
            // Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha,
            // allowing a difference of 3 per channel. For example, a pixel of 0xEDEEF1 matches
            // 0xECEFF1, but 0xE8EFF1 does not, because its red differs by 4.
            if (Math.abs((shown >> shift & 0xff) - (rgb >> shift & 0xff)) > 3) return false;
        }
        return true;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Clicks can post work to the main looper. Idling it runs that work before the caller
        // checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void browseTheCatalogueFromHome() throws Exception {
        HomeActivity home = open(HomeActivity.class, session);
        home.findViewById(R.id.tlmInventory).performClick();
        CategoryActivity browse = open(CategoryActivity.class, next(home, CategoryActivity.class));
        ListView list = browse.findViewById(R.id.listView_catalog);
        rows("the types", "Tractors", "Utility Vehicles");
        // The title shows the row count in brackets, so the two types give "(2)".
        assertEquals("(2)", text(browse.getWindow().getDecorView(), R.id.tvtitle));
        ImageView thumb = row(list, 0).findViewById(2131689647);
        // The thumbnail loads asynchronously, so the test waits until it holds a bitmap.
        idleUntil("the type picture", () -> thumb.getDrawable() instanceof BitmapDrawable);
        // The breadcrumb icon stays invisible at the top level, where there is nothing to go back
        // to.
        assertEquals(View.INVISIBLE, browse.findViewById(R.id.imgFilter).getVisibility());

        tapRow(list, 0);
        rows("the categories", "Field Series", "Orchard Series");
        tapRow(list, 0);
        rows("the variants", "Field 100S", "Field 105D");
        // This taps Field 105D, which has three aggregates, while Field 100S has only two.
        tapRow(list, 1);
        rows("the aggregates", "Engine", "Hydraulics", "Transmission");
        assertEquals("(3)", text(browse.getWindow().getDecorView(), R.id.tvtitle));
        EditText search = browse.findViewById(R.id.edtSearch);
        // Typing "h" leaves only Hydraulics, so the count drops from 3 to 1. Clearing the text
        // brings all three rows back.
        search.setText("h");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Hydraulics", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("title"));
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());

        // The breadcrumb goes back to the variants of Field Series, and on from there.
        browse.findViewById(R.id.imgFilter).performClick();
        // The popup has one crumb for each level walked: type, category and variant. Its third
        // child is Field 105D.
        ViewGroup crumbs = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(3, crumbs.getChildCount());
        assertEquals("Field 105D", ((TextView) crumbs.getChildAt(2)).getText().toString().trim());
        // Tapping that crumb shows the variants list again, so a different variant can be picked.
        crumbs.getChildAt(2).performClick();
        rows("the variants again", "Field 100S", "Field 105D");
        tapRow(list, 0);
        rows("the aggregates of Field 100S", "Engine", "Transmission");
        tapRow(list, 1);
        rows("the assemblies", "Clutch", "Gearbox");
        assertEquals("F-004", text(row(list, 1), 2131689885));

        tapRow(list, 0); // Clutch, then Gearbox: each assembly gets its own path
        next(browse, HotsPotActivity.class);
        tapRow(list, 1);
        // Only the most recently started intent is inspected. Its categoryID, ModelID and UserID
        // come from the server's data, and KeyPath joins the tapped titles with " >> ".
        Intent opened = next(browse, HotsPotActivity.class);
        assertEquals("10", opened.getStringExtra("categoryID"));
        assertEquals("4", opened.getStringExtra("ModelID"));
        assertEquals("11", opened.getStringExtra("UserID"));
        assertEquals("Gearbox", opened.getStringExtra("Description"));
        assertEquals("Tractors >> Field Series >> Field 100S >> Transmission >> Gearbox", opened.getStringExtra("KeyPath"));

        // The options menu opens the catalogue at its top again.
        shadowOf(browse).clickMenuItem(R.id.ECU);
        // The menu item starts a new browse screen, which reopens at the types level.
        open(CategoryActivity.class, next(browse, CategoryActivity.class));
        rows("the types again", "Tractors", "Utility Vehicles");
    }

    @Test
    public void assemblyIllustrationShowsPictureAndPartsAndStepsOn() throws Exception {
        HotsPotActivity screen = assembly(0).get();
        View decor = screen.getWindow().getDecorView();
        assertEquals("Cylinder Head", text(decor, R.id.hotspot_title_text));
        assertEquals("F-001", text(decor, R.id.hotspot_figure_text));
        assertEquals("3", text(decor, R.id.hotspot_count_text));
        // The illustration bitmap is expected at the server picture's size of 320 by 240.
        assertEquals(320, screen.sourceBitmap.getWidth());
        assertEquals(240, screen.sourceBitmap.getHeight());
        assertTrue(shows(screen.illustrationView, 0xECEFF1));
        View first = row(screen.partListView, 0);
        assertEquals("EN-1003", text(first, R.id.tcode_black));
        assertEquals("Cylinder Head Gasket", text(first, R.id.desc_black));
        assertEquals("2", text(first, R.id.sQty));
        assertEquals("S", text(first, R.id.servicety));
        assertEquals("3/1/2019", text(first, R.id.sDate));
        assertEquals("$ 64.00", text(first, R.id.plistValue5));
        // In this data the second price, 51.20, is 80% of the first, 64.00.
        assertEquals("$ 51.20", text(first, R.id.plistValue2));

        // A tapped row, or a part picked from the count's list, shows that part's picture.
        row(screen.partListView, 2).performClick();
        // ImageLoader records the id of the last part picture it was asked for. Row 2 leads to
        // part 603, and the illustration then changes to that part's colour.
        idleUntil("the part picture", () -> Integer.valueOf(603).equals(ImageLoader.lastAssPartId));
        idleUntil("the part shown", () -> shows(screen.illustrationView, 0xFF7043));
        screen.findViewById(R.id.hotspot_count_text).performClick();
        Dialog parts = ShadowDialog.getLatestDialog();
        // The count dialog's content holds the part list as its first child. Its row 1 leads to
        // part 602.
        ListView partRows = (ListView) ((ViewGroup) parts.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, partRows.getAdapter().getCount());
        tapRow(partRows, 1);
        idleUntil("the picked part", () -> Integer.valueOf(602).equals(ImageLoader.lastAssPartId));

        screen.findViewById(R.id.hotspot_part_list_button).performClick();
        Intent partView = next(screen, PartListActivity.class);
        // The part view receives the full list of three parts and the current picture as bytes.
        assertEquals(3, ((ArrayList<?>) partView.getSerializableExtra("dataList")).size());
        assertTrue(partView.getByteArrayExtra("bitmapbytes").length > 0);

        screen.findViewById(R.id.hotspot_next_button).performClick();
        // Next opens the following assembly, category 7 with figure F-002, and this screen
        // finishes itself.
        Intent following = next(screen, HotsPotActivity.class);
        assertEquals("7", following.getStringExtra("categoryID"));
        assertEquals("Pistons and Crank", following.getStringExtra("Description"));
        assertEquals("F-002", following.getStringExtra("FigNo"));
        assertTrue(screen.isFinishing());
        HotsPotActivity second = figure(following).get();
        assertEquals("Pistons and Crank", text(second.getWindow().getDecorView(), R.id.hotspot_title_text));
        assertEquals("EN-1004", text(row(second.partListView, 0), R.id.tcode_black));
    }

    @Test
    public void nextAndPreviousStopAtTheEndsAndAMissingAssemblyHasNoParts() throws Exception {
        // Pistons and Crank is the last assembly, so Next disables itself and the screen stays
        // open. Previous then opens Cylinder Head, which is the first.
        HotsPotActivity last = assembly(1).get();
        last.nextButton.performClick();
        assertFalse(last.nextButton.isEnabled());
        assertFalse(last.isFinishing());
        last.previousButton.performClick();
        HotsPotActivity first = figure(next(last, HotsPotActivity.class)).get();
        assertEquals("6", first.categoryId);
        first.previousButton.performClick();
        assertFalse(first.previousButton.isEnabled());
        first.nextButton.performClick();
        // After Previous has been disabled on the first screen, Next still opens category 7.
        assertEquals("7", next(first, HotsPotActivity.class).getStringExtra("categoryID"));

        // Category 999 is not on the server. The screen shows a "Record not found" toast and a
        // part count of 0.
        HotsPotActivity gone = open(HotsPotActivity.class, new Intent(session).putExtra("categoryID", "999")
                .putExtra("ModelID", "4").putExtra("Description", "Removed").putExtra("KeyPath", "A>>B"));
        idleUntil("the empty reply", () -> "Record not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(gone.getWindow().getDecorView(), R.id.hotspot_count_text));
    }

    @Test
    public void orderingAndPartInfoFollowServiceabilityStockAndRights() throws Exception {
        ActivityController<HotsPotActivity> controller = assembly(0);
        HotsPotActivity screen = controller.get();
        // EN-1002 has alternates: its info icon asks for the part and the parts offered for it.
        assertEquals(View.GONE, row(screen.partListView, 0).findViewById(R.id.plistImage2).getVisibility());
        row(screen.partListView, 2).findViewById(R.id.plistImage2).performClick();
        // The wait skips a ProgressDialog, which is also an AlertDialog and is shown while
        // loading, so it stops only at the details dialog.
        idleUntil("the part details", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Part Details (2)", shadowOf(details).getTitle().toString());
        // The "(2)" in the title matches the two rows the dialog lists.
        assertEquals(2, details.getListView().getAdapter().getCount());

        // EN-1003 is in stock: ordering offers it, and adding puts it in the cart.
        row(screen.partListView, 0).findViewById(R.id.plistOrderBtn).performClick();
        idleUntil("the order dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list);
        assertEquals(1, offered.getAdapter().getCount());
        View line = row(offered, 0);
        assertEquals("In Stock", text(line, R.id.note));
        line.findViewById(R.id.product_code).performClick();
        assertEquals("Part Successfully Added To Cart ", ShadowToast.getTextOfLatestToast());
        // The cart is read back through a fresh ItemDatabase: getLastId gives the latest entry,
        // and loadItemsExtended gives its items.
        ItemDatabase cart = new ItemDatabase(app, null, null, 1);
        assertEquals("EN-1003", cart.loadItemsExtended(cart.getLastId()).get(0).getPartNumber());
        // The badge is refreshed on resume, so pausing and resuming shows the cart count of 1.
        controller.pause().resume();
        assertEquals("1", screen.badgeView.getText().toString());

        // EN-1002 is sold out: its alternates are offered instead.
        ShadowDialog.reset();
        row(screen.partListView, 2).findViewById(R.id.plistOrderBtn).performClick();
        idleUntil("the alternates", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        ListView alternates = ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list);
        assertEquals(2, alternates.getAdapter().getCount());
        assertEquals("EN-1012", text(row(alternates, 1), R.id.name));

        // A part that is not serviceable can't be ordered.
        screen.findViewById(R.id.hotspot_next_button).performClick();
        HotsPotActivity pistons = figure(next(screen, HotsPotActivity.class)).get();
        // Row 1 of Pistons and Crank is non-serviceable, so the order button only shows a toast.
        row(pistons.partListView, 1).findViewById(R.id.plistOrderBtn).performClick();
        assertEquals("The Selected Part Can't Be Ordered As This is a Non Serviceable Part.",
                ShadowToast.getTextOfLatestToast());

        // Without the cart and price rights there is no order button and no price.
        session = AppTestSupport.signIn(server, "bob");
        HotsPotActivity restricted = assembly(0).get();
        View bobsRow = row(restricted.partListView, 0);
        assertEquals(View.GONE, bobsRow.findViewById(R.id.plistOrderBtn).getVisibility());
        assertEquals(View.GONE, bobsRow.findViewById(R.id.plistValue5).getVisibility());
    }

    @Test
    public void partViewShowsPictureAndListAndPicksAPart() throws Exception {
        HotsPotActivity figure = assembly(0).get();
        figure.findViewById(R.id.hotspot_part_list_button).performClick();
        PartListActivity screen = open(PartListActivity.class, next(figure, PartListActivity.class));
        View decor = screen.getWindow().getDecorView();
        assertEquals("F-001", text(decor, R.id.dynamic_content_text));
        assertEquals("Cylinder Head", text(decor, R.id.modelText).trim());
        assertTrue(shows(screen.partImageView, 0xECEFF1));
        assertEquals(3, screen.partListView.getAdapter().getCount());
        assertEquals("EN-1001", text(row(screen.partListView, 1), R.id.partNo));

        // The selected row turns red and the others stay white, as the two background checks show.
        row(screen.partListView, 1).performClick();
        idleUntil("the part picture", () -> Integer.valueOf(602).equals(ImageLoader.lastAssPartId));
        idleUntil("the part shown", () -> shows(screen.partImageView, 0xFF7043));
        assertEquals(Color.RED, ((ColorDrawable) row(screen.partListView, 1).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row(screen.partListView, 0).getBackground()).getColor());
        screen.findViewById(R.id.partlist_header_favorite_imagebutton).performClick();
        assertEquals(screen.getString(R.string.FavoriteSaveSuccess), ShadowToast.getTextOfLatestToast());
        // hasNote for category 6 gives 1 after saving. The same button pressed again removes the
        // favourite, and hasNote then gives 0.
        assertEquals(Integer.valueOf(1), new ItemDatabase(app, null, null, 1).hasNote("6"));
        screen.findViewById(R.id.partlist_header_favorite_imagebutton).performClick();
        assertEquals(screen.getString(R.string.favRemove), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(0), new ItemDatabase(app, null, null, 1).hasNote("6"));
        screen.findViewById(R.id.partlist_header_info_imagebutton).performClick();
        // The info button closes the part view.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouritesAreSavedListedOpenedAndDeleted() throws Exception {
        HotsPotActivity cylinderHead = assembly(0).get();
        cylinderHead.findViewById(R.id.hotspot_favourite_button).performClick();
        assertEquals(cylinderHead.getString(R.string.favourite_added), ShadowToast.getTextOfLatestToast());
        cylinderHead.findViewById(R.id.hotspot_next_button).performClick();
        HotsPotActivity pistons = figure(next(cylinderHead, HotsPotActivity.class)).get();
        pistons.findViewById(R.id.hotspot_favourite_button).performClick();
        // favouriteState reads 1 once the second assembly has been saved.
        assertEquals(Integer.valueOf(1), pistons.favouriteState);

        HomeActivity home = open(HomeActivity.class, session);
        home.findViewById(R.id.tlmReturn).performClick();
        FavouriteActivity screen = open(FavouriteActivity.class, next(home, FavouriteActivity.class));
        ListView list = screen.findViewById(R.id.favorite_list);
        // Two favourites are listed, newest first, so row 0 is F-002 (Pistons and Crank).
        assertEquals("(2)", text(screen.getWindow().getDecorView(), R.id.cCount));
        View newest = row(list, 0);
        assertEquals("F-002", text(newest, R.id.partCode));
        assertEquals("Field Series", text(newest, R.id.category).trim());
        assertEquals("Engine", text(newest, R.id.mode).trim());
        ImageView preview = newest.findViewById(R.id.preview);
        idleUntil("the assembly picture", () -> preview.getDrawable() instanceof BitmapDrawable);

        // Opened from favourites, the screen steps through the favourites.
        row(list, 1).findViewById(R.id.open).performClick();
        Intent opened = next(screen, HotsPotActivity.class);
        assertEquals("6", opened.getStringExtra("categoryID"));
        assertEquals("Cylinder Head", opened.getStringExtra("Description").trim());
        HotsPotActivity fromFavourites = figure(opened).get();
        // Opened from favourites, Previous moves to the other favourite, category 7, rather than
        // following catalogue order.
        fromFavourites.previousButton.performClick();
        Intent previous = next(fromFavourites, HotsPotActivity.class);
        assertEquals("7", previous.getStringExtra("categoryID"));
        assertEquals("Pistons and Crank", previous.getStringExtra("Description").trim());

        row(list, 0).findViewById(R.id.delete).performClick();
        // Deleting needs the confirm dialog's positive button. The list then keeps only F-001.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("(1)", text(screen.getWindow().getDecorView(), R.id.cCount));
        assertEquals("F-001", text(row(list, 0), R.id.partCode));
        screen.findViewById(R.id.cEmptyButton).performClick();
        // Emptying all favourites, once confirmed, leaves the database with no notes. The screen
        // then finishes and starts a new FavouriteActivity.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(new ItemDatabase(app, null, null, 1).loadNotes().isEmpty());
        assertTrue(screen.isFinishing());
        next(screen, FavouriteActivity.class);
    }

    @Test
    public void zoomAndIllustrationScreensWork() throws Exception {
        // The zoom screen needs no extras.
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class).setup().get();
        View thumb = zoom.findViewById(R.id.zoom_thumb_1);
        View expanded = zoom.findViewById(R.id.zoom_expanded_image);
        thumb.performClick();
        assertEquals(View.VISIBLE, expanded.getVisibility());
        // While the image is expanded, the thumbnail is fully transparent. It returns to an alpha
        // of 1 after the zoom back.
        assertEquals(0f, thumb.getAlpha(), 0f);
        // getCurrentAnimator returns null once the zoom animation has ended, so the tap that zooms
        // back is not sent mid-animation.
        idleUntil("the zoom", () -> ZoomActivity.getCurrentAnimator(zoom) == null);
        expanded.performClick();
        idleUntil("the zoom back", () -> expanded.getVisibility() == View.GONE);
        assertEquals(1f, thumb.getAlpha(), 0f);

        // The assembly picture screen asks for the assembly thumbnail, which this brand's loader
        // sends to getThumbnail.
        String brand = AppConstants.appName;
        AppConstants.appName = "ContosoNA";
        try {
            IllustrationActivity screen = open(IllustrationActivity.class, new Intent(session)
                    .putExtra("categoryID", "6").putExtra("ModelID", "4").putExtra("Description", "Cylinder Head"));
            ImageView picture = screen.findViewById(R.id.plistImage);
            idleUntil("the assembly picture", () -> picture.getDrawable() instanceof BitmapDrawable);
            assertEquals("Cylinder Head", text(screen.getWindow().getDecorView(), R.id.illustration_title_text));
            screen.findViewById(R.id.illustration_part_list_button).performClick();
            assertEquals("6", next(screen, PartListActivity.class).getStringExtra("categoryID"));
        } finally {
            AppConstants.appName = brand;
        }
    }
}
