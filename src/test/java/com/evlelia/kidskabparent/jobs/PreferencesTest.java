/*
 * Drives the notification Preferences screen through the side menu of a signed-in parent and
 * checks each event type's star toggle. A Robolectric create listener, set in the first test,
 * collects every MediaPlayer the app makes, so toggle() can report the sounds a tap played by raw
 * resource id. The first test flips two types, leaves the screen and reopens it to show that the
 * choices persist. The second test switches franchise and shows that the Preferences entry
 * disappears. openPreferences builds on openSettings, which opens the "@home" menu first.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.NotificationPreferencesActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J32: choosing which notifications to receive (on a screen tall enough for the whole side menu). */
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class PreferencesTest extends JobTestBase {

    /**
     * Filled only by the create listener registered in aToggleIsSavedWithItsSoundAndKept; in a
     * test without that listener it stays empty and toggle() returns an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Opens the side menu with its Settings group expanded (the menu keeps a group open from before). */
    private void openSettings() {
        host.settle();
        host.menu("@home");
        // "Change Password" is used as the sign that the Settings group is already expanded, so
        // "Settings" is tapped only when its entries are not listed.
        if (!host.texts().contains("Change Password")) {
            host.tap("Settings");
        }
    }

    private void openPreferences() {
        openSettings();
        host.tap("Preferences");
        waitForScreen(NotificationPreferencesActivity.class);
        // Waiting for a type label, not just for the activity, ensures the list of event types has
        // loaded before any toggle is looked up.
        waitForText("Restore by Parent");
        host.settle();
    }

    private View toggleOf(String type) {
        // The toggle is found next to its label: the label's direct parent row must hold the
        // notification_icon view.
        return ((View) host.find(type).getParent()).findViewById(R.id.notification_icon);
    }

    private boolean on(String type) {
        // The state is read from the drawable's source resource: btn_star_big_on counts as on, and
        // any other drawable counts as off.
        return shadowOf(((ImageView) toggleOf(type)).getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on;
    }

    /** Taps the type's toggle and returns the sounds played meanwhile (a finished one is released). */
    private List<Integer> toggle(String type) {
        // Cleared first so that only the players created by this tap are counted.
        players.clear();
        toggleOf(type).performClick();
        host.settle();
        List<Integer> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // A sound that has finished and been released ends in END, so both STARTED and END
            // count as played; a player created but never started is skipped.
            if (player.getState() == ShadowMediaPlayer.State.STARTED || player.getState() == ShadowMediaPlayer.State.END) {
                played.add(player.getSourceResId());
            }
        }
        return played;
    }

    @Test
    public void aToggleIsSavedWithItsSoundAndKept() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        signIn();
        openPreferences();
        // The exact order matters: header, hint, then the five event types as the screen lists
        // them.
        assertEquals(Arrays.asList("Preferences", "You can enable/disable notification for below events.", "Driver Arrival",
                "Driver Arrived", "Absent by Parent", "Restore by Parent", "Birthday Wishes"), host.texts());
        assertTrue(on("Driver Arrival"));
        assertFalse(on("Restore by Parent"));

        // In this run, switching a type off plays croak and switching one on plays good_news, each
        // exactly once.
        assertEquals(Arrays.asList(R.raw.croak), toggle("Driver Arrival"));
        assertFalse(on("Driver Arrival"));
        assertEquals(Arrays.asList(R.raw.good_news), toggle("Restore by Parent"));
        assertTrue(on("Restore by Parent"));

        // Going back to Home and reopening builds a new screen, so the states checked below come
        // from what was saved, not from the old views.
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);
        openPreferences();
        assertFalse(on("Driver Arrival"));
        assertTrue(on("Restore by Parent"));
        // A type the test never touched keeps its default of on.
        assertTrue(on("Driver Arrived"));
    }

    /** Settings offers Preferences only at a franchise that allows them (Uptown does not). */
    @Test
    public void preferencesAreOfferedWhereTheFranchiseAllowsThem() {
        signIn();
        openSettings();
        assertTrue(host.texts().contains("Preferences"));
        host.tap("Switch Franchise");
        waitForText("Sunrise Uptown");
        host.tap("Sunrise Uptown");
        waitForScreen(EvleliaParentHomeActivity.class);
        openSettings();
        // Seeing "Change Password" proves the Settings group is open, so the missing Preferences
        // entry is not caused by a collapsed group.
        assertTrue(host.texts().contains("Change Password"));
        assertFalse(host.texts().contains("Preferences"));
    }
}
