package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertTrue;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.activities.EvleLiaDriverGroupNotificationActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentSplashScreenActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import host.Host;

/** J1: opening the app. */
public class OpenAppTest extends JobTestBase {

    /**
     * Signed in, the app signs in again by itself and opens Home; the splash forgets the rides
     * already offered, so Home offers the started ride again.
     */
    @Test
    public void signedInItSignsInAgainAndOpensHome() throws IOException {
        signIn();
        reopen();
        waitFor("the started ride", () -> host.current() instanceof RidesDetailActivity
                || host.current() instanceof EvleLiaDriverGroupNotificationActivity);
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("Emma Carter");
    }

    @Test
    public void notSignedInTheSplashLeadsToTheEmailScreenAfterThreeSeconds() {
        host.launch();
        host.advance(Duration.ofMillis(2900));
        assertTrue(host.current() instanceof EvleliaParentSplashScreenActivity);
        waitForScreen(MyChildRideLoginActivity.class);
    }

    /** A failed silent sign-in (the password was changed elsewhere) alerts; OK leads to the e-mail screen. */
    @Test
    public void aFailedSignInAlertsAndLeadsToTheEmailScreen() throws IOException {
        signIn();
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                .storeString("LOGIN_PWD", "changed-elsewhere");
        reopen();
        waitForText("Email (or) Password is incorrect.");
        host.tap("@ok_text");
        waitForScreen(MyChildRideLoginActivity.class);
    }

    /** Closes the app and opens it again from the launcher (the backend replacement starts afresh). */
    private void reopen() throws IOException {
        host.stop();
        host = new Host();
        host.launch();
    }
}
