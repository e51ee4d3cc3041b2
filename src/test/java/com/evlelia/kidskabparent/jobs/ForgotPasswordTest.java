/*
 * Drives the forgot-password flow through the test host and checks each screen it reaches. The
 * host launches the app or starts one screen directly, types into fields named "@id", taps
 * labelled buttons and waits for screens or texts. The backend double's lastMailedCode supplies
 * the code each flow must enter. askForCode and enterCode are step sequences shared by the tests.
 * error reads a field's inline error, so the two validation tests can run tables of inputs and
 * expected messages. EMAIL is an account known at two companies, as the first test shows, and
 * ONE_COMPANY is an account known at one.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.MCRForgotPasswordOTPConfirmActivity;
import com.evlelia.kidskabparent.view.activities.MCRResetPasswordActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;

import org.junit.Test;

/** J7-J9: a forgotten password, reset with a code mailed by the backend. */
public class ForgotPasswordTest extends JobTestBase {

    /**
     * This is the same e-mail SignInTest uses. The backend knows it at a single company, so a code
     * is mailed at once with no company list in between.
     */
    private static final String ONE_COMPANY = SignInTest.ONE_COMPANY;
    /**
     * The notice shown once the backend has mailed a code. Every flow taps OK on it before the
     * code screen appears.
     */
    private static final String SENT = "A verification code has been sent to your email.";

    /** Asks for a code from the e-mail screen's link, for an e-mail known at one company. */
    private void askForCode(String email) {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        // The link opens a form headed "Forgot Password", and Send submits the e-mail typed into
        // it.
        host.tap("Forgot password?");
        waitForText("Forgot Password");
        host.type("@email_id", email);
        host.tap("Send");
    }

    /**
     * Used both for real mailed codes and for the invalid inputs in the code-screen table.
     */
    private void enterCode(String code) {
        host.type("@otp_code", code);
        host.tap("Confirm");
    }

    /** J7: with two companies the user picks the company first; the code screen follows. */
    @Test
    public void askingForACodeAtTwoCompaniesGoesThroughTheCompanyList() {
        askForCode(EMAIL);
        // With two companies a notice comes first. After OK the company list appears, and picking
        // a company makes the backend mail the code.
        waitForText("You are registered with more than one company. Please choose the company to reset your password.");
        host.tap("OK");
        waitForText("Choose Company");
        host.tap("Sunrise Kids Rides");
        waitForText(SENT);
        host.tap("OK");
        waitForScreen(MCRForgotPasswordOTPConfirmActivity.class);
        waitForText("Confirm your account");
    }

    /** J8 (from the password screen's link): a wrong code is refused, a resent one passes. */
    @Test
    public void theMailedCodePassesAndResendMailsAnother() {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        host.type("@email_id", ONE_COMPANY);
        host.tap("Continue");
        waitForScreen(EvleliaParentLoginActivity.class);
        // The link on the password screen mails at once for the e-mail already typed, with no form
        // in between.
        host.tap("Forgot password?");
        waitForText(SENT);
        host.tap("OK");
        waitForScreen(MCRForgotPasswordOTPConfirmActivity.class);
        String mailed = host.backend.lastMailedCode();
        // The code entered always differs from the mailed one: 999998 if the mailed code is
        // 999999, otherwise 999999. The refusal therefore can't come from an accidental match.
        enterCode(mailed.equals("999999") ? "999998" : "999999");
        waitForText("The code is not valid.");
        host.tap("OK");
        // Resend makes the backend mail a new code. lastMailedCode is read again below, so the
        // newest code is the one entered.
        host.tap("Resend code");
        waitForText("Code has been resent to your email.");
        host.tap("OK");
        enterCode(host.backend.lastMailedCode());
        waitForScreen(MCRResetPasswordActivity.class);
        waitForText("Set Password");
    }

    /** J9: the new password leads back to the e-mail screen, and only the new password signs in. */
    @Test
    public void theNewPasswordReplacesTheOldOne() {
        askForCode(ONE_COMPANY);
        waitForText(SENT);
        host.tap("OK");
        waitForScreen(MCRForgotPasswordOTPConfirmActivity.class);
        enterCode(host.backend.lastMailedCode());
        waitForScreen(MCRResetPasswordActivity.class);
        // Both fields get the same value of at least 6 characters, so the screen's length and
        // mismatch checks pass.
        host.type("@password", "fresh-start");
        host.type("@re_password", "fresh-start");
        host.tap("Update Password");
        waitForText("Your password has been updated successfully.");
        host.tap("OK");
        waitForScreen(MyChildRideLoginActivity.class);
        host.type("@email_id", ONE_COMPANY);
        host.tap("Continue");
        waitForScreen(EvleliaParentLoginActivity.class);
        // The old PASSWORD must now be refused, which proves the reset replaced it. The new
        // password then reaches Home.
        host.type("@password", PASSWORD);
        host.tap("Login");
        waitForText("Password is incorrect.");
        host.tap("OK");
        host.type("@password", "fresh-start");
        host.tap("Login");
        waitForScreen(EvleliaParentHomeActivity.class);
    }

    private String error(String field) {
        CharSequence error = ((TextView) host.find(field)).getError();
        return error == null ? null : error.toString();
    }

    /** The code screen's rules: empty, only spaces, under 4 characters once trimmed. */
    @Test
    public void theCodeScreenChecksTheCode() {
        // Starts the code screen directly with no mailed code, since only its own input checks run
        // here.
        host.start(new Intent(host.app, MCRForgotPasswordOTPConfirmActivity.class));
        // Each row holds an input and the expected error. " 123 " trims to 3 characters, below the
        // minimum of 4, and "    " is only spaces.
        String[][] cases = {
                {"", "Please enter code."},
                {"    ", "Code should not contain whitespace characters."},
                {" 123 ", "Code length should be minimum 4 characters."}};
        for (String[] c : cases) {
            enterCode(c[0]);
            assertEquals(c[1], error("@otp_code"));
        }
        // None of the rejected inputs may move the app off the code screen.
        assertEquals(MCRForgotPasswordOTPConfirmActivity.class, host.current().getClass());
    }

    /** The new-password screen's rules, field by field, then the mismatch. */
    @Test
    public void theNewPasswordScreenChecksBothFields() {
        host.start(new Intent(host.app, MCRResetPasswordActivity.class));
        // Each row holds the new password, the confirmation, the field expected to carry the
        // error, and the message. The new-password field is checked first. "abc12" has 5
        // characters, one under the minimum of 6, and "abc124" is long enough but differs from
        // "abc123".
        String[][] cases = {
                {"", "", "@password", "Please enter new password."},
                {"      ", "", "@password", "New password should not contain whitespace characters."},
                {"abc12", "", "@password", "New password length should be minimum 6 characters."},
                {"abc123", "", "@re_password", "Please enter confirm password."},
                {"abc123", "      ", "@re_password", "Confirm password should not contain whitespace characters."},
                {"abc123", "abc12", "@re_password", "Confirm Password length should be minimum 6 characters."},
                {"abc123", "abc124", "@re_password", "New password & confirm password should be same."}};
        for (String[] c : cases) {
            host.type("@password", c[0]);
            host.type("@re_password", c[1]);
            host.tap("Update Password");
            assertEquals(c[3], error(c[2]));
        }
        // Every row was rejected, so the screen must still be the reset screen.
        assertEquals(MCRResetPasswordActivity.class, host.current().getClass());
    }
}
