/*
 * Walks the new-service-request wizard, a vertical pager whose pages advance when the bottom bar
 * is tapped, through the confirmation screen, submission, the active-requests counts and a
 * request's details. toPickupLocationPage fills the kid, dates and franchise pages and stops on
 * page 5, where the pickup is chosen. pick, next and waitForPage are the steps every test reuses,
 * and submitAndOpenActive ends two of the tests. The Replies rule is read back for the coordinates
 * of a place saved during the run. openMenu also has a static form that takes a host, so other
 * tests can reach the drawer's Manage Services items.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.view.activities.CreateServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.MCRActiveServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestConfirmationActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestDetailsActivity;
import com.evlelia.kidskabparent.view.layout.VerticalViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** J33: requesting a new service; J34: choosing or adding its places. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewServiceRequestTest extends JobTestBase {

    /**
     * As a JUnit rule, a Replies is set up around each test;
     * placesComeFromTheListsOrAreAddedAndKept reads the saved place from it.
     */
    @Rule
    public final Replies replies = new Replies();

    /**
     * The alert text shown after a request is sent; it is matched in full.
     */
    static final String THANKS = "Thank you for contacting us. We will review your request and update you shortly through your registered email.";

    @Test
    public void aRequestWithTwoRidesIsSentAndListed() {
        signIn();
        toPickupLocationPage();
        // The pickup is chosen on page 5; pages 6 and 7 follow, the drop is chosen on page 7, and
        // page 8 holds the submit button.
        pick("PUBLIC LOCATION(S)", "Lincoln Elementary School");
        next(6);
        next(7);
        pick("PERSONAL LOCATION(S)", "Home");
        next(8);
        host.tap("@submit_btn");
        waitForScreen(ServiceRequestConfirmationActivity.class);
        waitForText("Lincoln Elementary School");

        // a second ride back to school at 3:00 PM, through the five ride pages
        host.tap("@addride");
        waitForScreen(CreateServiceRequestActivity.class);
        waitForPage(0);
        // The added ride's wizard starts at page 0 with its time; updateTime(15, 0) sets 3:00 PM
        // before OK closes the picker.
        host.tap("@pick_time");
        ((TimePickerDialog) host.dialog()).updateTime(15, 0);
        host.tap("OK");
        // An added ride takes pages 0 to 4: the time, then the pickup on page 1 and the drop on
        // page 3, and submit on page 4.
        next(1);
        pick("PERSONAL LOCATION(S)", "Home");
        next(2);
        next(3);
        pick("PUBLIC LOCATION(S)", "Lincoln Elementary School");
        next(4);
        host.tap("@submit_btn");
        waitForScreen(ServiceRequestConfirmationActivity.class);
        waitForText("#2");
        // The summary shows 3:15 PM for this ride, while the details screen below shows its 3:00
        // PM.
        assertTrue(host.texts().contains("3:15 PM"));

        submitAndOpenActive();
        // J35 counts it among Emma's new requests, and J36 lists it first with both rides
        waitFor("Emma's two new requests", () -> host.find("@new_count") != null
                && "2".equals(((TextView) host.find("@new_count")).getText().toString()));
        host.tap("@new_layout");
        waitForScreen(ServiceRequestDetailsActivity.class);
        waitForText("Ride #2");
        assertTrue(host.texts().contains("Withdraw"));
        assertTrue(host.texts().contains("3:00 PM"));
    }

    @Test
    public void theConfirmationScreenChangesKidTimesDaysAndRides() {
        signIn();
        LeadRequest request = ServiceRequestRulesTest.request(
                ServiceRequestRulesTest.json(1, ServiceRequestRulesTest.HOME, ServiceRequestRulesTest.SCHOOL, "7:00 AM", "7:15 AM", "'Mon'"),
                ServiceRequestRulesTest.json(2, ServiceRequestRulesTest.SCHOOL, ServiceRequestRulesTest.HOME, "3:00 PM", "3:15 PM", "'Mon'"));
        // Starts the confirmation screen directly with a prepared LeadRequest of two Monday rides,
        // at 7:00 AM with 7:15 AM and at 3:00 PM with 3:15 PM, without going through the wizard.
        host.start(new Intent(host.app, ServiceRequestConfirmationActivity.class).putExtra("leadRequest", request));
        waitForText("#2");
        host.tap("@kid_name");
        // The picker must have three kids laid out before the one at position 1 is chosen; the kid
        // name later reads Noah Carter.
        waitFor("the kids", () -> host.find("@kids_recyclerview") != null && ((RecyclerView) host.find("@kids_recyclerview")).getChildCount() == 3);
        ((RecyclerView) host.find("@kids_recyclerview")).getChildAt(1).findViewById(R.id.kidImage).performClick();
        host.tap("@close_dialog");
        host.tap("@ptime_layout");
        ((TimePickerDialog) host.dialog()).updateTime(8, 0);
        host.tap("OK");
        host.tap("@ride_wed");
        // Ride #2 is removed only after its alert is confirmed, so no #2 remains and 3:00 PM is
        // absent from the details.
        host.tap("@remove_ride");
        waitForText("Are you sure want to delete Ride #2?");
        host.tap("OK");
        assertEquals("Noah Carter", ((TextView) host.find("@kid_name")).getText().toString());
        assertFalse(host.texts().contains("#2"));

        submitAndOpenActive();
        waitFor("the counts", () -> host.find("@total_sr") != null);
        RecyclerView kids = host.current().findViewById(R.id.sr_recyclerview);
        // The request sent above is expected under row 1 of the counts list, whose new-requests
        // cell opens its details.
        kids.getChildAt(1).findViewById(R.id.new_layout).performClick();
        waitForScreen(ServiceRequestDetailsActivity.class);
        waitForText("8:15 AM");
        assertTrue(host.texts().contains("8:00 AM"));
        assertTrue(host.texts().contains("Wed"));
        assertFalse(host.texts().contains("3:00 PM"));
    }

    @Test
    public void anUnfinishedRequestIsOfferedAgain() {
        signIn();
        openWizard();
        host.tap("@kidImage");
        next(2);
        // Going back from page 2 keeps the partial request, so the next opening of the wizard asks
        // to resume it.
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);

        openWizard();
        waitForText("You have an unfinished service request. Do you want to continue from last data?");
        host.tap("OK");
        // OK resumes on page 2 with the kid chosen before, Emma Carter, still shown.
        waitForPage(2);
        assertTrue(host.texts().contains("Emma Carter"));
    }

    @Test
    public void placesComeFromTheListsOrAreAddedAndKept() {
        signIn();
        toPickupLocationPage();
        host.tap("@open_map");
        host.tap("PERSONAL LOCATION(S)");
        waitForText("Grandma Rose's House");
        // Typing "soc" filters the personal list, hiding Grandma Rose's House and leaving Westside
        // Soccer Club to tap.
        host.type("@search_src_text", "soc");
        assertFalse(host.texts().contains("Grandma Rose's House"));
        host.tap("Westside Soccer Club");
        // The pick counts as done once the list dialog has closed and the pickup offers Change
        // location.
        waitFor("the club as pickup", () -> host.dialog() == null && host.texts().contains("Change location"));

        // a new place: the map opens at the company's office; the Places stand-in answers the
        // search, and the place picked among its suggestions becomes the marker and is saved
        host.tap("@open_map");
        host.tap("Add New Location");
        waitForText("New Pickup Location");
        // Before any search, the map shows a draggable Your Location marker at 40.7505,-73.9934.
        assertTrue(host.map().lines().toString(), host.map().lines().contains("marker \"Your Location\" 40.7505,-73.9934 draggable"));
        host.type("@autoCompleteTextView", "Bryant");
        waitFor("places found", () -> host.find("Bryant Park") != null);
        host.tap("Bryant Park");
        // Choosing the suggestion moves the marker, now titled Tapped Location, to
        // 40.7536,-73.9832; the saved place must report the same coordinates.
        waitFor("the park on the map", () -> host.map().lines().contains("marker \"Tapped Location\" 40.7536,-73.9832 draggable"));
        host.type("@location_name", "Aunt Mary's");
        host.tap("@confirm_btn");
        waitFor("the new place as pickup", () -> host.dialog() == null && host.texts().stream().anyMatch(t -> t.startsWith("Aunt Mary's")));
        assertTrue(((TextView) host.find("@selected_address")).getText().toString().contains("W 42nd St & 6th Ave"));
        assertEquals("40.7536,-73.9832", replies.savedPlace());

        // the backend kept it among the personal places; it can't be the drop as well
        next(6);
        next(7);
        pick("PERSONAL LOCATION(S)", "Aunt Mary's");
        waitForText("Please select different locations for pickup and dropoff.");
    }

    /** Sends the summary's request once confirmed, and opens the active requests from Home. */
    private void submitAndOpenActive() {
        // Two OK taps are needed: the first confirms sending, the second dismisses the thanks
        // alert and returns to Home.
        host.tap("@mSubmitRequest");
        waitForText("Please confirm once before submitting New Service Request");
        host.tap("OK");
        waitForText(THANKS);
        host.tap("OK");
        waitForScreen(EvleliaParentHomeActivity.class);
        openMenu("Active Service Request");
        waitForScreen(MCRActiveServiceRequestActivity.class);
    }

    /** Opens the drawer's Manage Services item (its group stays open once opened). */
    static void openMenu(host.Host host, String item) {
        host.menu("@home");
        // Manage Services is tapped only when the item cannot be found, because its group stays
        // open once it has been opened.
        if (host.find(item) == null) {
            host.tap("Manage Services");
        }
        host.tap(item);
    }

    private void openMenu(String item) {
        openMenu(host, item);
    }

    private void openWizard() {
        openMenu("Add Service Request");
        waitForScreen(CreateServiceRequestActivity.class);
    }

    /** Emma, today only, Sunrise Downtown, pickup at 7:00 AM. */
    private void toPickupLocationPage() {
        // Chooses the first kid on page 1 and accepts both proposed dates with OK on page 2. It
        // then waits for the franchise list on page 3, picks Sunrise Downtown, passes page 4 and
        // stops on page 5.
        openWizard();
        waitForPage(1);
        waitFor("the kids", () -> host.find("@kidImage") != null);
        host.tap("@kidImage");
        next(2);
        host.tap("@start_date");
        host.tap("OK");
        host.tap("@end_date");
        host.tap("OK");
        next(3);
        host.tap("@franchise");
        waitForText("Sunrise Uptown");
        host.tap("Sunrise Downtown");
        next(4);
        next(5);
    }

    private void pick(String list, String place) {
        host.tap("@open_map");
        host.tap(list);
        waitForText(place);
        host.tap(place);
    }

    /** Taps the page's bottom bar and waits until the pager has moved on to the given page. */
    private void next(int page) {
        host.tap("@bottom_layout");
        waitForPage(page);
    }

    /** Waits until the pager shows the given page at rest. */
    private void waitForPage(int page) {
        // The pager is looked up once from the current screen, so this must run while the wizard
        // is showing.
        VerticalViewPager pager = host.current().findViewById(R.id.sr_views);
        waitFor("page " + page, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // A child is at rest when its left edge plus its horizontal translation equals the
                // pager's scroll and it has no vertical translation; for example, with scrollX 0 a
                // child at left 0 with no translation qualifies, while one still sliding with a
                // vertical translation of -200 does not.
                if (child.getLeft() + child.getTranslationX() == pager.getScrollX() && child.getTranslationY() == 0) {
                    // The answer comes from the first settled child, so a pager resting on another
                    // page fails this poll and waitFor tries again.
                    return pager.getCurrentItem() == page;
                }
            }
            return false;
        });
    }
}
