/*
 * Tests the group-ride screen, opened with ride ids joined as "id1,id2,", the form a group
 * notification passes. openGroup builds the ids from the backend double's rideId(schedule, day),
 * starts the screen, waits for a passenger and then clears the Replies rule's fixes, so later
 * checks count only positions fetched after opening. choose taps a kid's chip and waits for that
 * kid's ride, chips lists the recycler's children, and selected returns the one visible name. The
 * backend clock and the host clock are advanced separately: one moves a ride along, the other lets
 * the next position request come due.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;

import org.junit.Rule;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J26: several kids' rides on one screen, opened as a group ride notification opens it, with the
 * ride ids "id1,id2,". Rides as data.json names them (schedule, day from today).
 */
public class GroupRidesTest extends JobTestBase {

    /**
     * The tests read this rule's fixes list as positions arrive and compare position() before and
     * after time moves.
     */
    @Rule
    public final Replies replies = new Replies();

    @Test
    public void theChosenKidsRideIsShownAndItsVehicleFollowed() {
        signIn();
        // Schedule 1 today and schedule 3 today. Which kid starts selected isn't assumed; it is
        // read from the chips.
        openGroup(1, 0, 3, 0);
        String first = selected();
        assertEquals(first + " Carter", text(R.id.passenger));
        assertEquals(2, chips().size());
        // When Noah starts selected, switching to Emma and back checks that choosing changes the
        // shown ride both ways. When Emma starts, the switch to Noah below is enough.
        if (first.equals("Noah")) {
            choose("Emma");
            assertEquals("Picked Up", text(R.id.rideStatus));
            assertEquals("Marcus Reed", text(R.id.ride_driver));
        }
        choose("Noah");
        assertEquals("Scheduled", text(R.id.rideStatus));
        assertEquals("Priya Shah", text(R.id.ride_driver));
        assertEquals("Toyota Sienna MINI-03", text(R.id.ride_vehicle));
        // Noah's scheduled ride here has no visible absent button.
        assertFalse(host.current().findViewById(R.id.absent_button).isShown());
        waitFor("the vehicle's position", () -> !replies.fixes.isEmpty());
        String depot = replies.position();
        // The count is kept so the wait below needs a fix newer than the ones already seen.
        int asked = replies.fixes.size();
        // Noah's ride starts; the next position, due 30 s later, finds the vehicle on its way.
        host.backend.advance(Duration.ofMinutes(121));
        host.advance(Duration.ofSeconds(30));
        waitFor("the next position", () -> replies.fixes.size() > asked);
        assertNotEquals(depot, replies.position());
        assertEquals("Picked Up", text(R.id.rideStatus));
    }

    @Test
    public void finishedRidesShowTheirStatusAndAreNotTracked() {
        signIn();
        // Schedule 2 four days ago and schedule 4 five days ago: finished rides, Lily's cancelled
        // and Emma's absent.
        openGroup(2, -4, 4, -5);
        assertEquals("Lily", selected());
        assertEquals("Cancelled", text(R.id.rideStatus));
        // The colour of the Cancelled text is compared with the absent_red resource, and the
        // colour of Absent below with absent_status_selector.
        assertEquals(host.app.getColor(R.color.absent_red), ((TextView) host.current().findViewById(R.id.rideStatus)).getCurrentTextColor());
        choose("Emma");
        assertEquals("Absent", text(R.id.rideStatus));
        assertEquals(host.app.getColor(R.color.absent_status_selector), ((TextView) host.current().findViewById(R.id.rideStatus)).getCurrentTextColor());
        // A full 30-second interval passes and settles without any fix, so finished rides are
        // never polled for a position.
        host.advance(Duration.ofSeconds(30));
        host.settle();
        assertTrue(replies.fixes.isEmpty());
    }

    /** Opens the group screen for two rides, as a tapped group notification does. */
    private void openGroup(long schedule1, int day1, long schedule2, int day2) {
        // Each id is followed by a comma, so two rides give "a,b,".
        String ids = host.backend.rideId(schedule1, day1) + "," + host.backend.rideId(schedule2, day2) + ",";
        host.start(new Intent(host.app, EvleLiaDriverGroupNotificationActivity.class).putExtra("riderId", ids));
        waitFor("the rides", () -> !text(R.id.passenger).isEmpty());
        host.settle();
        // Positions fetched while the screen opened are dropped, so tests count only later ones.
        replies.fixes.clear();
    }

    /** Taps a kid's chip and waits for that kid's ride. */
    private void choose(String kid) {
        // Clicks the container of every chip whose name matches. If no chip matches, the wait
        // below fails on time.
        for (View chip : chips()) {
            if (((TextView) chip.findViewById(R.id.kid_name_notification_ride)).getText().toString().equals(kid)) {
                chip.findViewById(R.id.kids_list_container_notification_ride).performClick();
            }
        }
        waitFor(kid + "'s ride", () -> text(R.id.passenger).equals(kid + " Carter"));
        host.settle();
        assertEquals(kid, selected());
    }

    private List<View> chips() {
        ViewGroup list = host.current().findViewById(R.id.kids_list_recycler_view);
        List<View> chips = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            chips.add(list.getChildAt(i));
        }
        return chips;
    }

    /** The one name the chips show: the selected kid's. */
    private String selected() {
        // A second visible name fails the assertion, so at most one chip may show its name. The
        // result is null when none does.
        String name = null;
        for (View chip : chips()) {
            View text = chip.findViewById(R.id.kid_name_notification_ride);
            if (text.getVisibility() == View.VISIBLE) {
                assertEquals(null, name);
                name = ((TextView) text).getText().toString();
            }
        }
        return name;
    }

    private String text(int id) {
        // Trimmed, unlike HomeTest's text helpers, so surrounding spaces in the layout don't
        // matter.
        return ((TextView) host.current().findViewById(id)).getText().toString().trim();
    }
}
