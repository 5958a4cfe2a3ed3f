/*
 * Exercises order management under Robolectric against a CatalogServer started per test with
 * "alice" signed in. It covers listing orders reached from Home, filtering them by a date range,
 * searching by order number, the three tabs of an order's details, and shipment tracking. The
 * order list is checked through DialogHelper.fitmentItems, a static list the screen fills. The
 * helpers clear it before opening ManageOrders, and orders() compares it, and the adapter count,
 * with the expected order numbers. Dialogs are reached through ShadowDialog.getLatestDialog, and
 * buttons without ids are found by their text with a recursive view search.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.open;
import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import catalogserver.CatalogServer;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DialogHelper;
import unnamed.OrderItem;

/** Order management, order details and shipment tracking (jobs 36 and 37). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private CatalogServer server;
    private Application app;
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

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The order list once it shows these order numbers, in order. */
    private static ManageOrders orders(ManageOrders screen, String... numbers) throws InterruptedException {
        // The condition holds only when the static list's order numbers match in sequence and the
        // adapter has as many rows. A stale list or an adapter not yet refreshed keeps it false.
        idleUntil(Arrays.toString(numbers), () -> {
            List<String> shown = new ArrayList<>();
            for (OrderItem order : DialogHelper.fitmentItems) shown.add(order.orderNo);
            return shown.equals(Arrays.asList(numbers)) && screen.orderListView.getAdapter().getCount() == numbers.length;
        });
        return screen;
    }

    /**
     * Builds the row view fresh from the adapter, so checks do not depend on the row being laid
     * out on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The screen's button with this text. */
    private static View button(View view, String text) {
        // Depth-first search that returns the first Button whose text equals text exactly, else
        // null. Callers click the result directly, so an absent button fails the test with a
        // NullPointerException.
        if (view instanceof android.widget.Button && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void apply(ManageOrders list) {
        // Searches from the content root, because the Apply button is found only by its label.
        button(list.findViewById(android.R.id.content), "Apply").performClick();
    }

    private ManageOrders openOrders() throws InterruptedException {
        // Cleared first so the wait in orders() cannot be met by a list left from an earlier
        // screen. The unfiltered list holds three orders in descending number.
        DialogHelper.fitmentItems.clear();
        return orders(open(ManageOrders.class, session), "SO-26-0003", "SO-26-0002", "SO-26-0001");
    }

    /** Picks a day in the date picker the tapped date field opens. */
    private static void pick(ManageOrders screen, int field, int year, int month, int day) {
        // Months are zero-based as in DatePickerDialog.updateDate, so 10 means November:
        // pick(list, R.id.todate, 2026, 10, 30) shows as 30-Nov-2026. Idling afterwards lets the
        // date handling and any toast finish.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listOrdersFromHomeAndOpenAnOrdersDetailsAndTabs() throws Exception {
        // The distributor the orders are asked for is the one the server gives Home.
        IntelliApp.distributorId = 0;
        HomeActivity home = open(HomeActivity.class, session);
        // Home sets the static distributorId to 501 from the server and shows the cart entry.
        // Resetting it to 0 first means only this run can meet the condition.
        idleUntil("the distributor", () -> IntelliApp.distributorId == 501
                && home.findViewById(R.id.tlmCart).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tlmCart).performClick();
        DialogHelper.fitmentItems.clear();
        // Opened from the intent Home started, not from the session intent.
        ManageOrders list = orders(open(ManageOrders.class, next(home, ManageOrders.class)),
                "SO-26-0003", "SO-26-0002", "SO-26-0001");
        assertEquals("(3)", list.statusLabel.getText().toString());
        // The second row is SO-26-0002, dated 20-Nov-2026 at $ 326.60; its track button opens its
        // details.
        View second = row(list.orderListView, 1);
        assertEquals("20-Nov-2026", text(second, R.id.order_code));
        assertEquals("$ 326.60", text(second, R.id.order_price));

        second.findViewById(R.id.track_order_button).performClick();
        OrderDetails details = open(OrderDetails.class, next(list, OrderDetails.class));
        // The ship-to name loads after opening; the header checks follow once it shows.
        idleUntil("the ship-to address", () -> text(details.getWindow().getDecorView(), R.id.order_srno).equals("Alice Martin"));
        assertEquals("SO-26-0002", details.orderNumberText.getText().toString());
        assertEquals("Northfield Dealer (DLR1001)", details.orderTitleText.getText().toString());
        assertEquals("Alice-Martin", details.orderDateRangeText.getText().toString());
        // Worked numbers: price 331.60 less 5.00 gives the total 326.60, the same amount as the
        // list row.
        assertEquals("$ \n 331.60", details.priceText.getText().toString());
        assertEquals("$ \n5.00", details.priceLabelText.getText().toString());
        assertEquals("$ \n326.60", details.totalText.getText().toString());
        assertEquals("Tractor down", details.remarksText.getText().toString());
        // Ordered 5, shipped 3, 2 still to come.
        assertEquals(Arrays.asList("5", "3", "2"), Arrays.asList(details.totalQuantityText.getText().toString(),
                details.totalAmountText.getText().toString(), details.balanceAmountText.getText().toString()));
        // Two order lines; the second is part EN-1004 at $ 70.10.
        ListAdapter lines = details.orderDetailsList.getAdapter();
        assertEquals(2, lines.getCount());
        View line = lines.getView(1, null, details.orderDetailsList);
        assertEquals("EN-1004", text(line, R.id.carrier));
        assertEquals("$ 70.10", text(line, R.id.total));

        details.findViewById(R.id.shipment_tab).performClick();
        // The shipment tab's list arrives later. Its first row shows SO-26-0002-1, a shipment
        // number and invoice INV-5530, and clicking it opens a dialog listing two items.
        idleUntil("the shipment-wise list", () -> details.shipInfoList.getAdapter() != null);
        View shipment = details.shipInfoList.getAdapter().getView(0, null, details.shipInfoList);
        assertEquals("SO-26-0002-1", text(shipment, R.id.part_number));
        assertEquals("1Z999AA10123456795", text(shipment, R.id.shipment_no));
        assertEquals("INV-5530", text(shipment, R.id.process_status));
        shipment.performClick();
        AlertDialog shipped = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, shipped.getListView().getAdapter().getCount());

        details.findViewById(R.id.button_part_wise).performClick();
        // Part-wise tab: row 1 is EN-1004 with quantity 4.
        idleUntil("the part-wise list", () -> details.partWiseList.getAdapter() != null);
        View part = details.partWiseList.getAdapter().getView(1, null, details.partWiseList);
        assertEquals("EN-1004", text(part, R.id.backorder_no));
        assertEquals("4", text(part, R.id.item_quantity));

        // The clicked tab is the one shown active, the other two inactive.
        for (int[] tabs : new int[][] {{R.id.customer_info_button, R.id.order_details_tab}, {R.id.order_details_tab, R.id.customer_info_button}}) {
            // Each pair is {clicked tab, other tab}, and the shipment tab stays inactive in both
            // passes. Drawable resource ids tell the active background from the inactive one.
            details.findViewById(tabs[0]).performClick();
            assertEquals(Arrays.asList(R.drawable.main_button_bg1, R.drawable.main_tans_button_bg, R.drawable.main_tans_button_bg),
                    Arrays.asList(background(details, tabs[0]), background(details, tabs[1]), background(details, R.id.shipment_tab)));
        }
    }

    private static int background(Activity activity, int id) {
        // getCreatedFromResId gives the resource id Robolectric recorded for the drawable, so it
        // can be compared with R.drawable values.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void dateFilterKeepsTheRangeInOrderAndListsItsOrdersWithStatuses() throws Exception {
        ManageOrders list = openOrders();
        List<String> statuses = new ArrayList<>();
        // Statuses of the three orders, top to bottom.
        for (int i = 0; i < 3; i++) statuses.add(text(row(list.orderListView, i), R.id.order_status));
        assertEquals(Arrays.asList("Pending", "In Process", "Close"), statuses);

        // Apply without a start date is refused by toast.
        apply(list);
        assertEquals("Please select Start Date", ShadowToast.getTextOfLatestToast());
        // End date 30 November is set first, then a start of 1 December after it. That start is
        // rejected by toast, and the from field keeps "All Dates".
        pick(list, R.id.todate, 2026, 10, 30);
        pick(list, R.id.fromdate, 2026, 11, 1);
        assertEquals("Please select date which is less than or equal to 'End Date'", ShadowToast.getTextOfLatestToast());
        assertEquals("All Dates", list.fromDateText.getText().toString());
        pick(list, R.id.fromdate, 2026, 10, 1);
        // An end of 31 October, before the 1 November start, is rejected, and the to field keeps
        // 30-Nov-2026.
        pick(list, R.id.todate, 2026, 9, 31);
        assertEquals("Please select date which is greater than or equal to 'Start Date'", ShadowToast.getTextOfLatestToast());
        assertEquals("30-Nov-2026", list.toDateText.getText().toString());

        apply(list);
        // 1 to 30 November keeps SO-26-0002 and SO-26-0001.
        orders(list, "SO-26-0002", "SO-26-0001");
        assertEquals("(2)", list.statusLabel.getText().toString());
        // A start of 21 November, after SO-26-0002's 20 November, leaves no orders: a toast and an
        // empty adapter.
        pick(list, R.id.fromdate, 2026, 10, 21);
        apply(list);
        idleUntil("no orders", () -> "No records for selected dates".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.orderListView.getAdapter().getCount());
    }

    @Test
    public void orderNumberSearchSelectsItsRow() throws Exception {
        ManageOrders list = openOrders();
        // Search selects the matching row instead of filtering; SO-26-0001 is third in the list,
        // at position 2.
        list.searchInput.setText("SO-26-0001");
        button(list.findViewById(android.R.id.content), "Search").performClick();
        assertEquals(2, list.orderListView.getSelectedItemPosition());
    }

    @Test
    public void trackAShippedOrderAndToastForOneWithoutShipment() throws Exception {
        ManageOrders list = openOrders();
        // Row 2, SO-26-0001, has a shipment, so its button starts Tracking with the order number.
        // That screen shows the shipment number, the signer and three events ending in Delivered.
        row(list.orderListView, 2).findViewById(R.id.no_track_order_button).performClick();
        Intent started = next(list, Tracking.class);
        assertEquals("SO-26-0001", started.getStringExtra("TrackingOrderNumber"));
        Tracking tracking = open(Tracking.class, started);
        assertEquals("1Z999AA10123456784", tracking.shipmentNumberText.getText().toString());
        assertEquals("D. FOX", tracking.signatureText.getText().toString());
        ListAdapter events = tracking.eventList.getAdapter();
        assertEquals(3, events.getCount());
        assertEquals("Delivered", text(events.getView(2, null, tracking.eventList), R.id.tracking_event_activity));

        // Row 0, SO-26-0003, has no shipment number. The same button only toasts (the text has
        // surrounding spaces) and starts nothing.
        row(list.orderListView, 0).findViewById(R.id.no_track_order_button).performClick();
        idleUntil("the toast", () -> " There Is No Any Shipment No For This Order ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
