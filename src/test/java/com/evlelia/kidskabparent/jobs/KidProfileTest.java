/*
 * Tests a kid's profile: its details, a MaterialCalendarView of rides whose days are tapped and
 * whose rings are checked, the photo upload and viewer, and turning off booster and visor. day
 * taps the month arrows until the shown month is the date's. cell then walks the view tree for the
 * visible DayView whose getDate equals the day. ring reads that view's customBackground field by
 * reflection. CalendarDay months are counted from 0, so LocalDate months are shifted by one on the
 * way in. photo writes a PNG with java.awt for host.pick, and viewer returns the shown bitmap's
 * description so image sizes can be compared.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;
import com.evlelia.kidskabparent.view.events.KidMonthlyRideEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmap;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** J15 a kid's profile and ride calendar, J16 the kid's photo, J17 booster, car seat and visor. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KidProfileTest extends JobTestBase {

    /**
     * Fixed once when the class loads; every date in the tests is an offset from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void profileShowsTheKidAndTheRidesOfEachDayTapped() {
        openProfile("Emma Carter");
        // Each of these profile values must appear somewhere among the screen's texts.
        for (String shown : new String[]{"Emma Carter", "ACTIVE", "F", "3", "3B", "Booster", "Please ring the bell at the front door."}) {
            assertTrue(shown, host.texts().contains(shown));
        }
        // Tomorrow the office cancelled Emma's afternoon ride; the day after she is absent in the morning.
        tapDay(TODAY.plusDays(1));
        assertTrue(host.texts().contains("(Please contact office to restore this ride.)"));
        tapDay(TODAY.plusDays(2));
        assertTrue(host.texts().contains("Restore"));
        // The first Sunday at least three days away, a day without rides. Its message embeds the
        // date as MM/dd/yyyy.
        LocalDate sunday = TODAY.plusDays(3).with(java.time.temporal.TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        tapDay(sunday);
        assertTrue(host.texts().contains("No rides available for the selected date("
                + sunday.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + ")."));

        // The next month is loaded when it is shown.
        LocalDate nextMonth = TODAY.withDayOfMonth(1).plusMonths(1).with(java.time.temporal.TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
        tapDay(nextMonth);
        assertTrue(host.texts().contains(nextMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US))));
        assertTrue(host.texts().contains("Lincoln Elementary School"));
        // A week shows seven days a page (the pager holds three), a month all of its days.
        host.tap("@calendar_mode_icon");
        // days counts visible DayView cells across every page the pager holds. A month view has at
        // least 28 cells a page, so three pages give at least 84, more than 80.
        assertEquals(21, days(calendar()));
        host.tap("@calendar_mode_icon");
        assertTrue(days(calendar()) > 80);

        // Tapping View details on a listed ride opens its details screen.
        host.tap("View details");
        waitForScreen(RidesDetailActivity.class);
    }

    /** A ride whose change waits for the office is listed on its day as Pending Approval. */
    @Test
    public void aRideAwaitingTheOfficeIsListedAsPendingApproval() {
        openProfile("Lily Carter");
        JsonObject ride = new JsonObject();
        ride.addProperty("rideId", 90);
        ride.addProperty("rideStatus", "Booked-delete");
        ride.addProperty("rideDate", TODAY.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("rides", new JsonArray());
        reply.getAsJsonArray("rides").add(ride);
        ((KidsProfileActivity) host.current()).onEvent(new KidMonthlyRideEvent(new Gson().fromJson(reply, EvleliaUserResponse.class)));
        tapDay(TODAY);
        assertTrue(host.texts().contains("Pending Approval"));
    }

    @Test
    public void calendarColoursEachDayByItsRidesStatus() {
        openProfile("Noah Carter");
        // A weekday at least 3 days ahead and one at least 4 days back. Both skip weekends and
        // TODAY minus 3, which has its own ring.
        LocalDate future = weekday(TODAY.plusDays(3), 1);
        LocalDate past = weekday(TODAY.minusDays(4), -1);
        assertRing(R.drawable.calendar_scheduled_round, future);
        assertRing(R.drawable.calendar_completed_round, past);
        assertRing(R.drawable.calendar_currentday_round, TODAY.minusDays(3));
        // Saturday of next week has no rides, so its cell has no ring.
        assertNull(ring(TODAY.with(DayOfWeek.SATURDAY).plusWeeks(1)));
        host.back();
        openProfileFromHome("Emma Carter");
        // For Emma the same future day gets the multi-status ring.
        assertRing(R.drawable.calendar_multi_status_round, future);
        host.back();
        openProfileFromHome("Lily Carter");
        assertRing(R.drawable.orange_calendar_round, TODAY.minusDays(5));
    }

    @Test
    public void uploadsACameraOrGalleryPhotoAndTheViewerShowsIt() throws IOException {
        openProfile("Emma Carter");
        String before = viewer();
        host.tap("@profile_image");
        host.tap("Upload Profile Picture");
        host.tap("Take Photo");
        // pick supplies a 320 by 240 PNG as the camera's result, so the viewer's bitmap must then
        // report height 240.
        host.pick(photo(320, 240));
        waitForText("Image uploaded successfully.");
        host.tap("OK");
        host.settle();
        String camera = viewer();
        assertNotEquals(before, camera);
        assertTrue(camera, camera.contains("height 240"));

        host.tap("@profile_image");
        host.tap("Upload Profile Picture");
        host.tap("Choose from Gallery");
        host.pick(photo(400, 180));
        waitForText("Image uploaded successfully.");
        host.tap("OK");
        host.settle();
        assertTrue(viewer().contains("height 180"));
    }

    @Test
    public void boosterAndVisorAreTurnedOffAfterConfirmation() {
        openProfile("Emma Carter");
        host.tap("@booster_layout");
        assertTrue(host.texts().contains("Are you sure want to update Booster?"));
        host.tap("Cancel");
        // Cancel leaves the booster row in place.
        assertTrue(host.find("@booster_layout") != null);
        host.tap("@booster_layout");
        host.tap("OK");
        waitForText("Kid profile updated successfully.");
        host.tap("OK");
        host.settle();
        // After confirming, the booster row is removed from the profile.
        assertNull(host.find("@booster_layout"));
        host.back();

        openProfileFromHome("Noah Carter");
        host.tap("@visor_layout");
        assertTrue(host.texts().contains("Are you sure want to update Visor?"));
        host.tap("OK");
        waitForText("Kid profile updated successfully.");
        host.tap("OK");
        host.settle();
        // After confirming, the visor row and its label are both gone.
        assertNull(host.find("@visor_layout"));
        assertFalse(host.texts().contains("Visor"));
    }

    private void openProfile(String kid) {
        signIn();
        openProfileFromHome(kid);
    }

    private void openProfileFromHome(String kid) {
        host.settle();
        host.tap(kid);
        waitForScreen(KidsProfileActivity.class);
        waitForText(kid);
        host.settle();
    }

    private MaterialCalendarView calendar() {
        return (MaterialCalendarView) host.current().findViewById(R.id.ride_calander);
    }

    /** Shows the month of the day with the calendar's arrows, and returns the day's cell. */
    private View day(LocalDate date) {
        // months = year difference × 12 + LocalDate month (1-12) − 1 − CalendarDay month (0-11).
        // E.g. shown March 2024 (2) and target January 2025: 12 + 1 − 1 − 2 = 10 taps on next.
        while (true) {
            CalendarDay shown = calendar().getCurrentDate();
            int months = (date.getYear() - shown.getYear()) * 12 + date.getMonthValue() - 1 - shown.getMonth();
            if (months == 0) {
                break;
            }
            host.tap(months > 0 ? "@next_month" : "@previous_month");
            host.settle();
        }
        View cell = cell(calendar(), date);
        assertTrue("no cell for " + date, cell != null);
        return cell;
    }

    /** The shown cell of the day in a calendar (also used for J21's calendar). */
    static View cell(View calendar, LocalDate date) {
        // CalendarDay takes a 0-based month, so LocalDate's 1-based month is reduced by one.
        return find(calendar, CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth()));
    }

    private static View find(View view, CalendarDay date) {
        // A hidden view and all its children are skipped, so only the cells shown can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A DayView is matched by its simple class name, and its date is read by reflection. A
        // reflection failure becomes an AssertionError that fails the test.
        if (view.getClass().getSimpleName().equals("DayView")) {
            try {
                java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return date.equals(getDate.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int days(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // Counts only visible DayView views, adding the counts of every visible child.
        int days = view.getClass().getSimpleName().equals("DayView") ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            days += days(((ViewGroup) view).getChildAt(i));
        }
        return days;
    }

    private void tapDay(LocalDate date) {
        day(date).performClick();
        host.settle();
    }

    /** The ring the calendar draws around the day, or null. */
    private Drawable ring(LocalDate date) {
        try {
            // Reads the private customBackground field that holds the day's ring. Each call to
            // day(date) first puts the calendar on the date's month, so the second call finds it
            // already there.
            java.lang.reflect.Field background = day(date).getClass().getDeclaredField("customBackground");
            background.setAccessible(true);
            return (Drawable) background.get(day(date));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void assertRing(int expected, LocalDate date) {
        Drawable ring = ring(date);
        assertTrue("no ring on " + date, ring != null);
        // Drawables loaded from the same resource share one ConstantState, so identical states
        // mean the ring comes from the expected resource.
        assertTrue("ring on " + date, ContextCompat.getDrawable(host.current(), expected).getConstantState() == ring.getConstantState());
    }

    /** The first weekday from the date on, going the given way. */
    private static LocalDate weekday(LocalDate date, int way) {
        // Steps by way, +1 or −1, past weekends and TODAY minus 3. E.g. if TODAY plus 3 is a
        // Saturday, way 1 returns the following Monday.
        while (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY || date.equals(TODAY.minusDays(3))) {
            date = date.plusDays(way);
        }
        return date;
    }

    /** Opens the full-size viewer of the kid's photo and returns what it shows (the decoded image's size). */
    private String viewer() {
        host.tap("@profile_image");
        host.tap("View Profile Picture");
        host.settle();
        // The drawable is read before the viewer is closed.
        Drawable shown = ((ImageView) host.find("@profile_view")).getDrawable();
        host.tap("@close_image");
        assertTrue(shown instanceof android.graphics.drawable.BitmapDrawable);
        ShadowBitmap bitmap = shadowOf(((android.graphics.drawable.BitmapDrawable) shown).getBitmap());
        // The description includes the bitmap's size, e.g. "height 240", which the upload test
        // checks for.
        return bitmap.getDescription();
    }

    private static File photo(int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".png");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().setColor(new Color(0x22AA44));
        image.getGraphics().fillRect(0, 0, width, height);
        // Written to a temporary file, which host.pick hands to the screen as the camera or
        // gallery result.
        ImageIO.write(image, "png", file);
        return file;
    }
}
