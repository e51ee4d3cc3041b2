package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager.EvleliaParentSharedPreference;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentSplashScreenActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;

import org.junit.Test;

import java.io.IOException;

import host.Host;

/** J10: logging out, by the drawer's button or when the backend ends the session. */
public class LogoutTest extends JobTestBase {

    private void signInAtOneCompany() {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        host.type("@email_id", SignInTest.ONE_COMPANY);
        host.tap("Continue");
        waitForScreen(EvleliaParentLoginActivity.class);
        host.type("@password", PASSWORD);
        host.tap("Login");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("No kids available.");
    }

    private static void assertSignedOut() {
        EvleliaParentSharedPreference prefs = SignInTest.prefs();
        assertFalse(prefs.getBoolean("IS_LOGGED_IN"));
        assertNull(prefs.getString("AUTH_TOKEN"));
        assertNull(prefs.getString("LOGIN_PWD"));
    }

    /** The drawer's "Log out" leads to the e-mail screen with the session cleared; the splash then asks for sign-in. */
    @Test
    public void logoutButtonSignsOut() {
        signInAtOneCompany();
        host.tap("Open navigation drawer");
        waitFor("the drawer", () -> host.find("Log out") != null);
        host.tap("Log out");
        waitForScreen(MyChildRideLoginActivity.class);
        assertSignedOut();
        host.launch();
        waitForScreen(EvleliaParentSplashScreenActivity.class);
        waitForScreen(MyChildRideLoginActivity.class);
    }

    /** A reply saying the session has expired (EC_144) logs out once its alert is confirmed. */
    @Test
    public void anExpiredSessionLogsOutAfterItsAlert() throws IOException {
        signInAtOneCompany();
        // The backend starts again and has forgotten every session; the app comes back to Home.
        host.stop();
        host = new Host();
        host.start(new Intent(host.app, EvleliaParentHomeActivity.class));
        waitForText("Your session has expired. Please sign in again.");
        host.tap("OK");
        waitForScreen(MyChildRideLoginActivity.class);
        assertSignedOut();
    }
}
