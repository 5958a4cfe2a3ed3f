/*
 * Robolectric tests of the accessory screens against a CatalogServer started for each test, signed
 * in as "alice" before each one. Each test opens screens with AppTestSupport.open, clicks and
 * types, and waits with idleUntil until server-backed results show up. next() consumes one started
 * intent and checks its target class, so a test follows navigation one screen at a time and must
 * call it once per screen started. Some tests change server data mid-test to alter prices or
 * serviceability, and read the stored cart or favourites back through new ItemDatabase instances.
 * The helpers find buttons by label, build list rows through the adapter, and confirm dialogs.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.open;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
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

import unnamed.AccessoryMenuActivity;
import unnamed.CatalogItem;
import unnamed.ItemDatabase;

/** The accessory catalogue and its cart (job 40). */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest {
    /**
     * server, app and session are set afresh by setUp for each test; session is the intent
     * carrying the signed-in account's extras.
     */
    private CatalogServer server;
    private Application app;
    private Intent session;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The permission and a fixed device id are in place before signIn runs, so the telephony
        // service answers with the same id on every run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        // Tests copy session with new Intent(session) before adding their own extras, so this
        // intent stays unchanged for later opens in the same test.
        session = AppTestSupport.signIn(server, "alice");
    }

    @After
    public void tearDown() throws Exception {
        // The server is finished after every test, so each test starts with fresh server data and
        // nothing carries over from a change made in an earlier test.
        AppTestSupport.finish(server);
    }

    /**
     * Fails with the expected class's simple name if no activity starts in time, and fails the
     * assert if the next one started is a different class.
     */
    private Intent next(Class<?> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        // A one-element array holds the result because the lambda cannot assign a local; the
        // intent polled when the condition turns true is the one returned.
        idleUntil(expected.getSimpleName(), () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void homeRowsAndTopBarOpenTheirScreens() throws Exception {
        // A cart line stored before home opens should make the order badge read 1 and show it;
        // text and visibility are joined so one assert checks both.
        ItemDatabase store = new ItemDatabase(app, null, null, 1);
        store.insertItem(new CatalogItem("AC-5001", "Leather Seat Cover Set", 1, "149.50", "", 0, "501"));
        AcessoryHomeActivity home = open(AcessoryHomeActivity.class, session);
        TextView badge = home.findViewById(R.id.ordercount);
        assertEquals("1 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());

        // rows and screens are matched by index: tapping rows[i] must start screens[i].
        int[] rows = {R.id.relative_cat, R.id.relative_Parts_search, R.id.relative_fav, R.id.relative_order,
                R.id.relative_setting};
        Class<?>[] screens = {AcessoryCategoryActivity.class, AcessoryPartsSearchActivity.class,
                AccessoryFavoriteActivity.class, AccOrderActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent opened = next(screens[i]);
            // Every home row must pass on the same account extras the test expects for this
            // session, "11" and "1".
            assertEquals("11 1", opened.getStringExtra("UserID") + " " + opened.getStringExtra("lngid"));
        }
        home.findViewById(R.id.orderbutton).performClick();
        next(AccOrderActivity.class);
        home.findViewById(R.id.homebutton).performClick();
        next(HomeActivity.class);

        // The menu is opened again on every pass, because tapping an item dismisses it;
        // getLatestPopupWindow then returns the newly shown popup.
        List<String> titles = new ArrayList<>();
        Class<?>[] menu = {HomeActivity.class, AcessoryCategoryActivity.class, AcessoryPartsSearchActivity.class,
                AccOrderActivity.class, AccessoryFavoriteActivity.class, SettingActivity.class, LoginActivity.class};
        for (int i = 0; i < menu.length; i++) {
            home.findViewById(R.id.menubutton).performClick();
            ViewGroup list = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
            list.getChildAt(i).performClick();
            next(menu[i]);
        }
        // Titles are compared once all items have been tapped, so the order of menu entries and
        // the screen each one starts are checked together.
        assertEquals(Arrays.asList("Home", "Category", "Search", "Order", "Favorites", "Settings", "Logout"), titles);

        home.findViewById(R.id.relative_logout).performClick();
        Intent login = next(LoginActivity.class);
        // Logout must start login with NEW_TASK and CLEAR_TASK exactly, so the back stack of
        // signed-in screens is dropped.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void categoriesOpenTheirChildrenAndAChildItsParts() throws Exception {
        // Opened with CID 0, the screen lists the top-level types, as the first assertion shows.
        AcessoryCategoryActivity categories = open(AcessoryCategoryActivity.class, new Intent(session).putExtra("CID", 0));
        ListView list = categories.findViewById(R.id.lstvw);
        idleUntil("the types", () -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Electronics", "Exterior", "Interior"), texts(list, R.id.lblListItem));
        // The count label is found by raw id; "(3)" matches the three types listed.
        assertEquals("(3)", ((TextView) categories.findViewById(2131689622)).getText().toString());
        // The breadcrumb button stays hidden at the top level and shows only after descending into
        // a type.
        assertEquals(View.INVISIBLE, categories.findViewById(R.id.imgsearch3).getVisibility());

        // Position 1 is "Exterior", the second of the three types; its children replace the list
        // in place.
        shadowOf(list).performItemClick(1);
        idleUntil("the children", () -> texts(list, R.id.lblListItem).contains("Mud Flaps"));
        assertEquals(Arrays.asList("Mud Flaps", "Roof Rails"), texts(list, R.id.lblListItem));
        assertEquals(View.VISIBLE, categories.findViewById(R.id.imgsearch3).getVisibility());
        // Position 1 now is "Roof Rails", a leaf, so the tap starts the parts screen with its
        // title as "Details".
        shadowOf(list).performItemClick(1);
        Intent parts = next(AcessoryPartsSearchActivity.class);
        assertEquals("Roof Rails", parts.getStringExtra("Details"));
        AcessoryPartsSearchActivity results = open(AcessoryPartsSearchActivity.class, parts);
        idleUntil("the parts", () -> results.partsListView.getAdapter() != null);
        assertEquals(Arrays.asList("AC-5101", "AC-5102"), texts(results.partsListView, R.id.txtAccPartNo));
        // titleTextView is read through the class, so it shows the most recently opened parts
        // screen; "(2)" is the part count.
        assertEquals("(2)", AcessoryPartsSearchActivity.titleTextView.getText().toString());

        // The breadcrumb goes back to the types.
        categories.findViewById(R.id.imgsearch3).performClick();
        // The breadcrumb popup lists the path taken; tapping its first entry, "Exterior", returns
        // the list to the types, seen once "Interior" is back.
        ViewGroup crumbs = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("Exterior", ((TextView) crumbs.getChildAt(0)).getText().toString());
        crumbs.getChildAt(0).performClick();
        idleUntil("the types again", () -> texts(list, R.id.lblListItem).contains("Interior"));
    }

    @Test
    public void thePartListPagesOnScroll() throws Exception {
        AcessoryPartsSearchActivity.lastSearchKey = ""; // a static: it keeps the first visit's total
        AcessoryPartsSearchActivity parts = open(AcessoryPartsSearchActivity.class, session);
        ListView list = parts.partsListView;
        // The first page holds 5 parts out of a total of 12.
        idleUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("(12)", AcessoryPartsSearchActivity.titleTextView.getText().toString());
        assertEquals(Arrays.asList("AC-5001", "AC-5002", "AC-5003", "AC-5004", "AC-5101"),
                texts(list, R.id.txtAccPartNo));
        // getView builds row 4 directly, so its labels can be read without laying out the list.
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("Aluminium Roof Rails $ 210.00", ((TextView) row.findViewById(R.id.txtAccDescription)).getText()
                + " " + ((TextView) row.findViewById(R.id.txtAccPrice)).getText());
        // Selecting the last loaded row asks for the next page: 5 becomes 10, then 10 becomes 12,
        // the last page holding only 2.
        for (int count : new int[] {10, 12}) {
            list.setSelection(list.getAdapter().getCount() - 1);
            idleUntil(count + " parts", () -> list.getAdapter().getCount() == count);
        }
        // With all 12 loaded, selecting row 11 (the last) brings only the end message toast; the
        // count and title stay at 12.
        list.setSelection(11);
        idleUntil("the end", () -> app.getString(2131231026).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, parts.partsAdapter.getCount());
        assertEquals("(12)", AcessoryPartsSearchActivity.titleTextView.getText().toString());
    }

    @Test
    public void theSearchBarSuggestsAndSearches() throws Exception {
        AcessoryHomeActivity home = open(AcessoryHomeActivity.class, session);
        // The search icon shows the input; tapping search with the input empty gives the
        // validation toast and starts nothing.
        home.findViewById(R.id.searchImageButton).performClick();
        AutoCompleteTextView input = home.findViewById(R.id.searchdata);
        assertEquals(View.VISIBLE, input.getVisibility());
        home.findViewById(R.id.searchImageButton_eng).performClick();
        assertEquals(home.getString(R.string.validation_partfield), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The drop-down filters what earlier keystrokes brought: "ac-5" asks, "ac-52" narrows.
        input.setText("ac-5");
        // suggestions is private, so it is read by reflection; the wait ends once "ac-5" has
        // brought all 12 part numbers.
        Field asked = AccessoryMenuActivity.class.getDeclaredField("suggestions");
        asked.setAccessible(true);
        idleUntil("the suggestions", () -> {
            try {
                return ((List<?>) asked.get(home)).size() == 12;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        input.setText("ac-52");
        idleUntil("the drop-down", () -> input.getAdapter().getCount() == 2);
        assertEquals("AC-5201 AC-5202", input.getAdapter().getItem(0) + " " + input.getAdapter().getItem(1));
        // The search is sent upper-cased as "AC-52", although it was typed in lower case.
        home.findViewById(R.id.searchImageButton_eng).performClick();
        Intent search = next(AcessoryPartsSearchActivity.class);
        assertEquals("AC-52", search.getStringExtra("Details"));
        AcessoryPartsSearchActivity found = open(AcessoryPartsSearchActivity.class, search);
        idleUntil("the parts found", () -> found.partsListView.getAdapter() != null);
        assertEquals(Arrays.asList("AC-5201", "AC-5202"), texts(found.partsListView, R.id.txtAccPartNo));
        assertEquals("(2)", AcessoryPartsSearchActivity.titleTextView.getText().toString());

        // Nothing found: the app's message, and back.
        AcessoryPartsSearchActivity none = open(AcessoryPartsSearchActivity.class, new Intent(search).putExtra("Details", "XYZ"));
        idleUntil("the message", () -> app.getString(2131231026).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(none.isFinishing());
    }

    @Test
    public void aPartsPriceDialogPutsItInTheCartAndAddsToTheQuantityHeld() throws Exception {
        // The search finds seat cover parts; row 1 is AC-5002 at $ 79.25.
        Intent search = new Intent(session).putExtra("Details", "SEAT COVER");
        AcessoryPartsSearchActivity found = open(AcessoryPartsSearchActivity.class, search);
        idleUntil("the parts found", () -> found.partsListView.getAdapter() != null);
        View row = found.partsListView.getAdapter().getView(1, null, found.partsListView);
        assertEquals("$ 79.25", ((TextView) row.findViewById(R.id.txtAccPrice)).getText().toString());

        // Each entry is the quantity typed, the quantity held before it, and the expected toast: 2
        // with 0 held adds the part, then 3 with 2 held updates it to 5.
        String[][] adds = {{"2", "0", "Part Successfully Added To Cart "}, {"3", "2", "Quantity Updated Successfully"}};
        for (String[] add : adds) {
            // Each tap opens a new price dialog, so the latest dialog is the one just opened.
            row.findViewById(R.id.btnAccOrder).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("AC-5002 Fabric Seat Cover Set $ 79.25 " + add[1], text(dialog, R.id.price_dialog_part_no) + " "
                    + text(dialog, R.id.price_dialog_description) + " " + text(dialog, R.id.price_dialog_price) + " "
                    + text(dialog, R.id.price_dialog_held_qty));
            ((EditText) dialog.findViewById(R.id.price_dialog_quantity)).setText(add[0]);
            dialog.findViewById(R.id.price_dialog_add).performClick();
            assertEquals(add[2], ShadowToast.getTextOfLatestToast());
            // A successful add closes the dialog.
            assertFalse(dialog.isShowing());
        }
        // The stored line keeps the quantity 5 (2 + 3), the price in its note and 502 as its
        // warehouse.
        ItemDatabase store = new ItemDatabase(app, null, null, 1);
        CatalogItem line = store.loadItemsById(store.getCurrentId()).get(0);
        assertEquals("AC-5002 Fabric Seat Cover Set 5 79.25 502", line.getPartNumber() + " " + line.getDescription() + " "
                + line.getQuantity() + " " + line.getNote() + " " + line.getWarehouse());
        // The badge counts lines, not units, so it reads 1 for a single line holding 5 units.
        assertEquals("1", ((TextView) found.findViewById(R.id.ordercount)).getText().toString());

        // Bob may not order: no order button, no price, no cart.
        AppTestSupport.signIn(server, "bob");
        AcessoryPartsSearchActivity bobs = open(AcessoryPartsSearchActivity.class, search);
        idleUntil("bob's parts", () -> bobs.partsListView.getAdapter() != null);
        View bobsRow = bobs.partsListView.getAdapter().getView(0, null, bobs.partsListView);
        assertEquals(View.GONE, bobsRow.findViewById(R.id.btnAccOrder).getVisibility());
        assertEquals(View.GONE, bobsRow.findViewById(R.id.txtAccPrice).getVisibility());
        assertEquals(View.GONE, bobs.findViewById(R.id.orderbutton).getVisibility());
    }

    @Test
    public void thePartDetailShowsPictureAndPriceAndKeepsAFavourite() throws Exception {
        // openDetail leaves the detail screen with its part loaded.
        AcessoryPartSearchDetailActivity detail = openDetail("AC-5201");
        // The fields are joined in the order the expected string lists them: partNameText holds
        // the part number, partNumberText the title, descriptionText the price, and priceLabel the
        // long description.
        assertEquals("AC-5201 Touchscreen Audio Unit $ 320.00 1", detail.partNameText.getText() + " "
                + detail.partNumberText.getText() + " " + detail.descriptionText.getText() + " " + detail.quantityText.getText());
        assertEquals("7 inch screen, Bluetooth", detail.priceLabel.getText().toString());
        idleUntil("the picture", () -> detail.partImageView.getDrawable() != null);
        // The drawable appears only after the picture loads; its width shows the loaded image is
        // in place.
        assertEquals(48, detail.partImageView.getDrawable().getIntrinsicWidth());

        // The heart toggles: the first tap sets favouriteStatus to 1, the second to 0, and the
        // third sets it again, so AC-5201 stays a favourite.
        detail.findViewById(R.id.btn_details_heart).performClick();
        assertEquals(app.getString(2131230806), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), detail.favouriteStatus);
        detail.findViewById(R.id.btn_details_heart).performClick();
        assertEquals(app.getString(2131230988) + " 0", ShadowToast.getTextOfLatestToast() + " " + detail.favouriteStatus);
        detail.findViewById(R.id.btn_details_heart).performClick();
        // This button opens the price dialog; held quantity 0 because nothing of this part is in
        // the cart.
        detail.findViewById(R.id.btn_details_top_to_detail_main).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("AC-5201 $ 320.00 0", text(price, R.id.price_dialog_part_no) + " "
                + text(price, R.id.price_dialog_price) + " " + text(price, R.id.price_dialog_held_qty));
        price.dismiss();
        // AC-5302 is made a favourite after AC-5201, so it is the newer one.
        openDetail("AC-5302").findViewById(R.id.btn_details_heart).performClick();

        // The favourites: each opens its detail again, one is deleted, then all.
        AccessoryFavoriteActivity favourites = open(AccessoryFavoriteActivity.class, session);
        ListView list = favourites.findViewById(2131689645);
        // Newest first: AC-5302 above AC-5201, both in the list found by raw id.
        assertEquals(Arrays.asList("AC-5302", "AC-5201"), texts(list, R.id.tvBrand));
        assertEquals("(2)", ((TextView) favourites.findViewById(R.id.favorites_count)).getText().toString());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Reversing Camera $ 112.40", ((TextView) newest.findViewById(R.id.tvDescription)).getText() + " "
                + ((TextView) newest.findViewById(R.id.tvPrice)).getText());
        newest.findViewById(R.id.imgDtl).performClick();
        Intent again = next(AcessoryPartSearchDetailActivity.class);
        // Tapping the row's detail icon starts the detail screen again with these catalogue ids as
        // string extras.
        assertEquals("512 3 32 2", again.getStringExtra("id") + " " + again.getStringExtra("AccTypeId") + " "
                + again.getStringExtra("CategoryTypeId") + " " + again.getStringExtra("VehicleId"));
        // A new row view is built for the tap; deleting row 0 removes AC-5302 once the confirm is
        // accepted.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imgDel).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("AC-5201"), texts(list, R.id.tvBrand));
        assertEquals("(1)", ((TextView) favourites.findViewById(R.id.favorites_count)).getText().toString());
        // Emptying all, once confirmed, finishes the screen and starts it again, and no favourites
        // remain stored.
        favourites.findViewById(R.id.btnemptyfavorite).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(favourites.isFinishing());
        next(AccessoryFavoriteActivity.class);
        assertEquals(0, new ItemDatabase(app, null, null, 1).loadTags().size());
    }

    @Test
    public void theAccessoryCartKeepsNamedListsQuantitiesSyncsAndChecksOut() throws Exception {
        AccOrderActivity cart = open(AccOrderActivity.class, session);
        // AC-5003 at 39.90: 2 + 1 units make 119.70; the lower-case number joins the same line.
        // AC-5101 at 210.00 brings the total to 329.70.
        addPart(cart, "AC-5003", "2");
        addPart(cart, "ac-5003", "1");
        addPart(cart, "AC-5101", "1");
        assertCart(cart, "( 2 items )", "$ 329.70", "2");

        // Newest line first: AC-5101, then AC-5003, whose quantity becomes 4; AC-5101 is deleted.
        line(cart, 1).findViewById(R.id.btnEditItem).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(quantity).getView()).setText("4");
        confirm(quantity);
        assertEquals("$ 369.60", ((TextView) cart.findViewById(R.id.accTotalLabel)).getText().toString());
        line(cart, 0).findViewById(R.id.btnDeleteItem).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertCart(cart, "( 1 items )", "$ 159.60", "1");

        // A new named list is active and empty; the default list keeps its line, synced on return.
        find(cart.getWindow().getDecorView(), "New List").performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.favoriteTitle)).setText("Garage");
        naming.findViewById(R.id.button_Add).performClick();
        // The new list becomes the active one and starts empty.
        assertEquals("Garage", cart.buttonOne.getText().toString());
        assertEquals(0, cart.orderItems.size());
        addPart(cart, "AC-5201", "1");
        assertCart(cart, "( 1 items )", "$ 320.00", "1");
        // Changing price1 of server part index 2 and going back to the default list syncs it: 4 ×
        // 41.50 = 166.00, so AC-5003 took the new price.
        server.data.getJSONArray("accessoryParts").getJSONObject(2).put("price1", 41.5);
        synced(() -> cart.buttonDefault.performClick());
        assertCart(cart, "( 1 items )", "$ 166.00", "1");

        // Renamed and removed by a long press on the active list.
        synced(() -> cart.buttonOne.performClick());
        cart.buttonOne.performLongClick();
        Dialog editing = ShadowDialog.getLatestDialog();
        ((EditText) editing.findViewById(R.id.favoriteTitle)).setText("Shed");
        editing.findViewById(R.id.button_Add).performClick();
        assertEquals("Shed", cart.buttonOne.getText().toString());
        // A second long press and close remove the list: its button is hidden and the default list
        // with 166.00 shows again.
        cart.buttonOne.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_close).performClick();
        assertEquals(View.GONE, cart.buttonOne.getVisibility());
        assertCart(cart, "( 1 items )", "$ 166.00", "1");

        // Checkout opens for the signed-in account with the total shown.
        addPart(cart, "AC-5101", "1");
        // AC-5101 added again brings the total to 166.00 + 210.00 = 376.00, the TPrice passed to
        // checkout.
        cart.findViewById(R.id.accCheckoutButton).performClick();
        Intent checkout = next(CheckOut.class);
        assertEquals("11 1 AccOrderActivity $ 376.00", checkout.getStringExtra("UID") + " " + checkout.getStringExtra("lngID")
                + " " + checkout.getStringExtra("FromActivity") + " " + checkout.getStringExtra("TPrice"));
        CheckOut checkOut = open(CheckOut.class, checkout);
        RadioGroup types = checkOut.findViewById(R.id.shipMethods);
        // The order types come from the server as radio buttons; only one is offered.
        idleUntil("the order types", () -> types.getChildCount() > 0);
        assertEquals("1 ACC-Accessory Order", types.getChildCount() + " " + ((TextView) types.getChildAt(0)).getText());

        // Placed to the distributor's address as entered, by the first ship method.
        IntelliApp.userId = session.getStringExtra("UserID"); // as Home keeps it
        types.getChildAt(0).performClick();
        LinearLayout fields = checkOut.findViewById(R.id.fieldsContainer);
        idleUntil("the order fields", () -> fields.getChildCount() > 0);
        checkOut.findViewById(R.id.btnNext).performClick();
        // postalCode is read through the class; the wait ends once the distributor's address has
        // filled it.
        ShipAddressInfo ship = open(ShipAddressInfo.class, next(ShipAddressInfo.class));
        idleUntil("the distributor's address", () -> ShipAddressInfo.postalCode.getText().toString().equals("62701"));
        ship.findViewById(R.id.ship_btn_next).performClick();
        // A one-element array lets the lambda keep the button it found in the address check
        // dialog.
        Button[] asEntered = new Button[1];
        idleUntil("the address check", () -> ShadowDialog.getLatestDialog() != null
                && (asEntered[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Use As Entered")) != null);
        asEntered[0].performClick();
        ShippingInfo shipping = open(ShippingInfo.class, next(ShippingInfo.class));
        ((RadioGroup) shipping.findViewById(R.id.shipMethodGroup)).getChildAt(0).performClick();
        find(shipping.getWindow().getDecorView(), "Next").performClick();
        OrderReview review = open(OrderReview.class, next(OrderReview.class));
        // The order count is taken before placing, so the new order is the one at index placed.
        org.json.JSONArray orders = server.data.getJSONArray("orders");
        int placed = orders.length();
        find(review.getWindow().getDecorView(), "Place Order").performClick();
        next(OrderSave.class);
        // The lines are sent newest first, as the cart lists them.
        assertEquals("[AC-5101, AC-5003]", Arrays.asList(orders.getJSONObject(placed).getJSONArray("lines").getJSONObject(0)
                .getString("partNumber"), orders.getJSONObject(placed).getJSONArray("lines").getJSONObject(1).getString("partNumber")).toString());
    }

    @Test
    public void theCartRefusesWhatItCannotOrderAndASyncDropsWhatCanNoLongerBe() throws Exception {
        AccOrderActivity cart = open(AccOrderActivity.class, session);
        // Each entry is a part number and the toast refusing it: unknown, not serviceable, and a
        // spare part.
        String[][] refused = {{"XX-0000", "The Part Number You Have Specified Is Not A Valid Part No."},
                {"AC-5104", "The Part Number You Have Specified Is A Non Serviceable Part."},
                {"EN-1001", "Please Order The Spare Parts From The Spare Part Section"}};
        for (String[] each : refused) {
            cart.partNumberInput.setText(each[0]);
            cart.quantityInput.setText("1");
            // Nothing is added for these, so the wait is only for the toast.
            find(cart.getWindow().getDecorView(), "Add").performClick();
            idleUntil(each[1], () -> each[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        addPart(cart, "AC-5202", "1");
        addPart(cart, "AC-5301", "2");
        // After server part index 9 is marked not serviceable, syncing drops one of the two lines,
        // leaving one at 177.60.
        server.data.getJSONArray("accessoryParts").getJSONObject(9).put("servicable", "N");
        // Resetting the toast first keeps earlier toasts from ending the wait early.
        ShadowToast.reset();
        cart.buttonDefault.performClick();
        idleUntil("the sync", () -> "Order List Synchronise Successfully, 1  Non Serviceable Part Removed."
                .equals(ShadowToast.getTextOfLatestToast()));
        assertCart(cart, "( 1 items )", "$ 177.60", "1");
    }

    /** Runs the action and waits for the list sync it starts. */
    private static void synced(Runnable action) throws Exception {
        // Clearing the last toast first makes the wait pass only on a sync toast raised after the
        // action.
        ShadowToast.reset();
        action.run();
        idleUntil("the list sync", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Order List Synchronise Successfully"));
    }

    /**
     * Count, total and badge are joined so one assert reports all three.
     */
    private static void assertCart(AccOrderActivity cart, String count, String total, String badge) {
        assertEquals(count + " " + total + " " + badge, ((TextView) cart.findViewById(R.id.accItemCountLabel)).getText() + " "
                + ((TextView) cart.findViewById(R.id.accTotalLabel)).getText() + " "
                + ((TextView) cart.findViewById(R.id.ordercount)).getText());
    }

    /**
     * A new row is built for the position, so its buttons act on the adapter's current line.
     */
    private static View line(AccOrderActivity cart, int position) {
        ListView lines = cart.findViewById(R.id.accOrderList);
        return lines.getAdapter().getView(position, null, lines);
    }

    /** Types a part number and quantity into the cart, taps Add, and adds it from the dialog that follows. */
    private void addPart(AccOrderActivity cart, String partNo, String qty) throws Exception {
        // Focus is put on the part number field both on the view and in the shadow before typing.
        cart.partNumberInput.requestFocus();
        shadowOf(cart).setCurrentFocus(cart.partNumberInput);
        cart.partNumberInput.setText(partNo);
        cart.quantityInput.setText(qty);
        find(cart.getWindow().getDecorView(), "Add").performClick();
        // The wait ends only when the latest dialog is the part dialog holding the details list.
        idleUntil("the part dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        ListView parts = ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list);
        View row = parts.getAdapter().getView(0, null, parts);
        ((EditText) row.findViewById(R.id.product_quantity)).setText(qty);
        row.findViewById(R.id.product_code).performClick();
        assertEquals("Part Successfully Added To Cart ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first in child order: returns the first Button with exactly this text, or null when
     * none is found.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Searches the part, opens its detail from its row of the parts list, and waits for it. */
    private AcessoryPartSearchDetailActivity openDetail(String partNo) throws Exception {
        // Row 0 of the search results is tapped, so the part number must come first in its
        // results.
        AcessoryPartsSearchActivity found = open(AcessoryPartsSearchActivity.class, new Intent(session).putExtra("Details", partNo));
        idleUntil("the part found", () -> found.partsListView.getAdapter() != null);
        found.partsListView.getAdapter().getView(0, null, found.partsListView).performClick();
        AcessoryPartSearchDetailActivity detail = open(AcessoryPartSearchDetailActivity.class, next(AcessoryPartSearchDetailActivity.class));
        // unitPrice stays null until the part is loaded.
        idleUntil("the part", () -> detail.unitPrice != null);
        return detail;
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Each row is built through getView, so rows that are not laid out count too; with no adapter
     * the list is empty.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
