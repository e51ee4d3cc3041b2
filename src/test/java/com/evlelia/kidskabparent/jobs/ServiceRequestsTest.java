/*
 * Drives the parent app's service-request screens in Robolectric on a fixed 360x640 dp screen,
 * against the backend behind host: the per-kid counts list, the paged list of one status, a
 * request's rides, and deleting or cancelling a ride. Most tests sign in, open the counts list
 * from the menu through openList, find a kid's row with row and tap one of its status tiles, then
 * wait for the next activity; openRides chains these steps down to one ride's details. row scrolls
 * the list one position at a time and lets it bind before reading the kid name, so it also finds
 * rows that start off screen. Some tests change backend data directly through the app's service
 * manager and then settle host before the screens fetch it.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.MCRActiveServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;
import com.evlelia.kidskabparent.view.activities.SRLeadRideDetailsActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestDetailsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** J35 counts, J36 lists, J37 withdrawing, J38 a request's rides, J39 deleting and J40 cancelling one. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceRequestsTest extends JobTestBase {

    @Test
    public void countsPerKidWithEmptyTilesGreyed() {
        // The checked kid has no new and one upcoming request: an empty tile is both unclickable
        // and dimmed to 0.7 alpha, while the completed tile is hidden on the active list.
        signIn();
        openList("Active Service Request");
        View noah = row("Noah Carter");
        assertEquals("0", text(noah, R.id.new_count));
        assertEquals("1", text(noah, R.id.up_count));
        assertFalse(noah.findViewById(R.id.new_layout).isClickable());
        assertEquals(0.7f, noah.findViewById(R.id.new_layout).getAlpha(), 0.01f);
        assertTrue(noah.findViewById(R.id.up_layout).isClickable());
        assertEquals(View.GONE, noah.findViewById(R.id.completed_layout).getVisibility());

        // The archived list reuses the row layout with the finished statuses instead: the new tile
        // is hidden, and the empty cancelled tile is not clickable.
        openList("Archived Service Request");
        noah = row("Noah Carter");
        assertEquals("1", text(noah, R.id.completed_count));
        assertEquals("1", text(noah, R.id.disapproved_count));
        assertFalse(noah.findViewById(R.id.cancelled_layout).isClickable());
        assertEquals(View.GONE, noah.findViewById(R.id.new_layout).getVisibility());
    }

    @Test
    public void aKidWithoutRequestsIsNotListed() {
        // Signs in by hand at the other company instead of through signIn, so Home belongs to a
        // franchise whose kids have no archived request; the list then shows its empty message and
        // no row.
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        toPassword("Harbor School Shuttle");
        host.type("@password", PASSWORD);
        host.tap("@login_button");
        waitForScreen(EvleliaParentHomeActivity.class);
        openList("Archived Service Request");
        waitForText("No archived service request(s).");
    }

    @Test
    public void aKidsRequestsOfOneStatusComePageByPageAndOpenTheirRides() {
        signIn();
        // eleven new requests for Noah, sent from another phone of the family
        LeadRequest request = new Gson().fromJson("{franchiseId:11,ridersVO:{riderId:1002},leadVO:{startDate:'"
                + DateTimeFormatter.ofPattern("MM/dd/yyyy").format(LocalDate.now().plusDays(1)) + "',endDate:'"
                + DateTimeFormatter.ofPattern("MM/dd/yyyy").format(LocalDate.now().plusDays(60)) + "',rides:[{rideId:1,daysOfWeek:['Sat'],"
                + "rideLocationDetails:{pickupTime:'9:00 AM',dropTime:'9:30 AM',pickupLocation:{locationId:501},dropLocation:{locationId:104}}}]}}",
                LeadRequest.class);
        // Eleven requests are one more than the ten on a page, which forces the details list to
        // fetch a second page.
        for (int i = 0; i < 11; i++) {
            EvleliaParentUtils.evleliaParentServiceManager.createServiceRequest(request);
        }
        // Lets the backend and the app finish before the counts list is opened, so its counts
        // include all eleven requests.
        host.settle();
        openList("Active Service Request");
        View noah = row("Noah Carter");
        assertEquals("11", text(noah, R.id.new_count));
        noah.findViewById(R.id.new_layout).performClick();
        waitForScreen(ServiceRequestDetailsActivity.class);
        RecyclerView list = host.current().findViewById(R.id.sr_recyclerview);
        // Each request and its single ride take two adapter items, so the first page of ten
        // requests gives 20.
        waitFor("the first page: ten requests of one ride each", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Scrolling to the last item, position 19, makes the list load the next page; the eleventh
        // request adds two items, 20 + 2 = 22.
        list.scrollToPosition(19);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 22);

        host.back();
        waitForScreen(MCRActiveServiceRequestActivity.class);
        // An approved request lists its status and rides but offers no Withdraw, which only a new
        // request gets.
        row("Emma Carter").findViewById(R.id.approved_layout).performClick();
        waitForScreen(ServiceRequestDetailsActivity.class);
        waitForText("SCHEDULED");
        assertTrue(host.texts().contains("Ride #3"));
        assertFalse(host.texts().contains("Withdraw"));
        host.tap("Ride #3");
        waitForScreen(SRLeadRideDetailsActivity.class);
        waitForText("Cancelled");
    }

    @Test
    public void withdrawingANewRequestTakesItOffTheActiveList() {
        signIn();
        openList("Active Service Request");
        // Withdrawing takes two dialogs, a confirmation and a success message; only the second OK
        // returns to the counts list.
        row("Lily Carter").findViewById(R.id.new_layout).performClick();
        waitForScreen(ServiceRequestDetailsActivity.class);
        waitForText("Withdraw");
        host.tap("Withdraw");
        waitForText("Are you sure want to Withdraw Service Request?");
        host.tap("OK");
        waitForText("Service request withdrawn successfully");
        host.tap("OK");
        waitForScreen(MCRActiveServiceRequestActivity.class);
        // The count is polled because it is not updated at once, and row is called again on each
        // poll because the list may rebind its views after reloading.
        waitFor("Lily without new requests", () -> "0".equals(text(row("Lily Carter"), R.id.new_count)));
        assertFalse(row("Lily Carter").findViewById(R.id.new_layout).isClickable());
    }

    @Test
    public void aRequestsRidesShowWhoCancelledOne() {
        signIn();
        // This ride was cancelled by someone other than the signed-in parent, so its day still
        // reads SCHEDULED, one line names the canceller, the date and the reason, and there is no
        // Cancel button.
        openRides("Emma Carter", R.id.approved_layout, "Ride #3");
        waitForText("Sat");
        assertTrue(screen(), host.texts().contains("SCHEDULED"));
        assertTrue(host.texts().contains("10:00 AM"));
        String by = "Cancelled by Olivia Grant on ";
        // Only the prefix and the suffix are matched, because the cancel date sits between them.
        assertTrue(screen(), host.texts().stream().anyMatch(t -> t.startsWith(by) && t.endsWith(" with Saturday service is not offered this term.")));
        assertFalse(host.texts().contains("Cancel"));
    }

    @Test
    public void deletingAnOpenRideOfANewRequest() {
        signIn();
        openRides("Lily Carter", R.id.new_layout, "Ride #1");
        // The ride covers three weekdays, one list item each; deleting needs a note in reasonText
        // and removes the Monday item, leaving two.
        waitFor("Monday, Wednesday and Friday", () -> rides() == 3);
        host.tap("Delete");
        waitForText("Are you sure want to delete this ride?");
        host.type("@reasonText", "Lily has a club on Mondays.");
        host.tap("@save_button");
        waitForText("Ride deleted successfully.");
        host.tap("OK");
        waitFor("two rides left", () -> rides() == 2);
        assertFalse(host.texts().contains("Mon"));
    }

    @Test
    public void cancellingAnApprovedRideOfAnApprovedRequest() {
        signIn();
        openRides("Emma Carter", R.id.approved_layout, "Ride #1");
        // On an approved request the action is Cancel instead of Delete, and the confirmation also
        // shows a refund deadline; afterwards the day reads Cancelled and the line credits "You"
        // with the typed note.
        waitFor("Monday to Friday", () -> rides() == 5);
        host.tap("Cancel");
        waitForText("Are you sure want to cancel this ride?");
        assertTrue(screen(), host.texts().stream().anyMatch(t -> t.startsWith("Refundable if cancelled before ")));
        host.type("@reasonText", "We moved closer to school.");
        host.tap("@save_button");
        waitForText("Ride cancelled successfully.");
        host.tap("OK");
        waitForText("Cancelled");
        assertTrue(screen(), host.texts().stream().anyMatch(t -> t.startsWith("Cancelled by You on ") && t.endsWith(" with We moved closer to school.")));
    }

    @Test
    public void theNoteIsCheckedAndTheBackendHasTheLastWord() {
        signIn();
        openRides("Lily Carter", R.id.new_layout, "Ride #1");
        waitFor("Monday, Wednesday and Friday", () -> rides() == 3);
        host.tap("Delete");
        waitForText("Are you sure want to delete this ride?");
        // The three invalid notes (empty, only spaces, and over 250 characters) are each rejected
        // by the app with an error on reasonText before anything is sent.
        host.tap("@save_button");
        assertEquals("Please enter a note.", error("@reasonText"));
        host.type("@reasonText", "   ");
        host.tap("@save_button");
        assertEquals("Note should not contain only spaces.", error("@reasonText"));
        // 251 null chars turned into 'x' make a note one character over the 250 limit.
        host.type("@reasonText", new String(new char[251]).replace('\0', 'x'));
        host.tap("@save_button");
        assertEquals("Note should not exceed 250 characters.", error("@reasonText"));
        // The dialog stays open, so none of the invalid notes was sent.
        assertTrue(host.texts().contains("Are you sure want to delete this ride?"));

        // meanwhile the request was withdrawn from another phone: the backend refuses
        LeadRequest withdraw = new Gson().fromJson("{leadVO:{leadId:501}}", LeadRequest.class);
        // The request is withdrawn behind the open dialog and then settled; the valid note passes
        // the app's checks, and the backend's refusal is shown.
        EvleliaParentUtils.evleliaParentServiceManager.withdrawRequestByParentApp(withdraw);
        host.settle();
        host.type("@reasonText", "Lily has a club on Mondays.");
        host.tap("@save_button");
        waitForText("This ride can no longer be deleted.");
    }

    private void openList(String item) {
        NewServiceRequestTest.openMenu(host, item);
        waitForScreen(MCRActiveServiceRequestActivity.class);
        // Waits until either the total view exists or an empty message starting with "No " shows,
        // so callers can read rows or the empty text right away.
        waitFor("the kids' counts", () -> host.find("@total_sr") != null || host.texts().stream().anyMatch(t -> t.startsWith("No ")));
    }

    /**
     * Opens the active list, taps the given tile on the kid's row, and then taps the named ride on
     * the details screen.
     */
    private void openRides(String kid, int tile, String ride) {
        openList("Active Service Request");
        row(kid).findViewById(tile).performClick();
        waitForScreen(ServiceRequestDetailsActivity.class);
        waitForText(ride);
        host.tap(ride);
        waitForScreen(SRLeadRideDetailsActivity.class);
    }

    /** The kid's row of the counts list, scrolled into view. */
    private View row(String kid) {
        // Holders are looked up by adapter position after a 100 ms run, because a position that
        // has not been bound yet gives null and is skipped; if no position matches, the
        // AssertionError includes the screen's texts.
        RecyclerView list = host.current().findViewById(R.id.sr_recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.run(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && kid.equals(text(holder.itemView, R.id.kid_name))) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row of " + kid + ": " + screen());
    }

    private static String text(View row, int id) {
        // Trimmed so that counts compare equal however the layout pads them.
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    private String error(String field) {
        // String.valueOf turns a missing error into "null", so every assertion compares plain
        // strings.
        return String.valueOf(((TextView) host.find(field)).getError());
    }

    /** The rides on the ride details screen. */
    private int rides() {
        RecyclerView list = host.current().findViewById(R.id.sr_recyclerview);
        // Gives 0 until the adapter is set, so waitFor can poll before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
