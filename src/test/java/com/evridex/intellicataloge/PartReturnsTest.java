/*
 * Drives the part-return screens under Robolectric against a CatalogServer started fresh for each
 * test, with a session signed in during setUp and the server handed to AppTestSupport.finish
 * afterwards. Both tests reach the request list through openAllPages, which loads both pages and
 * waits for the end-of-list toast before returning. Rows are built straight from the list's
 * adapter, and small recursive helpers find buttons by label and collect texts in view trees that
 * lack usable ids. The first test walks from the home banner through statistics, call tag,
 * tracking and a request's items; the second checks action icons, row reuse, the search filter and
 * a refused tag.
 */
package com.evridex.intellicataloge;

import static com.evridex.intellicataloge.AppTestSupport.open;
import static com.evridex.intellicataloge.AppTestSupport.next;
import static com.evridex.intellicataloge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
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

import unnamed.ReturnItem;

/** Part returns: the request list, statistics, call tags, tracking and a request's items (job 38). */
@RunWith(RobolectricTestRunner.class)
public class PartReturnsTest {
    private CatalogServer server;
    private Application app;
    /**
     * The signed-in session; tests pass it, or a copy with extras added, as the extras of the
     * screens they open.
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
     * The view found under parent is cast to TextView, so the id must name a TextView there or the
     * cast fails.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * No convertView is passed, so each call inflates a fresh row that reflects the adapter's
     * current data rather than whatever the ListView has on screen.
     */
    private static View row(PartReturnHome home, int position) {
        return home.returnList.getAdapter().getView(position, null, home.returnList);
    }

    /**
     * Order is kept, so comparing two such lists checks order as well as membership.
     */
    private static List<String> numbers(List<ReturnItem> returns) {
        List<String> numbers = new ArrayList<>();
        for (ReturnItem item : returns) numbers.add(item.returnNo);
        return numbers;
    }

    /** The request list of alice's distributor with both pages loaded (5 + 3 requests). */
    private PartReturnHome openAllPages(Intent extras) throws InterruptedException {
        PartReturnHome home = open(PartReturnHome.class, extras);
        idleUntil("the first page", () -> home.returnAdapter != null);
        assertEquals("(8)", home.statsText.getText().toString());
        // Selecting the last row is what asks the screen for the next page; the wait then needs
        // all 8 requests (5 + 3).
        home.returnList.setSelection(home.returnList.getCount() - 1);
        idleUntil("the second page", () -> home.filteredReturns.size() == 8);
        // Scrolling to the end again asks for a third page that the server has no data for, so the
        // screen toasts "No Data Found"; waiting for that toast means no page request is still
        // pending when the test goes on.
        home.returnList.setSelection(home.returnList.getCount() - 1);
        idleUntil("the end of the list", () -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
        return home;
    }

    /** The button with this text under the view. */
    private static View button(View view, String text) {
        // Depth-first: the view is checked before its children, the first match in child order
        // wins, and null means no button has this exact label.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Pre-order walk; Button extends TextView, so button labels are collected along with plain
     * texts.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static int icon(View row) {
        ImageView action = row.findViewById(R.id.request_action_icon);
        // A hidden icon gives 0, a shown one gives the drawable resource it was created from, so
        // rows compare directly against R.drawable ids.
        return action.getVisibility() != View.VISIBLE ? 0 : shadowOf(action.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listReturnsFromHomeTagTrackAndOpenARequestsItems() throws Exception {
        // Resetting the static id means the wait below can only pass once the home screen has
        // fetched the distributor again as 501.
        IntelliApp.distributorId = 0;
        HomeActivity homeScreen = open(HomeActivity.class, session);
        idleUntil("the distributor", () -> IntelliApp.distributorId == 501
                && homeScreen.findViewById(R.id.tlmBanner).getVisibility() == View.VISIBLE);
        // The banner starts PartReturnHome, whose intent next() picks up.
        homeScreen.findViewById(R.id.tlmBanner).performClick();
        PartReturnHome home = openAllPages(next(homeScreen, PartReturnHome.class));

        button(home.findViewById(android.R.id.content), app.getString(R.string.pr_statistics)).performClick();
        idleUntil("the statistics", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && app.getString(
                R.string.pr_statistics).equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        List<String> counts = new ArrayList<>();
        texts(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView(), counts);
        // The dialog's texts in tree order are six status counts; 1 + 1 + 2 + 2 + 1 + 1 = 8, the
        // number of requests.
        assertEquals(Arrays.asList("Pending : 1", "In Process : 1", "Fully Accepted : 2", "Partially Accepted : 2",
                "Rejected : 1", "Cancelled : 1"), counts);

        // Row 1's icon is the call-tag action here; after the tag is generated, row 1 keeps its
        // place among all 8 requests and shows the tag number in the price field.
        row(home, 1).findViewById(R.id.request_action_icon).performClick();
        idleUntil("the call tag", () -> "Call Tag CT-26-0092 Generated For PR-26-0107".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("the list with the tag", () -> "CT-26-0092".equals(home.filteredReturns.get(1).callTagNo));
        assertEquals(8, home.filteredReturns.size());
        assertEquals("CT-26-0092", text(row(home, 1), R.id.request_price));

        // Once tagged, the same icon starts tracking instead of asking for a second tag.
        row(home, 1).findViewById(R.id.request_action_icon).performClick();
        Intent started = next(home, Tracking.class);
        Tracking tracking = open(Tracking.class, started);
        assertEquals("Return No :", tracking.orderLabelText.getText().toString());
        assertEquals("PR-26-0107", tracking.orderNumberText.getText().toString());
        assertEquals(1, tracking.eventList.getAdapter().getCount());

        row(home, 2).findViewById(R.id.button2).performClick();
        ParsReturnDetails details = open(ParsReturnDetails.class, next(home, ParsReturnDetails.class));
        assertEquals("PR-26-0106", text(details.getWindow().getDecorView(), R.id.textrequestnumber));
        idleUntil("the items", () -> details.partReturnChildren != null);
        assertEquals("2", details.returnContactText.getText().toString());
        assertEquals("$ 145.40", details.returnReasonText.getText().toString());
        assertEquals("POS-8106", details.installerCodeText.getText().toString());
        // The view-items button has no usable id, so it is found by its label string.
        button(details.findViewById(android.R.id.content), app.getString(R.string.pr_view_items)).performClick();
        PartReturnRequestDetails items = open(PartReturnRequestDetails.class, next(details, PartReturnRequestDetails.class));
        ListAdapter list = items.requestList.getAdapter();
        assertEquals(2, list.getCount());
        View item = list.getView(0, null, items.requestList);
        assertEquals("EN-1001", text(item, R.id.part_no));
        assertEquals("2", text(item, R.id.per_stock));
        // Lower-case "tr" still matches TR-2001, so the item search ignores case.
        items.searchBox.setText("tr");
        assertEquals(1, list.getCount());
        assertEquals("TR-2001", text(list.getView(0, null, items.requestList), R.id.part_no));
    }

    @Test
    public void onlyAcceptedRequestsOfferACallTagAndTheFilterKeepsPagesOnce() throws Exception {
        // Giving the distributor id as an extra opens the list directly, without going through the
        // home screen.
        PartReturnHome home = openAllPages(new Intent(session).putExtra("distributerId", 501));
        // The drawables expected for the call-tag action and for the track action.
        int tag = R.drawable.svg__94_c75b657ff_options_square, track = R.drawable.svg__63_c455abcff_options_square;
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < 8; i++) icons.add(icon(row(home, i)));
        // Pending, fully accepted, partially accepted with the flag, partially accepted without,
        // fully accepted with its tag, in process, rejected, cancelled.
        assertEquals(Arrays.asList(0, tag, tag, 0, track, 0, 0, 0), icons);
        // A row reused from a tagged request offers the tag as the action; reused back, it shows the number plainly.
        View reused = home.returnList.getAdapter().getView(1, row(home, 4), home.returnList);
        assertEquals(app.getString(R.string.pr_generate_tag), text(reused, R.id.request_price));
        reused = home.returnList.getAdapter().getView(4, reused, home.returnList);
        assertEquals(0xFF212121, ((TextView) reused.findViewById(R.id.request_price)).getCurrentTextColor());
        // After two filled pages and the request that found none, the page counter reads "3".
        assertEquals("3", home.pageNumber);

        // "pr-26-010" is a prefix of all eight numbers, so the search ignores case and keeps every
        // request once.
        home.searchField.setText("pr-26-010");
        assertEquals(8, home.filteredReturns.size());
        home.searchField.setText("PR-26-0104");
        assertEquals(Arrays.asList("PR-26-0104"), numbers(home.filteredReturns));
        home.searchField.setText("");
        // Clearing the search brings back the whole list in the server's order, highest number
        // first.
        assertEquals(numbers(home.allReturns), numbers(home.filteredReturns));
        assertEquals(Arrays.asList("PR-26-0108", "PR-26-0107", "PR-26-0106", "PR-26-0105", "PR-26-0104", "PR-26-0103",
                "PR-26-0102", "PR-26-0101"), numbers(home.filteredReturns));

        // A request that may not get a tag is refused by the server, and the list stays as it was.
        home.generateTag("PR-26-0105", "Stock", null, null, 3);
        // The server's refusal text is shown as a toast; PR-26-0105 is the partially accepted
        // request without the flag, row 3 above.
        idleUntil("the refusal", () -> "No Call Tag Can Be Generated For A Partially Accepted Return Request"
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
