/*
 * Exercises OrderActivity, the spare-parts cart, against a local CatalogServer, and checks adding
 * parts from the part-search results. The cart tests sign a dealer user in through openCart, add
 * parts by typing into the Add fields and tapping the row in the dialog that follows, then read
 * the count, total and badge labels. serverPart returns the server's live part JSON, so a test can
 * change stock or serviceability between the add and the next list sync. synced and idleUntil wait
 * for replies that land on the main looper, and confirm idles the looper after a positive button.
 * One test checks ItemDatabase directly, and another adds a part from the part-search result
 * screen.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import catalogserver.CatalogServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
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

import unnamed.AppPreferences;
import unnamed.CatalogItem;
import unnamed.DialogHelper;
import unnamed.ItemDatabase;
import unnamed.PartInfo;

/** The spare-parts cart (job 31) and adding parts to it from other screens (job 32). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * The cart tests reach the server through this field and call startServer in setUp so the
     * app's URLs point at it.
     */
    private CatalogServer server;
    /**
     * Set by openCart; text, line and button all read views from it, so openCart must run before
     * any of them.
     */
    private OrderActivity cart;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Both static language ids are set to "1", the same lngid that signIn puts in the extras.
        HomeActivity.languageId = HomeActivity.lastLanguageId = "1";
    }

    @After
    public void tearDown() throws Exception {
        // Waits for outstanding replies before the shared main looper moves on to the next test.
        AppTestSupport.finish(server);
    }

    @Test
    public void cartAddsChangesDeletesKeepsNamedListsAndExports() throws Exception {
        openCart();
        addPart("EN-1001", "2");
        addPart("TR-2003", "3");
        // Totals traced through this test: the first quantity change raises the total by 25.00 for
        // two more EN-1001, so EN-1001 is 12.50 each. TR-2003 is then (53.20 − 25.00) / 3 = 9.40
        // each.
        assertCart("( 2 items )", "$ 53.20", "2");

        // Newest line first: TR-2003, then EN-1001, whose quantity becomes 4.
        line(1).findViewById(R.id.orderQuantityButton).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(quantity).getView()).setText("4");
        confirm(quantity);
        assertEquals("$ 78.20", text(R.id.totalLabel));
        // Deleting the TR-2003 row leaves 4 × 12.50 = 50.00.
        line(0).findViewById(R.id.orderDetailButton).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertCart("( 1 items )", "$ 50.00", "1");
        assertEquals("EN-1001", ((TextView) line(0).findViewById(R.id.OrderitemNumber)).getText().toString());

        // A new list is empty and active; the default list keeps its line.
        button("New List").performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.favoriteTitle)).setText("Spring");
        naming.findViewById(R.id.button_Add).performClick();
        Button spring = cart.findViewById(R.id.listOneBtn);
        assertEquals("Spring", spring.getText().toString());
        assertEquals(View.VISIBLE, spring.getVisibility());
        // The new list starts empty, so the badge turns INVISIBLE.
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.badgeView).getVisibility());
        addPart("HY-3002", "1");
        assertCart("( 1 items )", "$ 23.90", "1");
        // Switching lists starts a sync; synced waits for its success toast, so the totals below
        // are read after the reply.
        synced(() -> cart.findViewById(R.id.defaultOrderList).performClick());
        assertCart("( 1 items )", "$ 50.00", "1");
        synced(spring::performClick);
        assertCart("( 1 items )", "$ 23.90", "1");

        // Renamed and removed by a long press on the active list; the default one can't be.
        cart.findViewById(R.id.defaultOrderList).performLongClick();
        assertEquals("Can Not Edit & Remove Defalt List", ShadowToast.getTextOfLatestToast());
        spring.performLongClick();
        Dialog editing = ShadowDialog.getLatestDialog();
        assertEquals("Edit List - Spring", ((TextView) editing.findViewById(R.id.title)).getText().toString());
        ((EditText) editing.findViewById(R.id.favoriteTitle)).setText("Summer");
        editing.findViewById(R.id.button_Add).performClick();
        assertEquals("Summer", spring.getText().toString());
        spring.performLongClick();
        // Closing the edit dialog removes the active list and hides its button; the default list
        // and its 50.00 line come back.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_close).performClick();
        assertEquals(View.GONE, spring.getVisibility());
        assertCart("( 1 items )", "$ 50.00", "1");

        // Export: the lines as CSV, then the e-mail to the address typed.
        cart.findViewById(R.id.orderAddButton).performClick();
        // The export is written synchronously by the tap and read straight from exportFile.
        // HY-3002 belonged only to the removed list, so it must be absent.
        String csv = new String(Files.readAllBytes(cart.exportFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("\"EN-1001\",\"Oil Filter\",\"4\""));
        assertFalse(csv, csv.contains("HY-3002"));
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(mail).getView()).setText("parts@northfield.test");
        confirm(mail);
        // The started intent carries the actual send intent in its EXTRA_INTENT extra. It must
        // hold the typed address and the export file as its stream.
        Intent send = shadowOf(cart).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("parts@northfield.test", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(Uri.fromFile(cart.exportFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void syncDropsNonServiceablePartsAndASoldOutLineIsReplacedByAnAlternate() throws Exception {
        openCart();
        addPart("TR-2003", "1");
        addPart("EN-1004", "2");
        // Meanwhile TR-2003 is no longer serviceable and EN-1004 sells out.
        serverPart("TR-2003").put("servicable", "N");
        serverPart("EN-1004").put("stock", 0);
        synced(() -> cart.findViewById(R.id.defaultOrderList).performClick());
        assertEquals("Order List Synchronise Successfully, 1  Non Serviceable Part Removed.",
                ShadowToast.getTextOfLatestToast());
        // After the sync one line is left, EN-1004 at quantity 2: 177.80 / 2 = 88.90 each.
        assertCart("( 1 items )", "$ 177.80", "1");
        assertEquals("Sold Out", ((TextView) line(0).findViewById(R.id.OrderpartAvailability)).getText().toString());

        // Checkout waits for an alternate; the sold-out mark offers the part and its alternates.
        cart.findViewById(R.id.orderPrice).performClick();
        idleUntil("the refusal", () -> "Please Selecte Currect Alternate Part To Proceed ".equals(
                ShadowToast.getTextOfLatestToast()));
        View soldOut = line(0).findViewById(R.id.Orderimg_soldout);
        assertEquals(View.VISIBLE, soldOut.getVisibility());
        soldOut.performClick();
        idleUntil("the alternates", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.resultList) != null);
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.resultList);
        // The dialog lists two rows: the sold-out part, whose add button is hidden, and one
        // alternate.
        assertEquals(2, offered.getAdapter().getCount());
        assertEquals(View.GONE, offered.getAdapter().getView(0, null, offered).findViewById(R.id.product_code)
                .getVisibility());
        View alternate = offered.getAdapter().getView(1, null, offered);
        assertEquals("EN-1014", ((TextView) alternate.findViewById(R.id.name)).getText().toString());
        alternate.findViewById(R.id.product_code).performClick();
        assertEquals(" Successfully Update Order ", ShadowToast.getTextOfLatestToast());
        // The replacement keeps quantity 2: 92.40 / 2 = 46.20 for EN-1014, and its sold-out mark
        // is hidden.
        assertCart("( 1 items )", "$ 92.40", "1");
        View replaced = line(0);
        assertEquals("EN-1014", ((TextView) replaced.findViewById(R.id.OrderitemNumber)).getText().toString());
        assertEquals(View.GONE, replaced.findViewById(R.id.Orderimg_soldout).getVisibility());
        replaced.findViewById(R.id.orderShareButton).performClick();
        String summary = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message))
                .getText().toString();
        // The share summary is expected to start with the part the line held before replacement.
        assertTrue(summary, summary.startsWith("Part No : EN-1004\nDescription : Piston Ring Set"));
    }

    @Test
    public void checkoutOpensForAValidAccountAndADeactivatedOneIsSignedOut() throws Exception {
        openCart();
        addPart("EN-1001", "2");
        // Checkout starts CheckOut only after an asynchronous account check, hence the wait.
        // TPrice is 2 × 12.50 = 25.00.
        cart.findViewById(R.id.orderPrice).performClick();
        Intent[] next = new Intent[1];
        idleUntil("checkout", () -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(CheckOut.class.getName(), next[0].getComponent().getClassName());
        assertEquals("14 1 Order Activity $ 25.00", next[0].getStringExtra("UID") + " " + next[0].getStringExtra("lngID")
                + " " + next[0].getStringExtra("FromActivity") + " " + next[0].getStringExtra("TPrice"));

        AppPreferences prefs = new AppPreferences(cart);
        // Saving a wrong password for the same user makes the next checkout end in the
        // deactivation alert instead of CheckOut.
        prefs.saveCredentials("dave", "an old password");
        cart.findViewById(R.id.orderPrice).performClick();
        idleUntil("the alert", () -> "The Account Has Been Deactiveted Please Contact  System Administrator".equals(
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
        // After '/' is stripped the stored credentials must be empty, and no screen may have been
        // started.
        assertEquals("", new AppPreferences(cart).getCredentials().replace("/", ""));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void scanFillsThePartFieldOnlyWithACamera() throws Exception {
        openCart();
        // Without the camera feature no scanner is started; instead a custom toast carries the
        // no_camera_found text in its text view.
        button("Scan").performClick();
        TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(cart.getString(R.string.no_camera_found), notice.getText().toString());

        shadowOf(cart.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        EditText part = cart.findViewById(R.id.PartNo_input);
        part.setText("typed");
        button("Scan").performClick();
        Intent scanner = shadowOf(cart).getNextStartedActivity();
        assertEquals("com.evridex.utility.scanner.ZBarScannerActivity", scanner.getComponent().getClassName());
        // A RESULT_OK scan replaces the typed text with the scanned part number.
        shadowOf(cart).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "TR-2003"));
        assertEquals("TR-2003", part.getText().toString());
        // A cancelled scan only shows its ERROR_INFO as a toast and leaves the field as it was.
        shadowOf(cart).receiveResult(scanner, Activity.RESULT_CANCELED, new Intent().putExtra("ERROR_INFO", "No camera"));
        assertEquals("No camera", ShadowToast.getTextOfLatestToast());
        assertEquals("TR-2003", part.getText().toString());
    }

    @Test
    public void addingChecksFieldsAndTheServersVerdictAndSumsQuantities() throws Exception {
        openCart();
        EditText part = cart.findViewById(R.id.PartNo_input);
        // With an empty part number the local check refuses before any request is made, and a
        // quantity of 0 is refused the same way.
        shadowOf(cart).setCurrentFocus(part);
        button("Add").performClick();
        assertEquals("Please Enter The Part Number", ShadowToast.getTextOfLatestToast());
        part.setText("EN-1001");
        ((EditText) cart.findViewById(R.id.Qty_input)).setText("0");
        button("Add").performClick();
        assertEquals("Please Enter The Quantity", ShadowToast.getTextOfLatestToast());

        // Pairs of a part number and the toast the server's verdict is expected to produce; the
        // verdict arrives asynchronously, so each pair is waited for.
        String[][] refused = {{"XX-0000", "The Part Number You Have Specified Is Not A Valid Part No."},
                {"EN-1005", "The Part Number You Have Specified Is A Non Serviceable Part."}};
        for (String[] each : refused) {
            part.setText(each[0]);
            ((EditText) cart.findViewById(R.id.Qty_input)).setText("1");
            button("Add").performClick();
            idleUntil(each[1], () -> each[1].equals(ShadowToast.getTextOfLatestToast()));
        }

        // The same part again adds to its line, also with no field focused; a quantity must stay above zero.
        shadowOf(cart).setCurrentFocus(null);
        part.clearFocus();
        part.setText("EN-1001");
        ((EditText) cart.findViewById(R.id.Qty_input)).setText("2");
        button("Add").performClick();
        idleUntil("the part dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        // This dialog is dismissed without adding, so only the next two adds count: 2 + 3 = 5
        // units at 12.50 gives 62.50. The lower-case number is expected to merge into the same
        // line.
        ShadowDialog.getLatestDialog().dismiss();
        addPart("EN-1001", "2");
        addPart("en-1001", "3");
        assertCart("( 1 items )", "$ 62.50", "1");
        line(0).findViewById(R.id.orderQuantityButton).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(quantity).getView()).setText("0.5");
        confirm(quantity);
        assertEquals("Please Enter More Than Zero Quantity ", ShadowToast.getTextOfLatestToast());
        assertEquals("$ 62.50", text(R.id.totalLabel));
    }

    @Test
    public void fiveNamedListsAtMostAndClearingEmptiesOnlyTheActiveOne() throws Exception {
        openCart();
        addPart("EN-1001", "1");
        // Six names against a limit of five: the sixth is refused with a toast, and the fifth
        // button shows "Five".
        String[] names = {"One", "Two", "Three", "Four", "Five", "Six"};
        for (String name : names) {
            button("New List").performClick();
            Dialog naming = ShadowDialog.getLatestDialog();
            ((EditText) naming.findViewById(R.id.favoriteTitle)).setText(name);
            shadowOf(cart).setCurrentFocus(cart.findViewById(R.id.PartNo_input));
            naming.findViewById(R.id.button_Add).performClick();
        }
        assertEquals("You can not add new name", ShadowToast.getTextOfLatestToast());
        assertEquals("Five", ((Button) cart.findViewById(R.id.listFiveBtn)).getText().toString());
        // Five stored list records, and getLastId returns 5, the most recently created list.
        ItemDatabase store = new ItemDatabase(cart, null, null, 1);
        assertEquals(5, store.getLastId());
        assertEquals(5, store.loadRecentItems().size());

        // HY-3002 goes into list 5, the active one. Clearing after confirmation empties only list
        // 5, while list 0 keeps its EN-1001 line.
        addPart("HY-3002", "2");
        cart.findViewById(R.id.orderButton).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, store.loadItemsExtended(5).size());
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.badgeView).getVisibility());
        assertEquals(1, store.loadItemsExtended(0).size());
    }

    @Test
    public void theStoreReadsBackWhatItWroteDecoded() throws Exception {
        ItemDatabase store = new ItemDatabase(RuntimeEnvironment.getApplication(), null, null, 1);
        // The row is written, then updated by updateNote and updateItemAll, all with the key 3.
        // Reading it back must give the updated quantity 7 and note "12.5".
        store.insertDetailedItem(new CatalogItem("EN-1001", "Oil Filter", 2, "12.50", "In Stock", 3, "100"));
        store.updateNote("EN-1001", "Oil Filter", "Limited Availability", 12.5, "0", "100", 3);
        store.updateItemAll("EN-1001", 7, 3);
        CatalogItem line = store.loadItemsExtended(3).get(0);
        assertEquals("EN-1001 Oil Filter 7 12.5 Limited Availability 3 100 0 100", line.getPartNumber() + " "
                + line.getDescription() + " " + line.getQuantity() + " " + line.getNote() + " " + line.getAvailability()
                + " " + line.getPackSize() + " " + line.getWarehouse() + " " + line.getDiscount() + " " + line.getPartType());
        assertEquals(1, store.loadItems(3, "EN-1001").size());
        // deleteItemByKey returns true when it removes the row, after which the list for key 3 is
        // empty.
        assertTrue(store.deleteItemByKey("EN-1001", 3));
        assertEquals(0, store.loadItemsExtended(3).size());

        // Accessory favourites: the fields come back where insertTag put them.
        store.insertTag(new PartInfo(7, "AC-501", "Seat Cover", "2", "4/9", "3", "49.00"));
        PartInfo tag = store.loadTags().get(0);
        assertEquals("7 AC-501 Seat Cover 2 4/9 3 49.00", tag.getCount() + " " + tag.getPartNo() + " " + tag.getName()
                + " " + tag.getBrand() + " " + tag.getModel() + " " + tag.getYear() + " " + tag.getPrice());
        // hasTag on the count and year values of the stored tag returns 1.
        assertEquals(Integer.valueOf(1), store.hasTag("7", "3"));
    }

    @Test
    public void partOrderedFromASearchResultRowGoesToTheCartAndTheBadgeGrows() throws Exception {
        Intent session = AppTestSupport.signIn(server, "alice");
        PartSearchActivity search = Robolectric.buildActivity(PartSearchActivity.class, new Intent()
                .putExtra("UserID", session.getStringExtra("UserID")).putExtra("Page", "partsearch")
                .putExtra("lngid", "1")).setup().get();
        // The search screen's first load fills the vehicle spinner; the search is started only
        // after it.
        idleUntil("the vehicles", () -> search.vehicleSpinner.getAdapter() != null);
        search.partNoField.setText("TR-2001");
        search.findViewById(R.id.search_button).performClick();
        Intent[] opened = new Intent[1];
        // The intent the search starts is used to build the result screen with the same extras.
        idleUntil("the results", () -> (opened[0] = shadowOf(search).getNextStartedActivity()) != null);
        PartSearchResultActivity results = Robolectric.buildActivity(PartSearchResultActivity.class, opened[0])
                .setup().get();
        // The cart is empty here, so the badge starts INVISIBLE.
        assertEquals(View.INVISIBLE, results.badgeView.getVisibility());

        View row = results.adapter.getView(0, null, results.resultList);
        row.findViewById(2131690161).performClick(); // order
        idleUntil("the order dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        // The dialog's first row is filled with quantity 2 and added. This grows the badge to "1"
        // and writes a line to the newest list, found by getLastId.
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list);
        View part = offered.getAdapter().getView(0, null, offered);
        ((EditText) part.findViewById(R.id.product_quantity)).setText("2");
        part.findViewById(R.id.product_code).performClick();
        assertEquals("Part Successfully Added To Cart ", ShadowToast.getTextOfLatestToast());
        assertEquals("1", results.badgeView.getText().toString());
        assertEquals(View.VISIBLE, results.badgeView.getVisibility());

        ItemDatabase store = new ItemDatabase(results, null, null, 1);
        CatalogItem line = store.loadItemsExtended(store.getLastId()).get(0);
        assertEquals("TR-2001 Clutch Plate 2 145.00 In Stock 107", line.getPartNumber() + " " + line.getDescription()
                + " " + line.getQuantity() + " " + line.getNote() + " " + line.getAvailability() + " " + line.getWarehouse());
    }

    /**
     * Returns the live JSONObject from the server's parts array, so put() on it changes what the
     * server answers next. An unknown part number fails the test with that number as the message.
     */
    private JSONObject serverPart(String partNo) throws Exception {
        JSONArray parts = server.data.getJSONArray("parts");
        for (int i = 0; i < parts.length(); i++) {
            if (parts.getJSONObject(i).getString("partNumber").equals(partNo)) return parts.getJSONObject(i);
        }
        throw new AssertionError(partNo);
    }

    /** Opens the cart as the badge does, for dave (a dealer user with every right: his cart offers checkout). */
    private void openCart() throws Exception {
        // The cart is built from signIn's extras, so it opens with this user's stored preferences
        // and rights.
        Intent extras = AppTestSupport.signIn(server, "dave");
        cart = Robolectric.buildActivity(OrderActivity.class, extras).setup().get();
    }

    /** Types a part number and quantity, taps Add, and adds the part from the dialog that follows. */
    private void addPart(String partNo, String qty) throws Exception {
        EditText part = cart.findViewById(R.id.PartNo_input);
        // Focus is set both on the view and in the activity shadow before the fields are filled.
        part.requestFocus();
        shadowOf(cart).setCurrentFocus(part);
        part.setText(partNo);
        ((EditText) cart.findViewById(R.id.Qty_input)).setText(qty);
        button("Add").performClick();
        // The dialog is recognised by its part_details_list. Row 0 is built through the adapter,
        // and its quantity is set again before its add button is tapped.
        idleUntil("the part dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list) != null);
        ListView parts = ShadowDialog.getLatestDialog().findViewById(R.id.part_details_list);
        View row = parts.getAdapter().getView(0, null, parts);
        ((EditText) row.findViewById(R.id.product_quantity)).setText(qty);
        row.findViewById(R.id.product_code).performClick();
        // The success toast is asserted here, so a failed add stops the test at this step, not
        // later at a total.
        assertEquals("Part Successfully Added To Cart ", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the action and waits for the list sync it starts. */
    private void synced(Runnable action) throws Exception {
        // Clearing the toasts first stops an earlier sync's message from ending the wait at once.
        ShadowToast.reset();
        action.run();
        idleUntil("the list sync", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Order List Synchronise Successfully"));
    }

    /** Taps the dialog's positive button (its listener runs from the main looper). */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Checks the three labels the cart keeps in step: the item count, the total price and the
     * badge.
     */
    private void assertCart(String count, String total, String badge) {
        assertEquals(count, text(R.id.itemCountLabel));
        assertEquals(total, text(R.id.totalLabel));
        assertEquals(badge, text(R.id.badgeView));
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /**
     * getView with no convertView builds a new row for that position; row 0 is the newest line.
     */
    private View line(int position) {
        ListView lines = cart.findViewById(R.id.orderList);
        return lines.getAdapter().getView(position, null, lines);
    }

    /**
     * Finds a button by its exact text anywhere in the window. If none matches it returns null, so
     * the following performClick fails.
     */
    private Button button(String text) {
        return find(cart.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order; the first button whose text matches wins.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
