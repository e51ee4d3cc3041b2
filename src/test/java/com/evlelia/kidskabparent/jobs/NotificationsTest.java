/*
 * Checks the notification history of a signed-in parent and the empty notifications and messages
 * of a parent without kids. The first test gets Noah's ride id through PushTest.openNoahsRide,
 * later marks him absent through PushTest using that id, and expects a pull on the list to bring
 * in the resulting notification. It also checks that entries open the matching profile or ride
 * screens and that scrolling to the end loads older entries.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertFalse;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleliaLocalNotificationActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.MessageActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J29: the notification history; and the empty history and message list of a new parent. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationsTest extends JobTestBase {

    /**
     * The oldest entry is reached only by paging, so its absence on first load shows the list
     * starts with a partial page.
     */
    private static final String OLDEST = "Marcus reached the pickup point but nobody was there for Emma.";

    @Test
    public void theHistoryOpensItsRidesAndBirthdaysPagesAndRefreshes() throws Exception {
        signIn();
        long noah = PushTest.openNoahsRide(host);
        host.back();
        host.menu("@home");
        host.tap("Notifications");
        waitForScreen(EvleliaLocalNotificationActivity.class);
        waitForText("Happy birthday, Emma! Have a wonderful day.");
        assertFalse(host.texts().contains(OLDEST));

        // A notification made meanwhile shows after a pull.
        PushTest.markAbsentElsewhere(host, noah);
        host.pull("@swipeRefreshLayout");
        // The new entry is matched by prefix because its text goes on with the ride's details.
        waitFor("the new notification", () -> host.texts().stream().anyMatch(t -> t.startsWith("Noah was marked absent for the ride on")));

        // A birthday entry opens the kid's profile and a pickup entry opens the ride's details;
        // back returns to the history each time.
        host.tap("Happy birthday, Emma! Have a wonderful day.");
        waitForScreen(KidsProfileActivity.class);
        waitForText("Emma Carter");
        host.back();
        host.tap("Marcus has picked up Emma from Home.");
        waitForScreen(RidesDetailActivity.class);
        waitForText("Emma Carter");
        host.back();
        waitForScreen(EvleliaLocalNotificationActivity.class);

        // Ten come at first; the end of the list brings the next ones.
        host.settle();
        host.scrollToEnd("@notifications");
        host.settle();
        host.scrollToEnd("@notifications");
        waitForText(OLDEST);
    }

    /** A parent without notifications or messages is told so. */
    @Test
    public void aNewParentHasNoNotificationsAndNoMessages() {
        // This parent has no kids and, as the test expects, no notifications or messages, so both
        // screens show their empty text.
        signInWithoutKids();
        host.menu("@home");
        host.tap("Notifications");
        waitForScreen(EvleliaLocalNotificationActivity.class);
        waitForText("No notifications available!");
        host.menu("@home");
        host.tap("Messages");
        waitForScreen(MessageActivity.class);
        waitForText("No messages found.");
    }
}
