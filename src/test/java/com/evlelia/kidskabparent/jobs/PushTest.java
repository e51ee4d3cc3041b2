/*
 * Imitates Firebase Cloud Messaging by filling a Bundle with notification and data keys and
 * passing it, as a RemoteMessage, to MyFirebaseMessagingService.onMessageReceived on its own
 * thread. The tests then read the resulting notifications from NotificationManager and either
 * inspect or send their content PendingIntents. They check which activity and extras each mix of
 * company, franchise, action type and ids leads to, and that an open ride screen reloads on a
 * matching push. A launcher intent carrying the same data is checked to open the same screens.
 * openNoahsRide and markAbsentElsewhere are static and take the Host, so other tests can reuse
 * them.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.notifications.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import host.Host;

/** J28: push messages, shown in the tray and opened by a tap, or opened from the splash screen. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest extends JobTestBase {

    /**
     * FCM's part: hands the app's messaging service a message, on FCM's own thread. A null body
     * makes a data-only message; data comes as key, value, key, value...
     */
    private void push(String body, String... data) throws InterruptedException {
        Bundle message = new Bundle();
        // The "gcm.n." keys form the notification part; gcm.n.e set to "1" marks the message as a
        // notification message, and leaving all three out gives a data-only message.
        if (body != null) {
            message.putString("gcm.n.e", "1");
            message.putString("gcm.n.title", "Sunrise Kids Rides");
            message.putString("gcm.n.body", body);
        }
        // data must have an even length; an odd count throws ArrayIndexOutOfBoundsException at
        // data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            message.putString(data[i], data[i + 1]);
        }
        // A new service instance is created for each push, so no state carries over from an
        // earlier message.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The service runs off the main thread, as it does under FCM; join makes push return only
        // after onMessageReceived has finished, so the tray can be checked straight away.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(message)));
        fcm.start();
        fcm.join();
    }

    private static String[] ride(String type, long actionId) {
        // Company 1 and franchise 11 are the values that lead to the ride screens; the history
        // cases below change one of them to show what another franchise does.
        return new String[]{"company_id", "1", "franchise_id", "11", "action_type", type, "action_id", String.valueOf(actionId)};
    }

    /** The notifications in the tray, newest last. */
    private Notification[] tray() {
        StatusBarNotification[] shown = host.app.getSystemService(NotificationManager.class).getActiveNotifications();
        // Sorting by id puts the newest last, assuming each later notification gets a larger id.
        Arrays.sort(shown, java.util.Comparator.comparingInt(StatusBarNotification::getId));
        Notification[] notifications = new Notification[shown.length];
        for (int i = 0; i < shown.length; i++) {
            notifications[i] = shown[i].getNotification();
        }
        return notifications;
    }

    private Notification newest() {
        Notification[] tray = tray();
        // Throws ArrayIndexOutOfBoundsException when the tray is empty.
        return tray[tray.length - 1];
    }

    /** The screen and extras the notification's tap opens. */
    private static Intent target(Notification notification) {
        // getSavedIntent reads the Intent held by the PendingIntent without sending it, so the
        // target can be checked without opening a screen.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Taps the notification: Android starts its PendingIntent. */
    private void tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        // The 100 ms run gives the started activity time to come up before the caller waits for
        // it.
        host.run(java.time.Duration.ofMillis(100));
    }

    /** From Home: opens Noah's ride of today (the one to Hudson Middle School) and returns its id. */
    static long openNoahsRide(Host host) {
        host.tap("Hudson Middle School");
        // runUntil returns false if the details screen has not appeared within 20 seconds, which
        // fails the assertion.
        assertTrue(host.runUntil(() -> host.current() instanceof RidesDetailActivity, java.time.Duration.ofSeconds(20)));
        // Returns 0 if the screen was started without a rideId extra.
        return host.current().getIntent().getLongExtra("rideId", 0);
    }

    /** The parent marks the ride absent elsewhere (the website, another phone), with this session. */
    static void markAbsentElsewhere(Host host, long rideId) throws IOException {
        // Calls the test backend's absentKidRide endpoint directly, bypassing the app.
        HttpURLConnection call = (HttpURLConnection) new URL(host.backend.baseUrl() + "c1/absentKidRide").openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        // Sends the AUTH_TOKEN stored at sign-in, so the backend treats the call as the same
        // session.
        call.setRequestProperty("mobileauthtoken", EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getString("AUTH_TOKEN"));
        call.getOutputStream().write(("{\"riderVO\":{\"ride\":{\"rideId\":" + rideId
                + ",\"unPickedReason\":\"Noah has a cold.\"}}}").getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request; the reply is used as the failure message so
        // an error body shows up in the test output.
        String reply = new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"status\":\"success\""));
    }

    @Test
    public void aRidePushOpensTheRideAndAnOpenRideReloads() throws Exception {
        signIn();
        long noah = openNoahsRide(host);
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);

        push("Priya is 5 minutes away from Home to pick up Noah.", ride("DRIVER_ARRIVAL_NOTIFICATION", noah));
        // Ride alerts go on the channel whose id is "Channel_id".
        Notification arrival = newest();
        assertEquals("Channel_id", arrival.getChannelId());
        tap(arrival);
        RidesDetailActivity details = waitForScreen(RidesDetailActivity.class);
        assertEquals(noah, details.getIntent().getLongExtra("rideId", 0));
        waitForText("Noah Carter");
        waitForText("Scheduled");

        // The absence is recorded on the backend first, so the reload triggered by the push finds
        // the ride already absent.
        markAbsentElsewhere(host, noah);
        push("Noah was marked absent: Noah has a cold.", ride("ABSENT_BY_PARENT", noah));
        assertEquals("Noah was marked absent: Noah has a cold.", newest().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        waitForText("Absent");
        waitForText("Restore Ride");
        // The same activity instance must still be current: the open ride reloads in place rather
        // than a new screen being stacked on top.
        assertTrue(screen(), details == host.current());
    }

    /**
     * Which screen a tap opens: ride alerts open the ride (action_id) or the group screen (action_id
     * 0, ride_ids), a birthday the kid's profile; another franchise, an unknown type or a group
     * alert without rides open the history. A data-only message or an empty body shows nothing.
     */
    @Test
    public void theTapOpensTheScreenOfTheMessage() throws Exception {
        signIn();
        // After sign-in RIDE_IDTRACKING holds Emma's ride id as a string, which is used here as a
        // ride_ids entry.
        String emma = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getString("RIDE_IDTRACKING");
        long noah = openNoahsRide(host);
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);

        push("Marcus has picked up Emma and Noah.", "company_id", "1", "franchise_id", "11",
                "action_type", "DRIVER_ARRIVED_NOTIFICATION", "action_id", "0", "ride_ids", emma + "," + noah);
        tap(newest());
        waitForScreen(EvleLiaDriverGroupNotificationActivity.class);
        assertEquals(emma + "," + noah, host.current().getIntent().getStringExtra("riderId"));
        waitForText("Noah");
        host.back();

        push("Happy birthday, Emma!", ride("BIRTHDAY_NOTIFICATION_TO_PARENT", 1001));
        // For a birthday, action_id is passed on as the riderId extra, so 1001 opens Emma's
        // profile.
        assertEquals(1001, target(newest()).getLongExtra("riderId", 0));
        tap(newest());
        waitForScreen(KidsProfileActivity.class);
        waitForText("Emma Carter");

        // Each of these routes to the history: franchise 12, company 2, a type with no screen of
        // its own, and a group alert with action_id 0 but no ride_ids.
        String[][] toHistory = {
                {"company_id", "1", "franchise_id", "12", "action_type", "DRIVER_ARRIVAL_NOTIFICATION", "action_id", String.valueOf(noah)},
                {"company_id", "2", "franchise_id", "11", "action_type", "DRIVER_ARRIVAL_NOTIFICATION", "action_id", String.valueOf(noah)},
                ride("SERVICE_REQUEST_APPROVED", noah),
                ride("ABSENT_BY_PARENT", 0)};
        for (String[] data : toHistory) {
            push("An update from Sunrise Kids Rides.", data);
            assertEquals(EvleliaLocalNotificationActivity.class.getName(), target(newest()).getComponent().getClassName());
        }
        // These history notifications use the app_name string as their title, not the "Sunrise
        // Kids Rides" title sent in gcm.n.title.
        assertEquals(host.app.getString(R.string.app_name), newest().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        tap(newest());
        waitForScreen(EvleliaLocalNotificationActivity.class);

        int shown = tray().length;
        // A data-only message and one with an empty body must both leave the tray count unchanged.
        push(null, ride("DRIVER_ARRIVAL_NOTIFICATION", noah));
        push("", ride("DRIVER_ARRIVAL_NOTIFICATION", noah));
        assertEquals(shown, tray().length);
    }

    /** J1 with a tray notification: the splash, started with the message's data, opens the same screens. */
    @Test
    public void aTrayNotificationOpensTheSameScreenFromTheSplash() {
        signIn();
        long emma = Long.parseLong(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getString("RIDE_IDTRACKING"));
        String[][] messages = {ride("DRIVER_ARRIVED_NOTIFICATION", emma), ride("BIRTHDAY_NOTIFICATION_TO_PARENT", 1001)};
        List<Class<? extends Activity>> screens = Arrays.asList(RidesDetailActivity.class, KidsProfileActivity.class);
        for (int i = 0; i < messages.length; i++) {
            // A launcher intent carrying the message's data as extras stands for the tap on a tray
            // notification, starting the app at its splash screen.
            Intent tapped = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
            for (int k = 0; k < messages[i].length; k += 2) {
                tapped.putExtra(messages[i][k], messages[i][k + 1]);
            }
            host.start(tapped);
            // Screens pair with messages by index: the arrived alert opens the ride details and
            // the birthday opens the kid's profile, both showing Emma.
            waitForScreen(screens.get(i));
            waitForText("Emma Carter");
        }
    }
}
