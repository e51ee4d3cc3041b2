package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager.EvleliaParentSharedPreference;
import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentForgotPasswordActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import host.Host;

/** J2-J6: signing in by e-mail, company, password and franchise, and registering the phone for push. */
public class SignInTest extends JobTestBase {

    /** Known at company 1 only, with one franchise. */
    static final String ONE_COMPANY = "new.parent@example.com";

    static EvleliaParentSharedPreference prefs() {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference();
    }

    private void email(String email) {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        host.type("@email_id", email);
        host.tap("Continue");
    }

    /** J2: an e-mail known at one company leads to that company's password screen, with its name and logo. */
    @Test
    public void emailAtOneCompanyLeadsToItsPasswordScreen() {
        email(ONE_COMPANY);
        waitForScreen(EvleliaParentLoginActivity.class);
        assertEquals("[Sunrise Kids Rides, Password for " + ONE_COMPANY + ", [Password], Login, Forgot password?]",
                host.texts().toString());
        assertTrue(prefs().getString("COMPANY_IMAGE_URL").endsWith("/files/logo-sunrise.png"));
        ImageView logo = ((View) host.find("@email_id").getParent()).findViewById(R.id.logo);
        // The backend's logos are 96 px wide, the app's own 48 px.
        waitFor("the company's logo", () -> {
            Drawable shown = logo.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 96;
        });
    }

    /**
     * J3: at two companies the list offers both; a tap leads to that company's password screen, and
     * once its credentials are saved a tap signs in directly (here: to its list of two franchises).
     */
    @Test
    public void companyTapLeadsToItsPasswordScreenOrSignsInWithSavedCredentials() {
        email(EMAIL);
        waitForText("Choose Company");
        assertTrue(host.texts().containsAll(Arrays.asList("Sunrise Kids Rides", "Harbor School Shuttle")));
        host.tap("Sunrise Kids Rides");
        waitForScreen(EvleliaParentLoginActivity.class);
        assertEquals("Sunrise Kids Rides", host.texts().get(0));
        host.type("@password", PASSWORD);
        host.tap("Login");
        waitForText("Choose Franchise");
        host.back();
        waitForScreen(EvleliaParentLoginActivity.class);
        host.back();
        waitForText("Choose Company");
        host.tap("Sunrise Kids Rides");
        waitForText("Choose Franchise");
        assertTrue(host.current() instanceof CompanyAndFranchiseSelectionActivity);
    }

    /** J4: a wrong password is refused; the right one with a single franchise opens Home. */
    @Test
    public void passwordSignsInToHome() {
        email(ONE_COMPANY);
        waitForScreen(EvleliaParentLoginActivity.class);
        host.type("@password", "secret124");
        host.tap("Login");
        waitForText("Password is incorrect.");
        host.tap("OK");
        host.type("@password", PASSWORD);
        host.tap("Login");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("No kids available.");
        assertTrue(prefs().getBoolean("IS_LOGGED_IN"));
        assertEquals(11, prefs().getLong("FRANCHISE_ID"));
    }

    /** J5: a tap on a franchise opens Home for it, with its company's logo. */
    @Test
    public void franchiseTapOpensHomeForIt() {
        email(EMAIL);
        waitForText("Choose Company");
        host.tap("Sunrise Kids Rides");
        waitForScreen(EvleliaParentLoginActivity.class);
        host.type("@password", PASSWORD);
        host.tap("Login");
        waitForText("Choose Franchise");
        assertTrue(host.texts().containsAll(Arrays.asList("Sunrise Downtown", "Sunrise Uptown")));
        host.tap("Sunrise Uptown");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("Sunshine Preschool Uptown");
        assertEquals(12, prefs().getLong("FRANCHISE_ID"));
        assertTrue(prefs().getBoolean("IS_LOGGED_IN"));
        assertTrue(prefs().getString("COMPANY_IMAGE_URL").endsWith("/files/logo-sunrise.png"));
    }

    /**
     * J6: after sign-in the app saves the push token that Firebase got from Google Play services
     * with the backend, and marks it saved.
     */
    @Test
    public void signingInRegistersThePhoneForPush() {
        assertFalse(host.backend.pushTokens(1, EMAIL).contains(Host.PUSH_TOKEN));
        signIn();
        waitFor("the token to be saved", () -> prefs().getBoolean("IS_TOKEN_SAVED"));
        assertEquals(Host.PUSH_TOKEN, prefs().getString("FCM_TOKEN"));
        assertTrue(host.backend.pushTokens(1, EMAIL).contains(Host.PUSH_TOKEN));
    }

    private String error(String field) {
        CharSequence error = ((TextView) host.find(field)).getError();
        return error == null ? null : error.toString();
    }

    /** The e-mail rules of the sign-in and forgot-password screens: only an empty field is "empty". */
    @Test
    public void theEmailScreensCheckTheAddress() {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        String[][] cases = {{"", "Please enter email."}, {"   ", "Please enter a valid email."},
                {"parent@example", "Please enter a valid email."}};
        for (String[] c : cases) {
            host.type("@email_id", c[0]);
            host.tap("Continue");
            assertEquals(c[1], error("@email_id"));
        }
        host.tap("Forgot password?");
        waitForText("Forgot Password");
        for (String[] c : cases) {
            host.type("@email_id", c[0]);
            host.tap("Send");
            assertEquals(c[1], error("@email_id"));
        }
        host.run(Duration.ofSeconds(1));
        assertNull(host.dialog());
        assertEquals(EvleliaParentForgotPasswordActivity.class, host.current().getClass());
    }

    /** The password rules: blank (spaces count as blank), under 6 characters. */
    @Test
    public void thePasswordScreenChecksThePassword() {
        host.start(new Intent(host.app, EvleliaParentLoginActivity.class));
        String[][] cases = {{"", "Please enter password."}, {"      ", "Please enter password."},
                {"abc12", "Password length should be minimum 6 characters."}};
        for (String[] c : cases) {
            host.type("@password", c[0]);
            host.tap("Login");
            assertEquals(c[1], error("@password"));
        }
        assertNull(prefs().getString("LOGIN_PWD"));
    }

    @Test
    public void emailAddressRule() {
        for (String valid : new String[]{EMAIL, "first.last+kids@mail.example.co.uk", "o'brien@example.com", "parent@[10.0.0.1]"}) {
            assertTrue(valid, EvleliaParentUtils.isValidEmailAddress(valid));
        }
        for (String invalid : new String[]{"parent@example", "parent@example.c", " parent@example.com", "parent example@example.com",
                "parent@@example.com", "@example.com", "parent@example..com", "parent@-"}) {
            assertFalse(invalid, EvleliaParentUtils.isValidEmailAddress(invalid));
        }
    }

    /** A failed e-mail lookup shows why: the server's message, or that the server cannot be reached. */
    @Test
    public void aFailedLookupShowsWhy() {
        email("nobody@example.com");
        waitForText("This email is not registered with us.");
        host.tap("OK");
        host.backend.stop();
        host.type("@email_id", ONE_COMPANY);
        host.tap("Continue");
        waitForText("Unable to connect to Server. Please try again later.");
        assertEquals(MyChildRideLoginActivity.class, host.current().getClass());
    }
}
