package com.evlelia.kidskabparent.jobs;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;

import org.junit.Test;

/** J1: opening the app. */
public class OpenAppTest extends JobTestBase {

    @Test
    public void notSignedInTheSplashLeadsToTheEmailScreen() {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
    }

    @Test
    public void signedInItSignsInAgainAndOpensHome() throws java.io.IOException {
        signIn();
        host.stop();
        host = new host.Host();
        host.launch();
        waitForScreen(EvleliaParentHomeActivity.class);
    }
}
