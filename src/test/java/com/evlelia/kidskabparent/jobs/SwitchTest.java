/*
 * Exercises switching company from the home drawer and switching franchise from its Settings
 * group. Each test signs in, opens the drawer with host.menu and taps the current company's name
 * to show the others; the app then asks for a password, signs in with saved credentials, or shows
 * the server's message. prefs reads and writes the app's stored values (a service-request draft
 * keyed by franchise, saved credentials keyed by domain URL, the franchise id and the domain) to
 * set up each case and check its outcome.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.activities.CompanyAndFranchiseSelectionActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentLoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J13 switching company from the drawer's header, J14 switching franchise from Settings. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SwitchTest extends JobTestBase {

    @Test
    public void switchesToTheOtherCompanyWithItsPasswordAndBackWithTheSavedOne() {
        // With no saved password for the second company, its login screen appears, and after login
        // Home lists only that company's data.
        signIn();
        host.menu("@home");
        host.tap("Sunrise Kids Rides");
        host.tap("Harbor School Shuttle");
        waitForScreen(EvleliaParentLoginActivity.class);
        assertTrue(host.texts().contains("Harbor School Shuttle"));
        host.type("@password", PASSWORD);
        host.tap("@login_button");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("Harbor Swim Club");
        assertFalse(host.texts().contains("Noah Carter"));
        host.menu("@home");
        // Change Password is the child waited for, because Switch Franchise is absent at a company
        // with one franchise.
        expand("Settings", "Change Password");
        assertTrue(host.texts().contains("Preferences"));
        assertFalse("one franchise", host.texts().contains("Switch Franchise"));

        // Going back, the first company's saved credentials sign in without a password; it has two
        // franchises, so the franchise choice comes next.
        host.tap("Harbor School Shuttle");
        host.tap("Sunrise Kids Rides");
        waitForText("Choose Franchise");
        host.tap("Sunrise Downtown");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("Noah Carter");
        assertFalse(host.texts().contains("Harbor Swim Club"));
    }

    /** A service-request draft asks first: Cancel keeps it and stays, OK drops it and goes on; Back returns to the company left. */
    @Test
    public void aServiceRequestDraftAsksBeforeSwitching() {
        signIn();
        // Stores a draft under franchise id 11, so that the switch has a draft to warn about.
        prefs().storeString("FRANCHISE_WISE_SR", "{\"11\":{}}");
        host.menu("@home");
        host.tap("Sunrise Kids Rides");
        host.tap("Harbor School Shuttle");
        waitForText("Switching company will discard your unsaved service request. Do you want to continue?");
        host.tap("Cancel");
        assertNull(host.dialog());
        assertTrue(host.current() instanceof EvleliaParentHomeActivity);
        // Cancel leaves the stored draft exactly as it was.
        assertEquals("{\"11\":{}}", prefs().getString("FRANCHISE_WISE_SR"));

        host.tap("Harbor School Shuttle");
        host.tap("OK");
        waitForScreen(EvleliaParentLoginActivity.class);
        // OK clears the draft before the other company's login screen opens.
        assertNull(prefs().getString("FRANCHISE_WISE_SR"));
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);
        host.settle();
        assertTrue(host.texts().contains("Noah Carter"));
        // Backing out of that login returns to Home with the first company's kids, and DOMAIN_URL
        // still points at its c1/ path.
        assertEquals(host.backend.baseUrl() + "c1/", prefs().getString("DOMAIN_URL"));
    }

    /** A saved password the company no longer takes shows the server's message; OK opens the password screen. */
    @Test
    public void aRefusedSavedPasswordLeadsToThePasswordScreen() {
        signIn();
        // Adds an entry keyed by the second company's domain URL with a password the backend
        // refuses, so the switch tries it and fails.
        JsonObject saved = JsonParser.parseString(prefs().getString("SAVED_USER")).getAsJsonObject();
        JsonObject harbor = new JsonObject();
        harbor.addProperty("userEmail", EMAIL);
        harbor.addProperty("userConfirmPassword", "oldsecret");
        saved.add(host.backend.baseUrl() + "c2/", harbor);
        prefs().storeString("SAVED_USER", saved.toString());
        host.menu("@home");
        host.tap("Sunrise Kids Rides");
        host.tap("Harbor School Shuttle");
        waitForText("Email (or) Password is incorrect.");
        host.tap("OK");
        waitForScreen(EvleliaParentLoginActivity.class);
        assertTrue(host.texts().contains("Harbor School Shuttle"));
    }

    @Test
    public void switchesFranchiseFromSettings() {
        signIn();
        host.menu("@home");
        expand("Settings", "Switch Franchise");
        assertTrue(host.texts().contains("Preferences"));
        host.tap("Switch Franchise");
        waitForScreen(CompanyAndFranchiseSelectionActivity.class);
        waitForText("Sunrise Uptown");
        assertTrue(host.texts().contains("Sunrise Downtown"));
        host.tap("Sunrise Uptown");
        EvleliaParentHomeActivity uptown = waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("Sunshine Preschool Uptown");
        // The franchise id becomes 12, and the drawer is rebuilt for that franchise, which offers
        // no Preferences.
        assertEquals(12L, prefs().getLong("FRANCHISE_ID"));
        // Uptown sends no birthday notifications: Emma's mark is gone.
        RecyclerView kids = uptown.findViewById(R.id.kidsList);
        assertEquals(View.GONE, kids.getChildAt(0).findViewById(R.id.kid_birthday_img).getVisibility());
        host.menu("@home");
        expand("Settings", "Switch Franchise");
        assertFalse("no preferences at Uptown", host.texts().contains("Preferences"));
    }

    /** Opens a drawer group unless it is open already (the drawer keeps groups open). */
    private void expand(String group, String child) {
        // Taps the group only when its child is not already shown.
        if (!host.texts().contains(child)) {
            host.tap(group);
        }
        waitForText(child);
    }

    private static com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager.EvleliaParentSharedPreference prefs() {
        // Gives tests the app's own preference store, for seeding values and reading what the app
        // stored.
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference();
    }
}
