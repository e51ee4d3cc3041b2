package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.view.activities.EvleliaEditParentProfileActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity;
import com.google.android.gms.maps.model.LatLng;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Rule;
import org.junit.Test;

/** J43-J45: editing my details, my home address and the second parent from the profile. */
public class EditParentProfileTest extends JobTestBase {

    @Rule
    public final Replies replies = new Replies();

    /** J43: the saved details show on the profile the success alert leads back to. */
    @Test
    public void myNewDetailsShowOnTheProfile() {
        editFromProfile(false);
        host.type("@first_name", "Sara");
        host.type("@cell_phone", "2125550111");
        host.tap("@gender_layout");
        host.tap("Other");
        host.tap("@save_profile");
        waitForText("Profile updated successfully.");
        host.tap("OK");
        waitForScreen(EvleliaParentProfileActivity.class);
        waitForText("Sara Carter");
        assertTrue(screen(), host.texts().contains("+1 2125550111"));
        assertTrue(screen(), host.texts().contains("Other"));
    }

    /**
     * J44: the map opens at the company's office; a tap on the map moves the marker, which the
     * phone's geocoder names, dragging it refines the point, and "update location" saves it with
     * its coordinates as my home.
     */
    @Test
    public void theMapsPlaceBecomesMyHomeAddress() {
        editFromProfile(false);
        host.tap("@loaction_layout");
        waitForText("8th Ave & W 33rd St, New York, NY 10001, USA");
        host.map().tap(new LatLng(40.7129, -74.0061));
        String park = "Broadway & Chambers St, New York, NY 10007, USA";
        waitForText(park);
        assertTrue(host.map().lines().toString(), host.map().lines().contains("marker \"Tapped Location\" 40.7129,-74.0061 draggable"));
        host.map().drag(new LatLng(40.7131, -74.0057));
        host.tap("@update_address_button");
        waitForText("Profile updated successfully.");
        assertEquals("40.7131,-74.0057", replies.savedPlace());
        host.tap("OK");
        assertEquals(park, text("@set_address"));
        host.back();
        waitForScreen(EvleliaParentProfileActivity.class);
        waitForText("Home, \nBroadway & Chambers St, New York, NY, 10007.");
    }

    /**
     * J45: allowing the second parent to log in invites them; allowing it again after it was
     * taken away offers to resend the invitation.
     */
    @Test
    public void allowingTheSecondParentToLogInInvitesThem() {
        editFromProfile(true);
        assertEquals("james.carter@example.com", text("@email_id"));
        host.tap("@allow_login_switch");
        host.tap("@save_profile");
        waitForText("Invitation Email sent successfully to secondary parent.");
        host.tap("OK");
        waitForScreen(EvleliaParentProfileActivity.class);
        waitForText("Sarah Carter");
        host.tap("Secondary parent");
        waitForText("James Carter");
        assertTrue(screen(), host.texts().contains("Yes"));

        host.tap("@edit_profile");
        waitForScreen(EvleliaEditParentProfileActivity.class);
        host.tap("@allow_login_switch");
        host.tap("@save_profile");
        waitForText("Profile updated successfully.");
        host.tap("OK");
        waitForText("Sarah Carter");
        host.tap("Secondary parent");
        waitForText("No");
        host.tap("@edit_profile");
        waitForScreen(EvleliaEditParentProfileActivity.class);
        host.tap("@allow_login_switch");
        host.tap("@save_profile");
        waitForText("Do you want to resend email notification?");
        host.tap("OK");
        waitForText("Profile updated successfully.");
    }

    /** isValidForm: names and cell phone required, every phone valid for its own country. */
    @Test
    public void myDetailsAreCheckedInOrder() {
        EvleliaParentProfileVO me = person(0);
        me.setHomePhone("2079460123");
        me.setHomePhoneCountryCode("44");
        me.setHomePhoneCountry("gb");
        host.start(new Intent(host.app, EvleliaEditParentProfileActivity.class).putExtra("parentInfo", me));
        String[][] cases = {
                // field, value, field with the error, message
                {"@first_name", "  ", "@first_name", "Please enter first name."},
                {"@last_name", "", "@last_name", "Please enter last name."},
                {"@cell_phone", "", "@cell_phone", "Please enter cell number."},
                {"@cell_phone", "212555", "@cell_phone", "Please enter a valid cell number."},
                // a New York number is not a valid number in the United Kingdom
                {"@home_phone", "2125550190", "@home_phone", "Please enter a valid home number."},
                {"@work_phone", "12", "@work_phone", "Please enter a valid work number."},
        };
        checkAll(cases, "@first_name", "@last_name", "@cell_phone", "@home_phone", "@work_phone");
    }

    /** The second parent's e-mail: required, valid, and a changed one while login is allowed warns first. */
    @Test
    public void theSecondParentsEmailIsChecked() {
        EvleliaParentProfileVO second = person(302);
        second.setEmail("james.carter@example.com");
        second.setAllowLogin(true);
        host.start(new Intent(host.app, EvleliaEditParentProfileActivity.class).putExtra("parentInfo", second));
        assertFalse("no address for the second parent", host.texts().contains("Click to add location"));
        String[][] cases = {
                {"@email_id", "", "@email_id", "Please enter email."},
                {"@email_id", "james.carter@", "@email_id", "Please enter a valid email."},
                {"@email_id", "james@example", "@email_id", "Please enter a valid email."},
        };
        checkAll(cases, "@first_name", "@last_name", "@cell_phone", "@email_id");
        host.type("@email_id", "jim.carter@example.com");
        host.tap("@save_profile");
        waitForText("You are about to change the Email of your secondary parent. When Email is changed a new invitation "
                + "mail is send to the secondary parent email along with their login credentials.");
        assertFalse("only OK", host.texts().contains("Cancel"));
    }

    /** Signs in, opens the profile, shows the second parent if asked, and taps the edit icon. */
    private void editFromProfile(boolean secondParent) {
        signIn();
        ParentProfileTest.openProfile(host);
        waitForText("Sarah Carter");
        if (secondParent) {
            host.tap("Secondary parent");
            waitForText("James Carter");
        }
        host.tap("@edit_profile");
        waitForScreen(EvleliaEditParentProfileActivity.class);
    }

    private static EvleliaParentProfileVO person(long authorizedPersonId) {
        EvleliaParentProfileVO person = new EvleliaParentProfileVO();
        person.setAuthorizedPersonId(authorizedPersonId);
        person.setFirstName("Sarah");
        person.setLastName("Carter");
        person.setCellPhone("2125550147");
        person.setCellPhoneCountryCode("1");
        person.setCellPhoneCountry("us");
        return person;
    }

    /** Each case from the valid values: one field changed, save, its message on its field. */
    private void checkAll(String[][] cases, String... fields) {
        String[] valid = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            valid[i] = text(fields[i]);
        }
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                host.type(fields[i], valid[i]);
                ((MaterialEditText) host.find(fields[i])).setError(null);
            }
            host.type(c[0], c[1]);
            host.tap("@save_profile");
            assertEquals(c[3], String.valueOf(((MaterialEditText) host.find(c[2])).getError()));
        }
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
