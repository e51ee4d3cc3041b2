/*
 * Checks the ride details screen, RidesDetailActivity, against the test backend's rides. It covers
 * the texts, colours and map lines the screen shows, its periodic vehicle position requests, and
 * the marking of a ride absent and its restoring. A ride is reached either by tapping its status
 * on Home or through open(), which starts the activity directly with a rideId looked up by
 * schedule and day. The Replies rule collects the VehicleTrackingEvent posts so that polling can
 * be counted. host.backend.advance moves the backend's clock to reach time-dependent states.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.annotation.Config;


import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * J22 ride details, J23 live vehicle, J24 absent, J25 restore. Rides are named as data.json names
 * them (schedule, day from today): (1,0) Emma's started ride, (3,0) Noah's ride in two hours, (4,0)
 * Lily's change waiting for the office, (1,2) Emma's ride the parent marked absent, (2,1) Emma's
 * ride the office cancelled, (2,-4) Emma's past ride the driver marked absent. A tall screen shows
 * all of today's rides on Home.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class RideDetailsTest extends JobTestBase {

    /**
     * Printed as the map lines print them, "lat,lng": the pickup and the drop of the rides used
     * here.
     */
    private static final String HOME = "40.7143,-74.0071";
    private static final String SCHOOL = "40.7183,-74.0086";

    /**
     * The rule registers on the EventBus before each test and unregisters after it, so fixes and
     * saved start empty in every test.
     */
    @Rule
    public final Replies replies = new Replies();

    @Test
    public void aRideFromHomeShowsItsKidTimesPlacesDriverVehicleAndStatus() {
        signIn();
        // On Home, "Picked Up" is the status of Emma's started ride (1,0).
        host.tap("Picked Up");
        RidesDetailActivity details = waitForScreen(RidesDetailActivity.class);
        waitForText("Emma Carter");
        host.settle();
        // The expected date is produced by the app's own date utilities, so this checks the screen
        // shows today in the app's format.
        assertEquals(EvleliaParentDateUtils.getAndroidDateStringToDate(EvleliaParentDateUtils.getCurrentDate(), details), text(R.id.ride_date));
        // The times depend on when the test runs, so only their pattern is checked; ride_sAtime is
        // bracketed as in "(7:05 AM)".
        assertTrue(text(R.id.ride_stime).matches("\\d{1,2}:\\d\\d [AP]M"));
        assertTrue(text(R.id.ride_sAtime).matches("\\(\\d{1,2}:\\d\\d [AP]M\\)"));
        assertTrue(text(R.id.ride_pickup).contains("12 Warren Street"));
        assertTrue(text(R.id.ride_drop).startsWith("Lincoln Elementary School"));
        assertEquals("Marcus Reed", text(R.id.ride_driver));
        assertEquals("Ford Transit VAN-07", text(R.id.ride_vehicle));
        assertEquals("Picked Up", text(R.id.rideStatus));
        assertFalse(shown(R.id.absent_button));
        assertFalse(shown(R.id.reestore_button));
        List<String> map = host.map().lines();
        // Map lines read like: marker "PickUp Location" 40.7143,-74.0071 icon map_pickup_icon.
        assertTrue(map.toString(), map.contains("marker \"PickUp Location\" " + HOME + " icon map_pickup_icon"));
        assertTrue(map.toString(), map.contains("marker \"Drop Location\" " + SCHOOL + " icon map_dropoff_icon"));
        assertTrue(map.toString(), map.stream().anyMatch(line -> line.endsWith(" points " + HOME + " .. " + SCHOOL)));
    }

    @Test
    public void aStartedRidesVehicleIsAskedForEvery30sUntilTheScreenPauses() {
        signIn();
        // Cleared after sign-in so that only fixes requested by the details screen are counted.
        replies.fixes.clear();
        host.tap("Picked Up");
        waitForScreen(RidesDetailActivity.class);
        // The screen asks for the position once as soon as it opens.
        waitFor("the vehicle's position", () -> replies.fixes.size() == 1);
        host.settle();
        String first = vehicle();
        assertNotNull(host.map().lines().toString(), first);
        // The screen's Timer runs on the wall clock, not on the main looper's.
        host.run(Duration.ofSeconds(28));
        // 28 seconds after the first request there must still be just one, showing that nothing is
        // asked before the 30 s period ends.
        assertEquals(1, replies.fixes.size());
        waitFor("the next position", () -> replies.fixes.size() == 2);
        // The marker slides to the new position over 3 s; the vehicle's leg ends at the school.
        host.run(Duration.ofSeconds(4));
        // The vehicle's marker line must differ from the first one, meaning its position changed.
        assertNotEquals(first, vehicle());
        assertTrue(host.map().lines().stream().anyMatch(line -> line.startsWith("polyline") && line.endsWith(" .. " + SCHOOL)
                && !line.contains(HOME)));
        assertEquals("Picked Up", text(R.id.rideStatus));
        host.back();
        host.run(Duration.ofSeconds(35));
        // After going back, 35 more seconds bring no third fix: polling stops once the screen
        // pauses.
        assertEquals(2, replies.fixes.size());
    }

    @Test
    public void markingARideAbsentFromHomeAsksAReasonAndShowsWhoCancelled() {
        signIn();
        // On Home, "Scheduled" belongs to Noah's ride in two hours, (3,0).
        host.tap("Scheduled");
        waitForScreen(RidesDetailActivity.class);
        waitForText("Mark Absent");
        assertEquals("Noah Carter", text(R.id.passenger));
        host.tap("Mark Absent");
        // The refund warning and the reason box appear in the same dialog.
        waitForText("Refund is available only if you cancel 2 day(s) before the ride. Do you want to continue?");
        host.type("@reasonText", "Dentist visit");
        host.tap("Save");
        waitForText("Ride cancelled successfully.");
        host.tap("OK");
        waitForText("Restore Ride");
        assertEquals("Absent", text(R.id.rideStatus));
        assertFalse(shown(R.id.absent_button));
        host.tap("@view_reason");
        waitForText("Cancelled By");
        assertTrue(host.texts().containsAll(Arrays.asList("Sarah Carter", "Dentist visit")));
    }

    @Test
    public void restoringAnAbsentRideAsksFirstAndBooksItAgain() {
        signIn();
        // (1,2) is the ride the parent has already marked absent, two days ahead.
        open(1, 2);
        assertEquals("Absent", text(R.id.rideStatus));
        host.tap("Restore Ride");
        waitForText("Are you sure want to restore this ride?");
        host.tap("OK");
        waitForText("Ride restored successfully.");
        host.tap("OK");
        waitForText("Mark Absent");
        assertEquals("Scheduled", text(R.id.rideStatus));
        assertFalse(shown(R.id.reestore_button));
    }

    @Test
    public void theAbsentReasonIsCheckedBeforeItIsSent() {
        signIn();
        open(3, 0);
        host.tap("Mark Absent");
        host.tap("Cancel");
        assertNull(host.dialog());
        host.tap("Mark Absent");
        // Both an empty and a blank reason are rejected, so the reason is checked after trimming.
        for (String reason : new String[]{"", "   "}) {
            host.type("@reasonText", reason);
            host.tap("Save");
            assertEquals("Please enter reason.", error());
        }
        // 251 characters are refused and 250 accepted below, so the limit is 250 inclusive.
        host.type("@reasonText", "a".repeat(251));
        host.tap("Save");
        assertEquals("Maximum characters exceeded.", error());
        host.settle();
        // Nothing was sent after the rejected reasons, so the ride is still Scheduled.
        assertEquals("Scheduled", text(R.id.rideStatus));
        host.type("@reasonText", "a".repeat(250));
        host.tap("Save");
        waitForText("Ride cancelled successfully.");
        host.tap("OK");
        waitForText("Restore Ride");
        assertEquals("Absent", text(R.id.rideStatus));
    }

    @Test
    public void pastThePickupTimeTheServerRefusesTheAbsence() {
        signIn();
        open(3, 0);
        // Noah's ride is two hours away, so 115 minutes on leaves five minutes before pickup, and
        // the backend refuses the absence.
        host.backend.advance(Duration.ofMinutes(115));
        host.tap("Mark Absent");
        host.type("@reasonText", "Dentist visit");
        host.tap("Save");
        waitForText("Ride pickup time has crossed. So ride cannot be unscheduled");
        host.tap("OK");
        assertEquals("Scheduled", text(R.id.rideStatus));
    }

    @Test
    public void eachStatusShowsItsTextColourAndTheActionItAllows() {
        signIn();
        open(3, 0);
        // The arguments are status, colour, the one button shown (0 for none), its alpha, and the
        // info text (null when hidden); 0.2 alpha marks a dimmed button.
        assertRide("Scheduled", R.color.Scheduled, R.id.absent_button, 1f, null);
        open(1, 0);
        assertRide("Picked Up", R.color.colorPrimaryX, 0, 0, null);
        open(4, 0);
        assertRide("Pending Approval", R.color.booked_delete, 0, 0, "(Please contact Administrator to approve this ride.)");
        open(1, 2);
        assertRide("Absent", R.color.absent_red, R.id.reestore_button, 1f, null);
        open(2, -4);
        assertRide("Absent", R.color.absent_red, 0, 0, null);
        open(2, 1);
        assertRide("Cancelled", R.color.cancel_red, R.id.reestore_button, 0.2f, "(Please contact office to restore this ride.)");
        host.tap("@view_reason");
        waitForText("Cancelled By");
        assertTrue(host.texts().containsAll(Arrays.asList("Daniel Kim", "DISPATCHER", "Road closure near the school.")));
        host.tap("@closeIcon");
        // Five minutes before Noah's pickup, and after the end of Emma's ride.
        host.backend.advance(Duration.ofMinutes(115));
        open(3, 0);
        // The button stays visible but dimmed at 0.2, with the info text telling the parent to
        // contact the office.
        assertRide("Scheduled", R.color.Scheduled, R.id.absent_button, 0.2f, "(Please contact office to cancel this ride.)");
        open(1, 0);
        // 115 minutes later, Emma's started ride has ended and reads Dropped, with an actual end
        // time shown.
        assertRide("Dropped", R.color.red, 0, 0, null);
        assertTrue(text(R.id.ride_eAtime).matches("\\(\\d{1,2}:\\d\\d [AP]M\\)"));
    }

    @Test
    public void theDriverAndVehicleShowOnlyWhenTheBackendAllowsThem() throws IOException {
        // The backend restarts with data.json changed so that settings.showDriverVehicle is false.
        restartWith(data -> data.getAsJsonObject("settings").addProperty("showDriverVehicle", false));
        signIn();
        open(3, 0);
        assertFalse(shown(R.id.driverDetailsLayout));
        assertEquals("Noah Carter", text(R.id.passenger));
    }

    /** Opens a ride's details as a tapped ride notification does, on top of the screen before. */
    private void open(long scheduleId, int day) {
        // The backend returns 0 when no ride matches the schedule and day, which fails here rather
        // than opening an empty screen.
        long rideId = host.backend.rideId(scheduleId, day);
        assertNotEquals(0, rideId);
        host.start(new Intent(host.app, RidesDetailActivity.class).putExtra("rideId", rideId));
        // The passenger name is filled only after the ride has loaded, so a non-empty name marks
        // the screen as ready.
        waitFor("the ride's details", () -> !text(R.id.passenger).isEmpty());
        host.settle();
    }

    private void assertRide(String status, int colour, int button, float alpha, String info) {
        // The failure message joins the expected status and every text on screen, to show which
        // ride was being checked.
        String ride = status + " " + host.texts();
        assertEquals(ride, status, text(R.id.rideStatus));
        assertEquals(ride, host.app.getColor(colour), ((TextView) host.current().findViewById(R.id.rideStatus)).getCurrentTextColor());
        for (int action : new int[]{R.id.absent_button, R.id.reestore_button}) {
            // Each of the two buttons must be shown exactly when it is the expected one; with
            // button 0 both must be hidden and alpha is never read.
            assertEquals(ride, action == button, shown(action));
            if (action == button) {
                // Alpha is compared with a tolerance of 0.01.
                assertEquals(ride, alpha, host.current().findViewById(action).getAlpha(), 0.01);
            }
        }
        // When the info view is hidden the actual value is null, so an info argument of null
        // asserts it is hidden.
        assertEquals(ride, info, shown(R.id.button_info_text) ? text(R.id.button_info_text) : null);
    }

    /** The vehicle's marker on the map. */
    private String vehicle() {
        // Returns null when no vehicle marker is drawn yet.
        return host.map().lines().stream().filter(line -> line.endsWith("icon ic_vehicle_marker")).findFirst().orElse(null);
    }

    private boolean shown(int id) {
        // isShown is false also when an ancestor view is hidden, not only when this view is.
        return host.current().findViewById(id).isShown();
    }

    private String text(int id) {
        // The text is trimmed, so leading and trailing spaces in the layout do not affect the
        // comparisons.
        return ((TextView) host.current().findViewById(id)).getText().toString().trim();
    }

    private String error() {
        CharSequence error = ((TextView) host.find("@reasonText")).getError();
        // Returns null when the reason field has no error set.
        return error == null ? null : error.toString();
    }
}
