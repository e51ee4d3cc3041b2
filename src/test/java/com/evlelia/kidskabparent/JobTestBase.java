package com.evlelia.kidskabparent;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.evlelia.kidskabparent.view.activities.MyChildRideLoginActivity;
import com.evlelia.kidskabparent.view.activities.RidesDetailActivity;

import host.Host;

/**
 * What every job test needs: the backend replacement on a free port with fresh data, the app's
 * settings pointing at it, the host's part (providers, activities, looper), and waiting for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static final String EMAIL = "parent@example.com";
    protected static final String PASSWORD = "secret123";

    /**
     * The device's time zone: the one in which it was about noon when this JVM started, whatever the
     * hour here, so that today's rides (data.json: from a quarter of an hour ago to hours ahead) lie
     * within today. The backend replacement runs in this JVM and shares it. Set before the tests'
     * own fields are made, and again before each test (Robolectric resets the default zone after one).
     */
    private static final TimeZone DEVICE_ZONE = TimeZone.getTimeZone(ZoneOffset.ofHours(12 - Instant.ofEpochMilli(
            ManagementFactory.getRuntimeMXBean().getStartTime()).atOffset(ZoneOffset.UTC).getHour()));

    static {
        TimeZone.setDefault(DEVICE_ZONE);
    }

    protected Host host;

    @Before
    public void startHost() throws IOException {
        TimeZone.setDefault(DEVICE_ZONE);
        host = new Host();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Restarts the host with the backend's data changed by edit. */
    protected void restartWith(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        host.stop();
        System.setProperty("backend.data", file.toString());
        try {
            host = new Host();
        } finally {
            System.clearProperty("backend.data");
        }
    }

    /** Runs the app until the condition holds, failing after 20 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        boolean held = host.runUntil(condition, Duration.ofSeconds(20));
        assertTrue("timed out waiting for " + what + "; screen: " + screen(), held);
    }

    /** Runs the app until the given screen is on top, and returns it. */
    protected <T extends Activity> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(host.current()));
        return type.cast(host.current());
    }

    /** Runs the app until the text shows on the screen or in a dialog. */
    protected void waitForText(String text) {
        waitFor("\"" + text + "\"", () -> host.texts().contains(text));
    }

    /**
     * Opens the app and signs in as the parent at the first company and its first franchise, as a
     * user does (e-mail, company, password, franchise), and returns on Home once its rides are
     * shown. Home opens the started ride's details by itself (J12); Back leads to Home again.
     */
    protected EvleliaParentHomeActivity signIn() {
        signInUntil(RidesDetailActivity.class);
        host.back();
        return waitForScreen(EvleliaParentHomeActivity.class);
    }

    /** Signs in as signIn() does, up to the franchise, and returns the given screen once on top. */
    protected <T extends Activity> T signInUntil(Class<T> screen) {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        toPassword("Sunrise Kids Rides");
        host.type("@password", PASSWORD);
        host.tap("@login_button");
        waitForText("Choose Franchise");
        host.tap("Sunrise Downtown");
        return waitForScreen(screen);
    }

    /** Opens the app and signs in as the parent at one company and franchise who has no kids: Home. */
    protected void signInWithoutKids() {
        host.launch();
        waitForScreen(MyChildRideLoginActivity.class);
        host.type("@email_id", "new.parent@example.com");
        host.tap("@login_button");
        waitForScreen(EvleliaParentLoginActivity.class);
        host.type("@password", PASSWORD);
        host.tap("@login_button");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("No kids available.");
    }

    /** From the e-mail screen: the parent's e-mail, then the given company, to its password screen. */
    protected void toPassword(String company) {
        host.type("@email_id", EMAIL);
        host.tap("@login_button");
        waitForScreen(CompanyAndFranchiseSelectionActivity.class);
        host.tap(company);
        waitForScreen(EvleliaParentLoginActivity.class);
    }

    /** The current activity and its visible texts, dialogs included. */
    protected String screen() {
        return (host.current() == null ? "none" : host.current().getClass().getSimpleName()) + " " + host.texts();
    }
}
