/*
 * Starts the vehicle tracking screen directly with the extras it reads, then checks both the map
 * that host records and the vehicle positions the screen fetches, counted in replies.fixes. The
 * fixes left from sign-in are cleared, and the test waits for the first fetch. Moving the app
 * clock 50 s brings no new fetch, and 10 s more brings the second one with a moved vehicle marker,
 * so the screen polls once a minute. After Back, two more minutes bring no fetch.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.view.activities.VehicleTrackingActivity;

import org.junit.Rule;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * J27: the tracking screen. Nothing in the app opens it; it is started with the extras it reads,
 * here for Emma's ride under way today (Home to Lincoln Elementary School, vehicle 1).
 */
public class TrackingTest extends JobTestBase {

    @Rule
    public final Replies replies = new Replies();

    @Test
    public void theTrackingScreenShowsTheRouteAndAsksTheVehicleEveryMinute() {
        signIn();
        // Cleared so the count covers only this screen's fetches.
        replies.fixes.clear();
        host.start(new Intent(host.app, VehicleTrackingActivity.class)
                .putExtra("pickUpLat", "40.7143").putExtra("pickUpLongitude", "-74.0071")
                .putExtra("dropLat", "40.7183").putExtra("dropLongitude", "-74.0086")
                .putExtra("rideDate", EvleliaParentDateUtils.getCurrentDate())
                .putExtra("driverName", "Marcus Reed").putExtra("vehicleName", "Ford Transit VAN-07")
                .putExtra("driverURL", host.backend.baseUrl() + "files/driver-marcus.png")
                .putExtra("vehicleId", 1L));
        waitFor("the vehicle's position", () -> replies.fixes.size() == 1);
        host.settle();
        String first = vehicle();
        assertNotNull(host.map().lines().toString(), first);
        // The backend clock moves a full minute so its next fix can differ, while the app clock
        // moves only 50 s, short of the next poll.
        host.backend.advance(Duration.ofMinutes(1));
        host.advance(Duration.ofSeconds(50));
        host.settle();
        assertEquals(1, replies.fixes.size());
        assertTrue(host.texts().containsAll(Arrays.asList("Vehicle Tracking", "Marcus Reed", "Ford Transit VAN-07")));
        List<String> map = host.map().lines();
        // Pickup and drop get their own markers and icons, and a route line runs from the pickup
        // point to the drop point.
        assertTrue(map.toString(), map.containsAll(Arrays.asList("marker \"PickUp Location\" 40.7143,-74.0071 icon ride_pick_icon",
                "marker \"Drop Location\" 40.7183,-74.0086 icon ride_drop_icon")));
        assertTrue(map.toString(), map.stream().anyMatch(line -> line.endsWith(" points 40.7143,-74.0071 .. 40.7183,-74.0086")));
        assertEquals(first, vehicle());
        host.advance(Duration.ofSeconds(10));
        waitFor("the next position", () -> replies.fixes.size() == 2);
        host.settle();
        assertNotEquals(first, vehicle());
        host.back();
        // Two minutes would hold two polls if polling outlived the screen, and the count stays at
        // 2.
        host.advance(Duration.ofMinutes(2));
        host.settle();
        assertEquals(2, replies.fixes.size());
    }

    /** The vehicle's marker on the map. */
    private String vehicle() {
        // Returns null when the map has no vehicle marker yet, which is the case the first
        // assertion rules out.
        return host.map().lines().stream().filter(line -> line.startsWith("marker \"Vehicle Location\"")).findFirst().orElse(null);
    }
}
