/*
 * Drives the checkout flow end to end under Robolectric against a local catalog server. Each test
 * signs a user in, fills the cart, and walks through CheckOut, ShipAddressInfo, ShippingInfo,
 * OrderReview and OrderSave. At each step it captures the intent the screen started with next and
 * builds the following activity from it. Static fields on IntelliApp carry values between screens
 * and outlive a test within the JVM, so setUp resets three of them and assertions read others
 * after a step. Server replies arrive asynchronously and are awaited with idleUntil conditions, or
 * with settle where no visible marker exists.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import catalogserver.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.DialogHelper;

/** Checkout of a cart of two parts: order type, discount and fields (job 33), ship address (34), review and save (35). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Started before every test and finished after it; the review test reads the orders the server
     * has stored through server.data.
     */
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // What an earlier checkout in this JVM left behind (a previous address picked, a suggested ZIP).
        IntelliApp.navigationSource = "";
        IntelliApp.reloadShipAddress = false;
        IntelliApp.useStorePostalCode = false;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    /** Signs dave in, fills his cart with two parts, and checks out from the cart screen. */
    private CheckOut openCheckOut() throws Exception {
        // The sign-in extras are reused as the cart activity's intent, and their UserID is also
        // put in the static IntelliApp.userId before anything is added to the cart.
        Intent extras = AppTestSupport.signIn(server, "dave");
        IntelliApp.userId = extras.getStringExtra("UserID");
        Context app = RuntimeEnvironment.getApplication();
        // Two of EN-1001 and one of TR-2001 go into the cart. Later screens show the unit prices
        // 12.5 and 145.0, not the 9.80 and 116.00 passed here, so the cart total the tests rely on
        // is 2 x 12.5 + 145.0 = 170.00.
        DialogHelper.addToCart(app, "EN-1001", "100", "2", "9.80", 2, "In Stock", "Oil Filter");
        DialogHelper.addToCart(app, "TR-2001", "107", "1", "116.00", 2, "In Stock", "Clutch Plate");
        OrderActivity cart = Robolectric.buildActivity(OrderActivity.class, extras).setup().get();
        // The cart screen syncs with the server and then shows a toast containing "Synchronise";
        // String.valueOf turns the null of "no toast yet" into text so the check can keep polling.
        idleUntil("the cart synced", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Synchronise"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.orderPrice).getVisibility());
        // Clicking the order price link starts CheckOut; next returns that started intent after
        // checking its target, so CheckOut gets the extras the cart really passed.
        cart.findViewById(R.id.orderPrice).performClick();
        return Robolectric.buildActivity(CheckOut.class, next(cart, CheckOut.class)).setup().get();
    }

    /**
     * Returns the first radio button whose label starts with the given text, so a prefix such as
     * "STK" matches "STK-Stock Order". It fails with an AssertionError when nothing matches, and
     * it casts every child, so the group must hold only radio buttons.
     */
    private static RadioButton option(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().startsWith(text)) return (RadioButton) group.getChildAt(i);
        }
        throw new AssertionError("no option " + text);
    }

    /** Picks the order type and the discount, fills the custom field and goes on to the ship address. */
    private Intent orderTypeAndDiscount(CheckOut checkOut, String orderType, String discount, String value) throws Exception {
        RadioGroup types = checkOut.findViewById(R.id.shipMethods);
        // Order types come from the server; option would find no children if clicked before they
        // arrive.
        idleUntil("the order types", () -> types.getChildCount() > 0);
        option(types, orderType).performClick();
        LinearLayout fields = checkOut.findViewById(R.id.fieldsContainer);
        // The custom fields for an order type are only added after that type is picked.
        idleUntil("the custom fields", () -> fields.getChildCount() > 0);
        option(checkOut.findViewById(R.id.radioDiscount), discount).performClick();
        // discountId stays 0 until the chosen discount's reply has been applied, so pressing Next
        // earlier would not carry the discount on to the ship address.
        idleUntil("the discount", () -> checkOut.discountId != 0);
        checkOut.inputFields.get(0).setText(value);
        checkOut.findViewById(R.id.btnNext).performClick();
        return next(checkOut, ShipAddressInfo.class);
    }

    @Test
    public void checkOutTakesOrderTypeDiscountAndRequiredField() throws Exception {
        CheckOut checkOut = openCheckOut();
        RadioGroup types = checkOut.findViewById(R.id.shipMethods);
        // Exactly three order types are expected, in server order.
        idleUntil("the order types", () -> types.getChildCount() == 3);
        assertEquals("STK-Stock Order", ((RadioButton) types.getChildAt(0)).getText().toString());
        assertEquals("EMG-Emergency Order", ((RadioButton) types.getChildAt(1)).getText().toString());
        // The cart's $ 170.00 is under the zero-pick order's minimum of 500.
        RadioButton zps = (RadioButton) types.getChildAt(2);
        // The label spells out the minimum, and the option is shown but made unclickable rather
        // than left out.
        assertEquals("ZPS-Zero Pick Stock Order    ( The Minimum Cost  (500.0) Allowed For This Order )", zps.getText().toString());
        assertFalse(zps.isClickable());

        option(types, "STK").performClick();
        LinearLayout fields = checkOut.findViewById(R.id.fieldsContainer);
        // The Stock Order type has a single custom field, labelled PO Number.
        idleUntil("the custom fields", () -> fields.getChildCount() == 1);
        assertEquals("PO Number", ((TextView) fields.getChildAt(0).findViewById(R.id.txtNoteLbl)).getText().toString());
        RadioGroup discounts = checkOut.findViewById(R.id.radioDiscount);
        assertEquals(2, discounts.getChildCount());
        assertEquals(View.VISIBLE, checkOut.discountPanel.getVisibility());
        option(discounts, "Volume Discount 5%").performClick();
        Button discountButton = checkOut.findViewById(R.id.btnSurcharge);
        // The button text carries the sign and the percentage, so "-5.0%" confirms a 5% discount
        // rather than a surcharge.
        idleUntil("the discount", () -> discountButton.getText().toString().equals("Discount -5.0%"));
        assertEquals("Volume Discount 5%", ((TextView) checkOut.findViewById(R.id.lblDesc)).getText().toString());

        // With the required PO Number still empty, Next only shows a toast and starts nothing, so
        // getNextStartedActivity returns null.
        checkOut.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Value In Required Fields", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(checkOut).getNextStartedActivity());

        checkOut.inputFields.get(0).setText("PO-4711");
        checkOut.findViewById(R.id.btnNext).performClick();
        Intent shipAddress = next(checkOut, ShipAddressInfo.class);
        // UID carries the signed-in user's id as the server assigned it.
        assertEquals("14", shipAddress.getStringExtra("UID"));
        assertEquals("STK-Stock Order", shipAddress.getStringExtra("orderTypeText"));
        // The percentage goes on as 5.0, and a type of false marks a discount; the emergency test
        // sees true for a surcharge.
        assertEquals(5.0, shipAddress.getDoubleExtra("discountOrSurchgeInpercentege", 0), 0);
        assertFalse(shipAddress.getBooleanExtra("discountOrSurchgeType", true));
        assertEquals(11, shipAddress.getIntExtra("discountOrSurchgeId", 0));
        assertEquals("Volume Discount 5%", shipAddress.getStringExtra("discountOrSurchgeMessage"));
        // The entered value and its label are also stored in the static fields customAttributes
        // and customAttributeName.
        assertEquals("PO-4711", IntelliApp.customAttributes);
        assertEquals("PO Number", IntelliApp.customAttributeName);
        assertEquals("PO-4711", shipAddress.getStringExtra("valueCheckoutTwo"));

        // Next again (back from the ship address) passes the same value once.
        checkOut.findViewById(R.id.btnNext).performClick();
        Intent again = next(checkOut, ShipAddressInfo.class);
        assertEquals("PO-4711", again.getStringExtra("valueCheckoutTwo"));
        // valueCheckoutThree is absent because this order type has only one custom field.
        assertNull(again.getStringExtra("valueCheckoutThree"));
    }

    /** Lets the replies still under way (the screen asks for some lists twice) arrive and be shown. */
    private static void settle() throws InterruptedException {
        // Waits 600 ms of real time through idleUntil rather than sleeping, for replies whose
        // arrival leaves no visible marker to wait on.
        long until = System.currentTimeMillis() + 600;
        idleUntil("the replies", () -> System.currentTimeMillis() > until);
    }

    /**
     * Selects the first entry whose toString equals the text exactly; a missing entry fails the
     * test.
     */
    private static void select(android.widget.Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Opens the ship address as the checkout does, unticks "same as billing" and enters a new address. */
    private ShipAddressInfo newAddress(Intent fromCheckOut) throws Exception {
        // Built from the intent CheckOut started, so it sees the order type, discount and field
        // value chosen there.
        ShipAddressInfo ship = Robolectric.buildActivity(ShipAddressInfo.class, fromCheckOut).setup().get();
        // The distributor's address fills both the billing city button and the static ship city
        // field; both must show Springfield before the form is changed.
        idleUntil("the distributor's address", () -> ship.cityButton.getText().toString().equals("Springfield")
                && ShipAddressInfo.cityField.getText().toString().equals("Springfield"));
        // Unticking "same as billing" lets a separate ship address be entered; settle lets the
        // repeated list requests finish before the country is chosen.
        ship.sameAsShipping.performClick();
        settle();
        select(ShipAddressInfo.countrySpinner, "United States");
        // Choosing a country loads its states; more than one entry means the states have arrived.
        idleUntil("the states", () -> ShipAddressInfo.stateSpinner.getCount() > 1);
        settle();
        select(ShipAddressInfo.stateSpinner, "Illinois");
        // Choosing Illinois loads its cities into DialogHelper.brandFilter, three of them for this
        // server.
        idleUntil("the cities", () -> DialogHelper.brandFilter.size() == 3);
        // The ship fields are static on ShipAddressInfo, so they are set through the class rather
        // than the instance.
        ShipAddressInfo.cityField.setText("Chicago");
        ShipAddressInfo.firstName.setText("Ann");
        ShipAddressInfo.lastName.setText("Lee");
        ShipAddressInfo.company.setText("Lakeside Farms");
        // Typed in lower case on purpose: the address service returns "250 Harbor St", while the
        // checkout string keeps the text as typed.
        ShipAddressInfo.address1.setText("250 harbor street");
        ShipAddressInfo.postalCode.setText("60601");
        ShipAddressInfo.email.setText("ann@lakeside.test");
        ShipAddressInfo.phone.setText("5550199");
        return ship;
    }

    /** The address check's candidate list, once its dialog shows. */
    private static ListView candidates() throws InterruptedException {
        // A one-element array lets the lambda store the list it found, since a captured local must
        // stay effectively final.
        ListView[] list = new ListView[1];
        // The latest dialog must exist and contain a ListView; the assignment inside the condition
        // keeps the match for the return.
        idleUntil("the address candidates", () -> ShadowDialog.getLatestDialog() != null
                && (list[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)) != null);
        return list[0];
    }

    /**
     * Depth-first search: returns the root if it is of the type, otherwise the first match among
     * the children in order, or null when none matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void shipAddressTakesANewAddressCheckedByTheService() throws Exception {
        // Runs the whole chain: cart, checkout with the 5% discount and PO-4711, then a new ship
        // address.
        ShipAddressInfo ship = newAddress(orderTypeAndDiscount(openCheckOut(), "STK", "Volume Discount 5%", "PO-4711"));
        assertEquals("Alice", ship.billFirstName.getText().toString());
        assertEquals("alice@northfield-dealer.test", ship.billEmail.getText().toString());
        assertEquals("United States", ship.countryButton.getText().toString());
        assertEquals("Illinois", ship.stateButton.getText().toString());

        // Next sends the entered address to the address service and shows its candidates in a
        // dialog.
        ship.findViewById(R.id.ship_btn_next).performClick();
        ListView list = candidates();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("250 Harbor St, Chicago, IL 60601-0250", list.getAdapter().getItem(0));
        assertEquals("250 Harbor St, Chicago, IL 60602-0250", list.getAdapter().getItem(1));
        // Picks the second candidate, the one with ZIP 60602-0250.
        list.performItemClick(null, 1, 1);

        Intent shipping = next(ship, ShippingInfo.class);
        // Ship fields come first and then billing fields, all joined by "~!", with the empty
        // address2 and address3 kept as empty segments. The ship part keeps the typed street and
        // ZIP, and billing puts phone before e-mail while ship puts e-mail before phone.
        assertEquals("Ann~!Lee~!Lakeside Farms~!250 harbor street~!~!~!60601~!ann@lakeside.test~!5550199~!Chicago~!Illinois~!United States"
                + "~!Alice~!Martin~!Northfield Dealer~!12 Mill Road~!~!~!62701~!5550111~!alice@northfield-dealer.test~!Springfield~!Illinois~!United States",
                shipping.getStringExtra("checkOutInformation"));
        // The postal code stored for shipping is the picked candidate's ZIP+4, not the typed
        // 60601.
        assertEquals("60602-0250", IntelliApp.shipPostalCode);
        assertEquals(5.0, shipping.getDoubleExtra("discountOrSurchgeInpercentege", 0), 0);
        assertEquals("Alice", IntelliApp.billingFirstName);
        assertEquals("alice@northfield-dealer.test", IntelliApp.billingEmail);
    }

    /** The button labelled so on the screen (some buttons of these screens have no id). */
    private static Button button(Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        }
        throw new AssertionError("no button " + text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewShowsTheOrderWritesItsPdfAndSavesTheOrder() throws Exception {
        ShipAddressInfo ship = Robolectric.buildActivity(ShipAddressInfo.class,
                orderTypeAndDiscount(openCheckOut(), "STK", "Volume Discount 5%", "PO-4711")).setup().get();
        // Here the previous addresses are used instead of a new one, so only the distributor's
        // address needs to have loaded.
        idleUntil("the distributor's address", () -> ShipAddressInfo.cityField.getText().toString().equals("Springfield"));
        settle();
        button(ship, "Previous Shipping Addresses").performClick();
        ListView previous = candidates();
        // getView builds the row at position 1 on its own, and clicking that row's select button
        // picks the address.
        previous.getAdapter().getView(1, null, previous).findViewById(R.id.select_button).performClick(); // Peoria yard

        ShippingInfo shipping = Robolectric.buildActivity(ShippingInfo.class, next(ship, ShippingInfo.class)).setup().get();
        RadioGroup methods = shipping.findViewById(R.id.shipMethodGroup);
        // Three shipping methods are offered, and Next is refused until one is chosen.
        assertEquals(3, methods.getChildCount());
        button(shipping, "Next").performClick();
        assertEquals("Please Select The Shipping Method", ShadowToast.getTextOfLatestToast());
        option(methods, "UPS-Ground").performClick();
        assertEquals("UPS-Ground", text(shipping, R.id.shipMethodLabel));
        button(shipping, "Next").performClick();

        OrderReview review = Robolectric.buildActivity(OrderReview.class, next(shipping, OrderReview.class)).setup().get();
        // Two lines, and $ 170.00 less 5% ($ 8.50) gives $ 161.50.
        assertEquals("2 # $ 161.50", text(review, R.id.textViewAddressDetails));
        assertEquals("Volume Discount 5%", text(review, R.id.textViewDiscountMessage));
        assertEquals("User Name : Alice Martin", text(review, R.id.textViewBillingUserName));
        assertEquals("Email          : alice@northfield-dealer.test", text(review, R.id.textViewBillingEmail));
        assertEquals("City              : Springfield", text(review, R.id.textViewBillingCity));
        assertEquals("Postl Code  : 62701", text(review, R.id.textViewPostal));
        assertEquals("User Name : Dana Fox", text(review, R.id.textViewUserName));
        assertEquals("Address1    : 400 River Drive", text(review, R.id.textViewAddress1));
        assertEquals("City              : Peoria", text(review, R.id.textViewCity));
        assertEquals("PO-4711", text(review, R.id.textViewOrderName));
        // The checkout note arrives from the server after the screen opens.
        idleUntil("the checkout note", () -> text(review, R.id.textViewTotal).startsWith("Orders placed before 2 PM"));
        // Tapping the order summary opens a dialog listing the two cart lines.
        review.findViewById(R.id.linearLayoutOrderSummary).performClick();
        assertEquals(2, ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).getAdapter().getCount());

        // As on Android 7 and later, a file:// address handed to the viewer stops the app.
        android.os.StrictMode.enableDeathOnFileUriExposure();
        button(review, "View PDF").performClick();
        android.os.StrictMode.disableDeathOnFileUriExposure();
        Intent viewer = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The PDF is read back through the content resolver from the same address the viewer was
        // given, and the text of page 1 is extracted.
        com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(review.getContentResolver().openInputStream(viewer.getData()));
        String page = new com.lowagie.text.pdf.parser.PdfTextExtractor(pdf).getTextFromPage(1);
        pdf.close();
        for (String line : new String[]{"Sample Company Ltd.", "User Name : Alice Martin", "User Name : Dana Fox",
                "EN-1001   Oil Filter   2 x $ 12.5", "TR-2001   Clutch Plate   1 x $ 145.0", "2 # $ 161.50"}) {
            assertTrue(line + " in " + page, page.contains(line));
        }

        org.json.JSONArray orders = server.data.getJSONArray("orders");
        // The order count is taken before placing, so the new order is the one at index placed.
        int placed = orders.length();
        button(review, "Place Order").performClick();
        OrderSave saved = Robolectric.buildActivity(OrderSave.class, next(review, OrderSave.class)).setup().get();
        assertTrue(ShadowToast.showedToast("Order Saved Successfully"));
        assertEquals(placed + 1, orders.length());
        org.json.JSONObject order = orders.getJSONObject(placed);
        assertEquals("Your Order Reference Number is " + order.getString("orderNo"), text(saved, R.id.textyourordernumber));
        // The order date is today's date formatted as MM/dd/yyyy.
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date()), text(saved, R.id.textorderdate));
        assertEquals("PO-4711", text(saved, R.id.textcustomerPo));
        assertEquals(2, ((LinearLayout) saved.findViewById(R.id.linearlayouttotalorders)).getChildCount());
        // Grand total 170.00, discount 5% of 170.00 = 8.50, net 161.50.
        assertEquals("Grand Total          :-  $ 170.00", text(saved, R.id.textgrandtotal));
        assertEquals("Discount 5.0%   :-  $ 8.50", text(saved, R.id.textdiscount));
        assertEquals("Net Total               :-  $ 161.50", text(saved, R.id.textnettotal));
        assertEquals("Springfield,Illinois-62701", text(saved, R.id.textbilltoline5));
        assertEquals("Northfield Peoria Yard", text(saved, R.id.textShipto));
        assertEquals("Peoria,Illinois-61602", text(saved, R.id.textshiptoline2));
        assertEquals("UPS-Ground", text(saved, R.id.textviewshiptobilltoname));
        // The PDF is e-mailed after saving, which ends with its own toast.
        idleUntil("the PDF e-mailed", () -> ShadowToast.showedToast("Email Sent Successfully"));
        // The stored order keeps the names without their codes: "Stock Order" without "STK-" and
        // "Ground" without "UPS-".
        assertEquals("Stock Order", order.getString("orderType"));
        assertEquals("Ground", order.getString("methodName"));
        assertEquals("PO-4711", order.getString("poNo"));
        assertEquals("8.50", order.getString("discountValue"));
        // The ship address is the previous one picked (the Peoria yard), stored with its city,
        // state and country ids as well as their names.
        assertEquals("{\"firstName\":\"Dana\",\"lastName\":\"Fox\",\"company\":\"Northfield Peoria Yard\",\"address1\":\"400 River Drive\","
                + "\"address2\":\"\",\"address3\":\"\",\"cityId\":12,\"stateId\":1,\"countryId\":1,\"postalCode\":\"61602\",\"phone\":\"5550144\","
                + "\"email\":\"yard@northfield-dealer.test\",\"city\":\"Peoria\",\"state\":\"Illinois\",\"country\":\"United States\"}",
                order.getJSONObject("shipAddress").toString());
        // Lines are stored in the reverse of the order the parts were added, and each line's
        // shipQty and backOrderQty is 0.
        assertEquals("[{\"partId\":107,\"partNumber\":\"TR-2001\",\"description\":\"Clutch Plate\",\"qty\":1,\"price\":145,\"shipQty\":0,\"backOrderQty\":0},"
                + "{\"partId\":100,\"partNumber\":\"EN-1001\",\"description\":\"Oil Filter\",\"qty\":2,\"price\":12.5,\"shipQty\":0,\"backOrderQty\":0}]",
                order.getJSONArray("lines").toString());
        // Opening the item database again shows that saving the order emptied the cart for its
        // last id.
        unnamed.ItemDatabase cart = new unnamed.ItemDatabase(saved, null, null, 1);
        assertEquals(0, cart.loadItemsExtended(cart.getLastId()).size());

        // The screen hides its own continue and home links; the title bar's home button leads on.
        saved.findViewById(R.id.homeButton).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emergencyOrderNeedsItsSurchargeAndSerialNumber() throws Exception {
        CheckOut checkOut = openCheckOut();
        RadioGroup types = checkOut.findViewById(R.id.shipMethods);
        idleUntil("the order types", () -> types.getChildCount() == 3);
        option(types, "EMG").performClick();
        Button discountButton = checkOut.findViewById(R.id.btnSurcharge);
        // The emergency surcharge comes chosen already, and it can't be left out.
        idleUntil("the surcharge", () -> discountButton.getText().toString().equals("Surcharge +10.0%"));
        // This order type has two custom fields; inputFields may still be null until they are
        // built.
        idleUntil("the custom fields", () -> checkOut.inputFields != null && checkOut.inputFields.size() == 2);
        assertTrue(((RadioButton) ((RadioGroup) checkOut.findViewById(R.id.radioDiscount)).getChildAt(0)).isChecked());
        // Only the second field (Contact Person) is filled, so the required first field still
        // blocks Next.
        checkOut.inputFields.get(1).setText("Dana Fox");
        checkOut.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Value In Required Fields", ShadowToast.getTextOfLatestToast());

        checkOut.inputFields.get(0).setText("SN-88120");
        // The arrow removes the surcharge that was preselected, which Next then refuses with a
        // toast.
        checkOut.findViewById(R.id.imageArrow).performClick();
        checkOut.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Select The Surcharge", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(checkOut).getNextStartedActivity());

        option(checkOut.findViewById(R.id.radioDiscount), "Emergency Handling Surcharge").performClick();
        idleUntil("the surcharge again", () -> discountButton.getText().toString().equals("Surcharge +10.0%"));
        checkOut.findViewById(R.id.btnNext).performClick();
        Intent shipAddress = next(checkOut, ShipAddressInfo.class);
        // A type of true marks a surcharge, here 10.0%.
        assertTrue(shipAddress.getBooleanExtra("discountOrSurchgeType", false));
        assertEquals(10.0, shipAddress.getDoubleExtra("discountOrSurchgeInpercentege", 0), 0);
        // Several field values are joined by ",,,,&&&&" in field order, and their labels are
        // joined the same way.
        assertEquals("SN-88120,,,,&&&&Dana Fox", IntelliApp.customAttributes);
        assertEquals("Machine Serial No,,,,&&&&Contact Person", IntelliApp.customAttributeName);
    }

    @Test
    public void reviewTotalTakesOffTheDiscountAndAddsTheSurcharge() {
        // formatTotal takes its currency symbol from AppConfig, which is set directly because no
        // activity runs here.
        AppConfig.getInstance().currencySymbol = "$";
        java.util.List<unnamed.CatalogItem> items = java.util.Arrays.asList(
                new unnamed.CatalogItem("EN-1001", "Oil Filter", 2, "12.5", "In Stock", 0, "100"),
                new unnamed.CatalogItem("TR-2001", "Clutch Plate", 1, "145.0", "In Stock", 0, "107"));
        // 2 x 12.5 + 145.0 = 170.00; 5% off gives 161.50; a 10% surcharge (true) gives 170.00 x
        // 1.10 = 187.00.
        assertEquals("$ 170.00", OrderReview.formatTotal(items, 0, false));
        assertEquals("$ 161.50", OrderReview.formatTotal(items, 5, false));
        assertEquals("$ 187.00", OrderReview.formatTotal(items, 10, true));
    }

    @Test
    public void shipAddressChecksTheFormAndOffersTheAddressAsEnteredOrAPreviousOne() throws Exception {
        Intent extras = AppTestSupport.signIn(server, "dave");
        // The screen is built from a hand-made intent, without a cart or checkout before it.
        ShipAddressInfo ship = Robolectric.buildActivity(ShipAddressInfo.class, new Intent()
                .putExtra("UID", extras.getStringExtra("UserID")).putExtra("FromActivity", "Order Activity")
                .putExtra("orderTypeText", "STK-Stock Order").putExtra("discountOrSurchgeMessage", "")).setup().get();
        idleUntil("the distributor's address", () -> ShipAddressInfo.cityField.getText().toString().equals("Springfield"));
        settle();
        // Each row holds a first name, a postal code, an e-mail and the expected toast. The rows
        // show the order of the checks: first name, empty postal code, a code under five digits
        // ("627"), empty e-mail, then an e-mail that is rejected.
        String[][] cases = {{"", "", "alice@northfield-dealer.test", "Please Enter The First Name"},
                {"Alice", "", "alice@northfield-dealer.test", "Please Enter The  Postal code"},
                {"Alice", "627", "alice@northfield-dealer.test", "Postal Code Should Be Minimum 5 Digit"},
                {"Alice", "62701", "", "Please Enter The  E-Mail"},
                {"Alice", "62701", "alice@northfield", "Please Enter Valid Email Address"}};
        for (String[] form : cases) {
            ShipAddressInfo.firstName.setText(form[0]);
            ShipAddressInfo.postalCode.setText(form[1]);
            ShipAddressInfo.email.setText(form[2]);
            ship.findViewById(R.id.ship_btn_next).performClick();
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }

        // Typed as it stands: the service suggests the street with both ZIP codes of the city.
        ShipAddressInfo.email.setText("alice@northfield-dealer.test");
        ship.findViewById(R.id.ship_btn_next).performClick();
        assertEquals("12 Mill Rd, Springfield, IL 62701-0012", candidates().getAdapter().getItem(0));
        // The first button in the candidate dialog keeps the address as entered, so the stored
        // postal code stays 62701 without the suffix.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
        next(ship, ShippingInfo.class);
        assertEquals("62701", IntelliApp.shipPostalCode);

        button(ship, "Previous Shipping Addresses").performClick();
        ListView previous = candidates();
        // Two previous addresses are offered, and the one at position 1 is the Peoria yard.
        assertEquals(2, previous.getAdapter().getCount());
        View yard = previous.getAdapter().getView(1, null, previous);
        assertEquals("Northfield Peoria Yard", ((TextView) yard.findViewById(R.id.company_name)).getText().toString());
        yard.findViewById(R.id.select_button).performClick();
        next(ship, ShippingInfo.class);
        // Choosing a previous address copies its street, city, ZIP and state into IntelliApp's
        // static ship fields.
        assertEquals("400 River Drive", IntelliApp.shipAddress1);
        assertEquals("Peoria", IntelliApp.shipCity);
        assertEquals("61602", IntelliApp.shipPostalCode);
        assertEquals("Illinois", IntelliApp.shipState);
    }
}
