/*
 * Tests Home after sign-in: the kids strip, today's rides, the side menu, paging of kids, the
 * screens Home starts by itself for started rides, and how each ride status is drawn. Most tests
 * drive the UI through host. Two feed Home directly through onEvent with an EvleLiaTodayRideEvent
 * built from JSON by response, ride and places. reply writes RIDE_IDTRACKING to shared preferences
 * before each event and returns the next activity Home started, taken from Robolectric's shadow
 * application, so the tracking rule can be stepped through one reply at a time. The fixed screen
 * size in @Config sets how many list rows are laid out for rows() to read.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.events.EvleLiaTodayRideEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import host.Host;

import static org.robolectric.Shadows.shadowOf;

/** J11 Home, J12 Home opening a started ride by itself. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends JobTestBase {

    @Test
    public void homeShowsTheKidsAndTodaysRidesAndOpensThem() {
        EvleliaParentHomeActivity home = signIn();
        host.settle();
        // Home shows today's date in US MM/dd/yyyy form, e.g. 03/07/2025.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()), text(home, R.id.today_date));
        List<String> kids = new ArrayList<>();
        // rows returns only the laid-out children, so these are the cards currently attached to
        // the strip.
        for (View card : rows(home, R.id.kidsList)) {
            kids.add(text(card, R.id.kidName));
            // Emma's birthday is today and the franchise sends birthday notifications.
            assertEquals(kids.get(kids.size() - 1).startsWith("Emma"), card.findViewById(R.id.kid_birthday_img).getVisibility() == View.VISIBLE);
        }
        assertEquals(List.of("Emma Carter", "Noah Carter", "Lily Carter"), kids);
        // The first row of today's rides is Emma's ride, already picked up, from Home to the
        // school.
        View ride = rows(home, R.id.ride_list).get(0);
        assertEquals("Emma Carter", text(ride, R.id.kidName));
        assertEquals("Picked Up", text(ride, R.id.rideStatus));
        assertEquals("Home", text(ride, R.id.start_location));
        assertEquals("Lincoln Elementary School", text(ride, R.id.end_location));

        host.tap("Noah Carter");
        // Tapping a kid opens the profile with that kid's riderId as an extra; Noah's is 1002.
        assertEquals(1002L, waitForScreen(KidsProfileActivity.class).getIntent().getLongExtra("riderId", 0));
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);
        host.tap("Lincoln Elementary School");
        Intent details = waitForScreen(RidesDetailActivity.class).getIntent();
        // Tapping a ride's drop place opens its details with rideType "Today Rides" and a positive
        // rideId.
        assertEquals("Today Rides", details.getStringExtra("rideType"));
        assertTrue(details.getLongExtra("rideId", 0) > 0);
        host.back();

        waitForScreen(EvleliaParentHomeActivity.class);
        // Opens the drawer. Every entry, including the parent's name and the company, must be
        // among the shown texts.
        host.menu("@home");
        for (String entry : new String[]{"Sarah Carter", "Sunrise Kids Rides", "Home", "Notifications", "Messages", "Add Kid", "Kids",
                "Manage Services", "Settings"}) {
            assertTrue(entry, host.texts().contains(entry));
        }
        // The company entry leads to a screen whose texts include the Harbor School Shuttle
        // service.
        host.tap("Sunrise Kids Rides");
        waitForText("Harbor School Shuttle");
    }

    /** An empty first page shows the empty texts; the end of a full page loads the next; inactive kids are dimmed. */
    @Test
    public void kidsPageByTenAndEmptyListsSayTheyAreEmpty() throws IOException {
        // Adds 11 copies of the second kid with riderIds 1101 to 1111 and names Kid1 to Kid11, the
        // last one INACTIVE. Emptying schedules leaves no rides today. With the 3 original kids
        // that makes 14 kids.
        restartWith(data -> {
            JsonArray kids = data.getAsJsonArray("kids");
            for (int i = 1; i <= 11; i++) {
                JsonObject kid = kids.get(1).getAsJsonObject().deepCopy();
                kid.addProperty("riderId", 1100 + i);
                kid.addProperty("firstName", "Kid" + i);
                kid.addProperty("status", i == 11 ? "INACTIVE" : "ACTIVE");
                kids.add(kid);
            }
            data.add("schedules", new JsonArray());
        });
        EvleliaParentHomeActivity home = signInUntil(EvleliaParentHomeActivity.class);
        host.settle();
        waitForText("No ride for today.");
        RecyclerView strip = home.findViewById(R.id.kidsList);
        // The first page holds 10 of the 14 kids.
        assertEquals(10, strip.getAdapter().getItemCount());
        host.scrollToEnd("@kidsList");
        // Scrolling to the end of a full page of 10 loads the rest: 10 + 4 = 14.
        waitFor("the second page of kids", () -> strip.getAdapter().getItemCount() == 14);
        host.scrollToEnd("@kidsList");
        host.settle();
        // Position 13 is the last kid, Kid11, which is inactive. Its name is cut to "Kid11 Car..."
        // and its card drawn at alpha 0.3, while Kid10 at position 12 stays opaque.
        View inactive = strip.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("Kid11 Car...", text(inactive, R.id.kidName));
        assertEquals(0.3f, inactive.getAlpha(), 0.01f);
        assertEquals(1f, strip.findViewHolderForAdapterPosition(12).itemView.getAlpha(), 0.01f);

        restartWith(data -> {
            data.add("kids", new JsonArray());
            data.add("schedules", new JsonArray());
        });
        // A fresh install: nothing stored from the first sign-in.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().clearSharedPreferences();
        signInUntil(EvleliaParentHomeActivity.class);
        host.settle();
        waitForText("No kids available.");
        waitForText("No ride for today.");
        // The drawer still opens and lists Settings when there are no kids.
        host.menu("@home");
        assertTrue(host.texts().contains("Settings"));
    }

    @Test
    public void aStartedRideOpensOnceAndAgainAfterTheAppRestarts() throws IOException {
        signIn();
        host.settle();
        assertTrue(host.current() instanceof EvleliaParentHomeActivity);
        // Choosing Home from the menu reloads Home, and the started ride must not open a second
        // time.
        host.menu("@home");
        host.tap("Home");
        host.settle();
        assertTrue(screen(), host.current() instanceof EvleliaParentHomeActivity);

        // A new Host acts as a restarted app, and launching it opens the started ride's details by
        // itself.
        host.stop();
        host = new Host();
        host.launch();
        waitForScreen(RidesDetailActivity.class);
    }

    /**
     * isRideIdAvailable with the ids stored under RIDE_IDTRACKING: only Picked rides that have
     * started count; a new single ride or a new set opens, the ones already offered don't.
     */
    @Test
    public void onlyRidesNotOfferedYetOpen() {
        EvleliaParentHomeActivity home = signIn();
        host.settle();
        // None of these qualifies: 8 is Picked but not started, while 9 and 10 are started but not
        // Picked. Nothing opens, and the stored ids stay "".
        assertNull(reply(home, "", ride(8, "Picked", false), ride(9, "Booked", true), ride(10, "Dropped", true)));
        assertEquals("", tracked());
        // One started Picked ride, 5, opens its details as a today ride and stores "5".
        Intent one = reply(home, "", ride(5, "Picked", true), ride(6, "Booked", false));
        assertEquals(RidesDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(5L, one.getLongExtra("rideId", 0));
        assertEquals("Today Rides", one.getStringExtra("rideType"));
        assertEquals("5", tracked());
        // With "5" stored the same ride opens nothing, while a different single ride, 6, opens.
        assertNull(reply(home, "5", ride(5, "Picked", true)));
        assertEquals(6L, reply(home, "5", ride(6, "Picked", true)).getLongExtra("rideId", 0));
        // Two qualifying rides open the group screen with "6,7," and store that string. The same
        // set again opens nothing, while a set differing by one id, "6,8,", opens again.
        Intent several = reply(home, "6", ride(6, "Picked", true), ride(7, "Picked", true));
        assertEquals(EvleLiaDriverGroupNotificationActivity.class.getName(), several.getComponent().getClassName());
        assertEquals("6,7,", several.getStringExtra("riderId"));
        assertEquals("6,7,", tracked());
        assertNull(reply(home, "6,7,", ride(6, "Picked", true), ride(7, "Picked", true)));
        assertEquals("6,8,", reply(home, "6,7,", ride(6, "Picked", true), ride(8, "Picked", true)).getStringExtra("riderId"));
    }

    /** The status text and colour of each kind of ride; a ride waiting for the office shows its previous times and places. */
    @Test
    public void eachRideStatusHasItsTextAndColour() {
        EvleliaParentHomeActivity home = signIn();
        host.settle();
        // Each row holds the backend status, the text shown and the colour resource id as a
        // string, parsed back to an int for the colour check.
        String[][] cases = {
                {"Booked", "Scheduled", "" + R.color.Scheduled},
                {"Picked", "Picked Up", "" + R.color.colorPrimaryX},
                {"Dropped", "Dropped", "" + R.color.red},
                {"Absent", "Absent", "" + R.color.absent_red},
                {"Cancel", "Cancelled", "" + R.color.cancel_red},
                {"Booked-delete", "Pending Approval", "" + R.color.booked_delete},
                {"Holiday-delete", "Pending Approval", "" + R.color.booked_delete},
        };
        JsonArray rides = new JsonArray();
        for (int i = 0; i < cases.length; i++) {
            // Ids 20 to 26, none started, so Home starts no screen. Each ride has today's date,
            // times and places, and a rideVO holding earlier times and places.
            JsonObject ride = ride(20 + i, cases[i][0], false);
            ride.addProperty("rideDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            ride.addProperty("pickupTime", "9:00 AM");
            ride.addProperty("dropTime", "9:30 AM");
            ride.add("rideLocationDetails", places("Home", "School"));
            JsonObject previous = new JsonObject();
            previous.addProperty("pickupTime", "8:30 AM");
            previous.addProperty("dropTime", "8:50 AM");
            previous.add("rideLocationDetails", places("Grandma's House", "Old School"));
            ride.add("rideVO", previous);
            rides.add(ride);
        }
        home.onEvent(new EvleLiaTodayRideEvent(response(rides)));
        RecyclerView list = home.findViewById(R.id.ride_list);
        for (int i = 0; i < cases.length; i++) {
            // Scrolling lays the row out, and the 200 ms run lets it bind before its holder is
            // looked up.
            list.scrollToPosition(i);
            host.run(java.time.Duration.ofMillis(200));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView status = row.findViewById(R.id.rideStatus);
            assertEquals(cases[i][0], cases[i][1], status.getText().toString());
            assertEquals(cases[i][0], ContextCompat.getColor(home, Integer.parseInt(cases[i][2])), status.getCurrentTextColor());
            // For statuses ending in "-delete" the row shows the rideVO's start time and drop
            // place, e.g. 8:30 AM and Old School instead of 9:00 AM and School.
            boolean pending = cases[i][0].endsWith("-delete");
            assertEquals(pending ? "8:30 AM" : "9:00 AM", text(row, R.id.ride_stime));
            assertEquals(pending ? "Old School" : "School", text(row, R.id.end_location));
        }
    }

    // ---- helpers ----

    /** Hands Home a rides reply with RIDE_IDTRACKING set to stored; returns the screen it starts, or null. */
    private Intent reply(EvleliaParentHomeActivity home, String stored, JsonObject... rides) {
        // The value stored here is what Home compares the qualifying ride ids against.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .storeString("RIDE_IDTRACKING", stored);
        JsonArray list = new JsonArray();
        for (JsonObject ride : rides) {
            list.add(ride);
        }
        home.onEvent(new EvleLiaTodayRideEvent(response(list)));
        // getNextStartedActivity removes the intent it returns and gives null when none is queued,
        // so each call sees only what this event started.
        return shadowOf(host.app).getNextStartedActivity();
    }

    private static String tracked() {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .getString("RIDE_IDTRACKING");
    }

    /**
     * A successful, single, last page of rides, parsed by Gson into the app's response type as a
     * backend reply would be.
     */
    private static EvleliaUserResponse response(JsonArray rides) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("start", 0);
        reply.addProperty("lastPage", true);
        reply.add("rides", rides);
        return new Gson().fromJson(reply, EvleliaUserResponse.class);
    }

    /**
     * A minimal ride: id, status, started flag and the name "Kid <id>". The rest is added by
     * callers when they need it.
     */
    private static JsonObject ride(long id, String status, boolean started) {
        JsonObject ride = new JsonObject();
        ride.addProperty("rideId", id);
        ride.addProperty("rideStatus", status);
        ride.addProperty("rideStarted", started);
        ride.addProperty("riderName", "Kid " + id);
        return ride;
    }

    private static JsonObject places(String pickup, String drop) {
        JsonObject details = new JsonObject();
        JsonObject from = new JsonObject();
        from.addProperty("locationName", pickup);
        JsonObject to = new JsonObject();
        to.addProperty("locationName", drop);
        details.add("pickupLocation", from);
        details.add("dropLocation", to);
        return details;
    }

    /**
     * Only children currently attached to the RecyclerView, not every item in its adapter.
     */
    private static List<View> rows(android.app.Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    private static String text(android.app.Activity activity, int id) {
        // Not trimmed, so expected texts must match exactly, including any ellipsis.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
