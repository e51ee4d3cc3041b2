/*
 * Drives the kid's rides screen, started directly with a riderId extra after sign-in, and checks
 * each tab's list, paging, pull-to-refresh and the calendar's one-day filter. Both tests call open
 * first, because list, count, pull and day all look up views on whatever screen is current. count
 * reads zero until the list exists, has an adapter and is visible, so waitFor calls on it keep
 * polling while the screen loads instead of failing.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.KidsRideActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** J21 a kid's rides by category, started with the kid's riderId as nothing in the app does yet. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KidRidesTest extends JobTestBase {

    @Test
    public void listsTheKidsRidesOfEachTabAndOpensOne() {
        // Rider 1001 must have rides in every tab, since the loop below asserts each tab's count
        // is above zero.
        open(1001L);
        waitForText("Upcoming Rides");
        waitForText("Scheduled");
        // Each row holds the tab label to tap, the header that shows the tab has loaded, and the
        // status the first row must show; for example, the Completed tab's first ride reads
        // Dropped.
        String[][] tabs = {{"Completed", "Completed Rides", "Dropped"}, {"Absent", "Absent Rides", "Absent"}, {"Cancelled", "Cancel Rides", "Cancelled"}};
        for (String[] tab : tabs) {
            host.tap(tab[0]);
            waitForText(tab[1]);
            // Settling after the header appears lets the rows bind before getChildAt(0) is read.
            host.settle();
            assertTrue(tab[0], count() > 0);
            assertEquals(tab[2], ((TextView) list().getChildAt(0).findViewById(R.id.rideStatus)).getText().toString());
        }
        // The loop leaves the Cancelled tab showing, so this ride is opened from that list.
        host.tap("Lincoln Elementary School");
        waitForScreen(RidesDetailActivity.class);
    }

    /** Ten rides a page, the next page when the last is shown, page one again on a pull; the calendar picks one day. */
    @Test
    public void listsPageRefreshAndFilterByDay() {
        open(1001L);
        // A page holds ten rides, so the count goes from 10 to 20 after scrolling to the end, then
        // back to 10 once the pull reloads page one.
        waitFor("the first page", () -> count() == 10);
        scrollToEnd();
        waitFor("the second page", () -> count() == 20);
        pull();
        waitFor("the first page again", () -> count() == 10);

        host.menu("@edit");
        // with(WEDNESDAY) moves within the Monday-to-Sunday week, so from a Monday a week ahead it
        // moves two days on, and from a Sunday it moves four days back.
        LocalDate day = TODAY_PLUS_WEEK.with(DayOfWeek.WEDNESDAY);
        day(day).performClick();
        waitFor("that day's rides", () -> count() == 2);
        String date = day.format(DateTimeFormatter.ofPattern("M/d/yy"));
        // Each of the day's two rides shows its date in M/d/yy form, so that text must appear
        // exactly twice among the screen's texts.
        assertEquals(2, host.texts().stream().filter(date::equals).count());

        host.tap("Completed");
        waitFor("the completed rides", () -> count() == 10);
        scrollToEnd();
        waitFor("more completed rides", () -> count() == 20);
        host.tap("Absent");
        waitForText("Absent Rides");
        host.tap("Cancelled");
        waitForText("Cancel Rides");
    }

    /**
     * Computed once, when the class loads, from the machine's clock.
     */
    private static final LocalDate TODAY_PLUS_WEEK = LocalDate.now().plusWeeks(1);

    private void open(long riderId) {
        signIn();
        host.start(new Intent(host.app, KidsRideActivity.class).putExtra("riderId", riderId));
        host.settle();
    }

    private RecyclerView list() {
        return host.current().findViewById(R.id.ridesList);
    }

    private int count() {
        // list() is looked up again on every call, so a missing, adapterless or hidden list counts
        // as zero rather than throwing.
        return list() == null || list().getAdapter() == null || list().getVisibility() != View.VISIBLE ? 0 : list().getAdapter().getItemCount();
    }

    private void scrollToEnd() {
        host.scrollToEnd("@ridesList");
        host.settle();
    }

    /** Pulls the list down from its top, as for a refresh. */
    private void pull() {
        // The list goes back to position 0 first, so the pull starts from its top.
        list().scrollToPosition(0);
        host.settle();
        host.pull("@swipeRefreshLayout");
        host.settle();
    }

    /** The cell of a day in the screen's calendar, showing its month first. */
    private View day(LocalDate date) {
        com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar = host.current().findViewById(R.id.ride_calander);
        // The calendar's month is compared with date's month minus one, so getMonth is treated as
        // counting from zero, while java.time counts from one; the loop only steps forward.
        while (calendar.getCurrentDate().getMonth() != date.getMonthValue() - 1) {
            calendar.goToNext();
            host.settle();
        }
        // The cell lookup is shared with KidProfileTest; a null cell fails with the date in the
        // message.
        View cell = KidProfileTest.cell(calendar, date);
        assertTrue("no cell for " + date, cell != null);
        return cell;
    }
}
