/*
 * Checks the change-password screen end to end and rule by rule. The first test changes the
 * password from the drawer: a wrong current password gets an alert, the right one leads back to
 * the e-mail screen, and signing in again then works only with the new password. The second opens
 * the screen on its own and runs a table of inputs through fill, each expecting one message on one
 * field. fill types all three fields and taps the change button, so each call is one submit.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.MCRChangePasswordActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J41: changing the password from the drawer's Settings. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangePasswordTest extends JobTestBase {

    @Test
    public void theNewPasswordReplacesTheOldOne() {
        signIn();
        host.menu("@home");
        host.tap("Settings");
        host.tap("Change Password");
        waitForScreen(MCRChangePasswordActivity.class);
        // The wrong current password passes the form's checks but gets an alert, which must be
        // dismissed before the next try.
        fill("wrong-one", "newsecret1", "newsecret1");
        waitForText("Current password is incorrect.");
        host.tap("OK");
        fill(PASSWORD, "newsecret1", "newsecret1");
        waitForText("Your password has been updated successfully.");
        host.tap("OK");
        // A successful change ends on the first sign-in screen, so the next sign-in starts from
        // the e-mail.
        waitForScreen(MyChildRideLoginActivity.class);

        toPassword("Sunrise Kids Rides");
        host.type("@password", PASSWORD);
        host.tap("@login_button");
        // The old password is now refused, which shows the change took effect.
        waitForText("Password is incorrect.");
        host.tap("OK");
        host.type("@password", "newsecret1");
        host.tap("@login_button");
        waitForText("Choose Franchise");
    }

    /** isValid: the first failing check puts its message on its field. */
    @Test
    public void eachRuleShowsItsMessageOnItsField() {
        // No sign-in is needed, since the expected results here are the form's own field errors.
        host.start(new Intent(host.app, MCRChangePasswordActivity.class));
        // Rows follow the order of the checks: current, then new, then confirm, each tried empty,
        // as whitespace and under six characters; then the mismatch, then a new password equal to
        // the current one, which marks the new field.
        String[][] cases = {
                // current, new, confirm, field with the error, message
                {"", "newsecret1", "newsecret1", "@oldPassword", "Please enter current password."},
                {"      ", "newsecret1", "newsecret1", "@oldPassword", "Current Password should not contain whitespace characters."},
                {"abc12", "newsecret1", "newsecret1", "@oldPassword", "Current password length should be minimum 6 characters."},
                {"secret123", "", "newsecret1", "@newPassword1", "Please enter new password."},
                {"secret123", "       ", "newsecret1", "@newPassword1", "New password should not contain whitespace characters."},
                {"secret123", "new12", "new12", "@newPassword1", "New password length should be minimum 6 characters."},
                {"secret123", "newsecret1", "", "@newPassword2", "Please enter confirm password."},
                {"secret123", "newsecret1", "      ", "@newPassword2", "Confirm password should not contain whitespace characters."},
                {"secret123", "newsecret1", "new12", "@newPassword2", "Confirm password length should be minimum 6 characters."},
                {"secret123", "newsecret1", "newsecret2", "@newPassword2", "New password & confirm password should be same."},
                {"secret123", "secret123", "secret123", "@newPassword1", "Current password & new password should not be same."},
        };
        for (String[] c : cases) {
            // Errors are cleared first, because an error left from an earlier row on the same
            // field would make the assertion pass without a new check.
            for (String field : new String[]{"@oldPassword", "@newPassword1", "@newPassword2"}) {
                ((MaterialEditText) host.find(field)).setError(null);
            }
            fill(c[0], c[1], c[2]);
            // String.valueOf turns a missing error into "null", so the assertion fails with a
            // readable value.
            assertEquals(c[4], String.valueOf(((MaterialEditText) host.find(c[3])).getError()));
        }
    }

    private void fill(String current, String password, String confirm) {
        host.type("@oldPassword", current);
        host.type("@newPassword1", password);
        host.type("@newPassword2", confirm);
        host.tap("@change_pwd_btn");
    }
}
