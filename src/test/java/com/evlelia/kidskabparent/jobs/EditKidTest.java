/*
 * Exercises the kid edit form, reached from a kid's profile by the edit icon and from the drawer's
 * Kids entry. Both tests wait until the form holds the kid's loaded first name before touching any
 * field. The second walks a table of values that each break one rule, submits with the edit menu
 * item, reads that field's error and writes a valid value back so the next row breaks only its own
 * rule. field reads a text field's text; pickBirthDate sets the picker dialog directly and
 * confirms it.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleliaEditKidProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** J18 editing a kid's details. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditKidTest extends JobTestBase {

    @Test
    public void editsAKidFromTheProfileAndTheProfileShowsTheChange() {
        signIn();
        host.tap("Noah Carter");
        waitForScreen(KidsProfileActivity.class);
        host.tap("@editIcon");
        waitForScreen(EvleliaEditKidProfileActivity.class);
        // The form fills in after loading, so fields are read only once the first name has
        // arrived.
        waitFor("the kid's details", () -> "Noah".equals(field("@first_name")));
        assertEquals("7", field("@grade"));
        assertEquals("7A", field("@class_room_no"));
        host.type("@grade", "8");
        host.type("@class_room_no", "8B");
        // Saving is the edit item of the options menu, not a button.
        host.menu("@edit");
        waitForText("Kid profile updated successfully.");
        host.tap("OK");
        waitForScreen(KidsProfileActivity.class);
        // The profile shown after OK has the new classroom and grade.
        waitForText("8B");
        assertTrue(host.texts().contains("8"));
    }

    /** Each check of isValidForm, in its order, from the drawer's kid entry; then booster replaces the car seat. */
    @Test
    public void theFormNamesEachFieldThatIsWrong() {
        signIn();
        host.menu("@home");
        host.tap("Kids");
        // From the drawer, a kid's row opens the edit form rather than the profile.
        host.tap("Lily Carter");
        waitForScreen(EvleliaEditKidProfileActivity.class);
        waitFor("the kid's details", () -> "Lily".equals(field("@first_name")));
        // Each row: field, bad value, expected error, value written back; the phone goes back
        // empty and pickup notes to 250 characters, both accepted, and the 250 characters are
        // later found on the profile.
        String[][] cases = {
            {"@first_name", " ", "Please enter first name.", "Lily"},
            {"@last_name", "", "Please enter last name.", "Carter"},
            {"@cell_phone", "21255", "Please enter a valid mobile number.", ""},
            {"@grade", " ", "Please enter grade.", "K"},
            {"@class_room_no", "", "Please enter class room number.", "K2"},
            {"@kid_notes", "   ", "Pickup notes should not contain whitespace characters.", ""},
            {"@kid_notes", "x".repeat(251), "Pickup notes maximum characters exceed.", "x".repeat(250)},
            {"@kid_dnotes", " ", "Dropoff notes should not contain whitespace characters.", ""},
            {"@kid_dnotes", "y".repeat(251), "Dropoff notes maximum characters exceed.", "Pick up from the classroom."},
        };
        for (String[] check : cases) {
            host.type(check[0], check[1]);
            host.menu("@edit");
            assertEquals(check[2], String.valueOf(((TextView) host.find(check[0])).getError()));
            host.type(check[0], check[3]);
        }
        pickBirthDate(LocalDate.now().minusYears(2));
        host.menu("@edit");
        // An age under three gets only a toast, no field error, and the form stays open.
        assertEquals("Passenger age must be 3 and above.", ShadowToast.getTextOfLatestToast());
        host.settle();
        assertTrue(host.current() instanceof EvleliaEditKidProfileActivity);

        pickBirthDate(LocalDate.now().minusYears(5));
        // Switching to booster asks for confirmation; after OK the save succeeds and leads to
        // Home.
        host.tap("@booster_req");
        assertTrue(host.texts().contains("Are you sure want to update Booster?"));
        host.tap("OK");
        host.menu("@edit");
        waitForText("Kid profile updated successfully.");
        host.tap("OK");
        waitForScreen(EvleliaParentHomeActivity.class);
        host.settle();
        host.tap("Lily Carter");
        waitForScreen(KidsProfileActivity.class);
        waitForText("Booster");
        // The saved kid now shows Booster and no car seat.
        assertFalse(host.texts().contains("Car seat"));
        assertTrue(host.texts().contains("x".repeat(250)));
    }

    private String field(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void pickBirthDate(LocalDate date) {
        host.tap("@set_date");
        ((DatePickerDialog) host.dialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        host.tap("OK");
    }
}
