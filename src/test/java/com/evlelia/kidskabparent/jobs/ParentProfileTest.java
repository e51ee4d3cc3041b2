/*
 * Opens the parent profile from the side menu's header, checks the primary and secondary parent
 * views against the server's data, then uploads a photo for each parent. photoShown reads the
 * activity's private shownParentVO by reflection to find the URL of the photo on display. photo
 * writes a small PNG to a temp file, which host.pick returns as the gallery or camera result.
 * openProfile is static and takes a host, so other tests can open the profile the same way.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.view.activities.EvleliaParentProfileActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** J42: the parent profile, opened from the side menu's header; J46: the parents' photos. */
public class ParentProfileTest extends JobTestBase {

    @Test
    public void showsBothParentsFromTheServer() {
        signIn();
        openProfile(host);
        waitForScreen(EvleliaParentProfileActivity.class);
        waitForText("Sarah Carter");
        List<String> texts = host.texts();
        // The address is a single text with a line break after its label, so it must match
        // exactly, newline included.
        assertTrue(screen(), texts.containsAll(Arrays.asList("Female", "Mother", "parent@example.com", "+1 2125550147",
                "+1 2125550190", "Home, \n12 Warren Street, Apt. #4B, New York, NY, 10007.")));
        // Allow login is shown only on the secondary parent's view, so it must be absent here.
        assertFalse("allow login is the second parent's", texts.contains("Allow login"));

        host.tap("Secondary parent");
        waitForText("James Carter");
        texts = host.texts();
        // Allow login and its value No are separate texts on the screen.
        assertTrue(screen(), texts.containsAll(Arrays.asList("Male", "Father", "james.carter@example.com", "+1 2125550148",
                "Allow login", "No")));
    }

    /** J46: my photo from the gallery, the second parent's from the camera; the profile shows each. */
    @Test
    public void uploadsEachParentsPhoto() throws Exception {
        signIn();
        openProfile(host);
        EvleliaParentProfileActivity profile = waitForScreen(EvleliaParentProfileActivity.class);
        waitForText("Sarah Carter");
        host.tap("@uploadProfileImage");
        host.tap("Choose from Gallery");
        host.pick(photo());
        waitForText("Image uploaded successfully.");
        host.tap("OK");
        // The URL holds the parent's id, 101 here, followed by a number, so only the pattern is
        // checked.
        waitFor("my new photo", () -> photoShown(profile).matches(".*/files/parent-101-\\d+\\.jpg"));

        host.tap("Secondary parent");
        waitForText("James Carter");
        host.tap("@uploadProfileImage");
        host.tap("Take Photo");
        host.pick(photo());
        waitForText("Image uploaded successfully.");
        host.tap("OK");
        // The same activity instance is polled, because switching to the secondary parent happens
        // inside it; this URL names second-parent 302.
        waitFor("the second parent's new photo", () -> photoShown(profile).matches(".*/files/second-parent-302-\\d+\\.jpg"));
        assertTrue(screen(), host.texts().contains("James Carter"));
    }

    /** The address of the photo the profile shows. */
    private static String photoShown(EvleliaParentProfileActivity profile) {
        try {
            // setAccessible is needed because the field is private; a missing field turns into an
            // AssertionError that fails the test.
            java.lang.reflect.Field shown = EvleliaParentProfileActivity.class.getDeclaredField("shownParentVO");
            shown.setAccessible(true);
            // String.valueOf turns a null URL into the text "null", which fails the match instead
            // of throwing.
            return String.valueOf(((EvleliaParentProfileVO) shown.get(profile)).getUrl());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG as a phone's gallery or camera gives it. */
    private static File photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        // A 40 by 30 RGB image with one pixel set; the other pixels stay black.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x3C8D5A);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the side menu and taps its header's photo. */
    static void openProfile(host.Host host) {
        host.menu("@home");
        // The header's profile_layout is tapped once the drawer is open.
        host.tap("@profile_layout");
    }
}
