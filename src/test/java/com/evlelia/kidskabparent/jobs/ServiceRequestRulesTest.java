/*
 * Checks the rules for service requests in two ways: by calling ServiceRequestValidator's static
 * methods on EvleliaRidesVO objects built from JSON, and through the app screens that show the
 * same messages. json() writes rides as JSON text, request() wraps them in a LeadRequest for Emma,
 * and confirmation() passes that in an intent extra to ServiceRequestConfirmationActivity, as the
 * wizard does. submit() then taps submit, accepts the prompt and waits for the expected message.
 * Dates are counted from today and written as MM/dd/yyyy, as the app's date fields show them.
 */
package com.evlelia.kidskabparent.jobs;

import static com.evlelia.kidskabparent.utilities.ServiceRequestValidator.checkForEmptyRides;
import static com.evlelia.kidskabparent.utilities.ServiceRequestValidator.validatePickUpDropTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.view.activities.CreateServiceRequestActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.ServiceRequestConfirmationActivity;
import com.evlelia.kidskabparent.view.layout.VerticalViewPager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The rules of J33/J34: each ride, rides sharing a day, the dates and the names of new places. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceRequestRulesTest extends JobTestBase {

    /**
     * The format the date fields display, so expected texts can be built from LocalDate values.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * Locations as JSON with unquoted names and single-quoted strings, which Gson reads here;
     * NewServiceRequestTest uses the shared json() and request() helpers, and HOME is the name the
     * new-place test expects to be taken.
     */
    static final String HOME = "{locationId:501,locationName:'Home',addressLine1:'12 Warren Street',city:'New York',latitude:'40.7143',longitude:'-74.0071'}";
    static final String SCHOOL = "{locationId:101,locationName:'Lincoln Elementary School',addressLine1:'45 Hudson Street',city:'New York',latitude:'40.7183',longitude:'-74.0086'}";
    static final String CLUB = "{locationId:503,locationName:'Westside Soccer Club',addressLine1:'600 West 44th Street',city:'New York',latitude:'40.7625',longitude:'-73.9975'}";

    @Test
    public void eachRideNeedsTimesInOrderBothPlacesAndADay() {
        // Equal times are refused, so pickup must come strictly before drop; the second argument
        // is the ride number used in the message.
        assertEquals("Ride #1 Pickup time should be less than drop off time.", checkForEmptyRides(ride(1, HOME, SCHOOL, "8:00 AM", "8:00 AM", "'Mon'"), 1));
        // The text "null" is placed into the JSON as a literal, so both locations are missing.
        assertEquals("Ride #2 Please select pickup and dropoff locations.", checkForEmptyRides(ride(2, "null", "null", "7:00 AM", "7:15 AM", "'Mon'"), 2));
        assertEquals("Ride #1 Please select pickup location.", checkForEmptyRides(ride(1, "null", SCHOOL, "7:00 AM", "7:15 AM", "'Mon'"), 1));
        assertEquals("Ride #1 Please select dropoff location.", checkForEmptyRides(ride(1, HOME, "null", "7:00 AM", "7:15 AM", "'Mon'"), 1));
        // An empty days string gives an empty daysOfWeek array.
        assertEquals("Ride #1 Please select atleast one day.", checkForEmptyRides(ride(1, HOME, SCHOOL, "7:00 AM", "7:15 AM", ""), 1));
        // A ride from 11:50 AM to 12:10 PM crosses noon and passes.
        assertNull(checkForEmptyRides(ride(1, HOME, SCHOOL, "11:50 AM", "12:10 PM", "'Sat'"), 1));
        // A drop of 12:05 AM after an 11:50 PM pickup is refused, so a ride may not cross
        // midnight.
        assertFalse(validatePickUpDropTime("11:50 PM", "12:05 AM"));
    }

    @Test
    public void ridesSharingADayMustNotClash() {
        signIn();
        // The first ride takes 7:00 to 7:30 on Monday; each clash case below shares Monday with
        // it.
        String first = json(1, HOME, SCHOOL, "7:00 AM", "7:30 AM", "'Mon'");
        submit("Ride #2 Pickup time should be greater than previous drop off time.", first, json(2, SCHOOL, CLUB, "7:15 AM", "8:00 AM", "'Mon'"));
        RecyclerView rides = host.current().findViewById(R.id.ride_recyclerview);
        // The clashing ride's row, index 1, gets the ride_alert background colour.
        assertEquals(host.app.getColor(R.color.ride_alert),
                ((ColorDrawable) rides.getChildAt(1).findViewById(R.id.ride_data).getBackground()).getColor());
        // Sharing one of its days, here Monday, is enough to clash; the drop at 7:15 falls inside
        // the first ride.
        submit("Ride #2 Drop time should be greater than previous drop off time.", first, json(2, CLUB, HOME, "6:30 AM", "7:15 AM", "'Mon','Tue'"));
        // From 6:30 to 8:00 the second ride encloses the first one.
        submit("Ride #2 time fall in between existing ride.", first, json(2, CLUB, SCHOOL, "6:30 AM", "8:00 AM", "'Mon'"));
        // The same pickup and drop pair is refused even on another day.
        submit("Ride #2 Selected location matched with previous selected locations.", first, json(2, HOME, SCHOOL, "7:00 AM", "7:30 AM", "'Tue'"));
        // The second ride's own times are still checked when no day is shared.
        submit("Ride #2 Pickup time should be less than drop off time.", first, json(2, SCHOOL, HOME, "3:00 PM", "2:00 PM", "'Tue'"));
        // A single ride is refused when it has the same place at both ends.
        submit("Ride #1 Please select different locations for pickup and dropoff.", json(1, HOME, HOME, "7:00 AM", "7:30 AM", "'Mon'"));
        // without a shared day the same hours are fine, and the backend takes the request
        submit(NewServiceRequestTest.THANKS, first, json(2, SCHOOL, CLUB, "7:15 AM", "8:00 AM", "'Tue'"));
        host.tap("OK");
        waitForScreen(EvleliaParentHomeActivity.class);
    }

    @Test
    public void theEndDateMayNotComeBeforeTheStart() {
        signIn();
        // The wizard is started directly, skipping the screens before it.
        host.start(new Intent(host.app, CreateServiceRequestActivity.class));
        waitFor("the kids", () -> host.find("@kidImage") != null);
        host.tap("@kidImage");
        // Tapping bottom_layout moves the wizard to its next page.
        host.tap("@bottom_layout");
        VerticalViewPager pager = host.current().findViewById(R.id.sr_views);
        // Waiting for both page index 2 and a finished scroll ensures the date fields are on
        // screen before they are tapped.
        waitFor("the dates page", () -> pager.getCurrentItem() == 2 && pager.getScrollX() == 2 * pager.getWidth());
        pickDate("@end_date", TODAY.plusDays(2));
        // The end date is set first and the start date after it, so the check runs when the start
        // changes.
        pickDate("@start_date", TODAY.plusDays(5));
        assertEquals("Must be equal or greater than start date.", String.valueOf(((TextView) host.find("@end_date")).getError()));
        host.tap("@bottom_layout");
        host.run(java.time.Duration.ofSeconds(1));
        // With the error on the end date, the next tap must not leave the dates page.
        assertEquals(2, pager.getCurrentItem());

        // on the confirmation screen a start after the end moves the end along
        confirmation(json(1, HOME, SCHOOL, "7:00 AM", "7:30 AM", "'Mon'"));
        // A start of 40 days lies past the 30-day end that request() sets, so the end moves to the
        // same day.
        pickDate("@sDate", TODAY.plusDays(40));
        assertEquals(DATE.format(TODAY.plusDays(40)), ((TextView) host.find("@sDate")).getText().toString());
        assertEquals(DATE.format(TODAY.plusDays(40)), ((TextView) host.find("@eDate")).getText().toString());
    }

    @Test
    public void aNewPlaceNeedsANameNotTakenYet() {
        signIn();
        confirmation(json(1, HOME, SCHOOL, "7:00 AM", "7:30 AM", "'Mon'"));
        host.tap("@pickupLocationLayout");
        host.tap("Add New Location");
        waitForText("New Pickup Location");
        // Confirming with no name gives the first error.
        host.tap("@confirm_btn");
        assertEquals("Please enter location name.", String.valueOf(((TextView) host.find("@location_name")).getError()));
        // A name of spaces only gets its own error.
        host.type("@location_name", "   ");
        host.tap("@confirm_btn");
        assertEquals("Location name should not contain whitespace characters.", String.valueOf(((TextView) host.find("@location_name")).getError()));
        // "Home" is the name of HOME, so the backend reports it as taken.
        host.type("@location_name", "Home");
        host.tap("@confirm_btn");
        waitForText("Location already exists in the name of Home");
        host.tap("OK");
        host.type("@location_name", "Office");
        host.tap("@confirm_btn");
        // Success is seen when the dialog has closed and "Office" shows as the pickup.
        waitFor("the office as pickup", () -> host.dialog() == null && host.texts().contains("Office"));
    }

    private void pickDate(String field, LocalDate date) {
        host.tap(field);
        ((DatePickerDialog) host.dialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        host.tap("OK");
    }

    /** Opens the confirmation screen on Emma's request with these rides, submits it and dismisses the expected answer. */
    private void submit(String expected, String... rides) {
        // Two OKs are always needed: one for the submit prompt and one for an error; the thanks
        // dialog is left open for the caller.
        confirmation(rides);
        host.tap("@mSubmitRequest");
        host.tap("OK");
        waitForText(expected);
        if (!expected.equals(NewServiceRequestTest.THANKS)) {
            host.tap("OK");
        }
    }

    private void confirmation(String... rides) {
        host.start(new Intent(host.app, ServiceRequestConfirmationActivity.class).putExtra("leadRequest", request(rides)));
        waitForText("Emma Carter");
    }

    /** Emma's request for the next 30 days with these rides, as the wizard hands it to the confirmation screen. */
    static LeadRequest request(String... rides) {
        // ridePosition is the index of the last ride, for example 1 for two rides; the request
        // runs from today to 30 days on, for rider 1001.
        return new Gson().fromJson("{franchiseId:11,franchiseName:'Sunrise Downtown',ridePosition:" + (rides.length - 1) + ","
                + "ridersVO:{riderId:1001,firstName:'Emma',lastName:'Carter',status:'ACTIVE'},leadVO:{startDate:'"
                + DATE.format(TODAY) + "',endDate:'" + DATE.format(TODAY.plusDays(30)) + "',rides:[" + String.join(",", rides) + "]}}",
                LeadRequest.class);
    }

    /**
     * days is inserted as written, so callers pass quoted names such as "'Mon','Tue'", or "" for
     * none.
     */
    static String json(int id, String from, String to, String pickup, String drop, String days) {
        return "{rideId:" + id + ",daysOfWeek:[" + days + "],rideLocationDetails:{pickupTime:'" + pickup + "',dropTime:'" + drop
                + "',pickupLocation:" + from + ",dropLocation:" + to + "}}";
    }

    private static EvleliaRidesVO ride(int id, String from, String to, String pickup, String drop, String days) {
        return new Gson().fromJson(json(id, from, to, pickup, drop, days), EvleliaRidesVO.class);
    }
}
