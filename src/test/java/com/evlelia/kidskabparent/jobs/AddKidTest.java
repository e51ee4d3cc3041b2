/*
 * Drives the add-kid wizard and the kids list the way a user would, starting from
 * signInWithoutKids or signIn in JobTestBase. The wizard's position is read by page(), which looks
 * up addKidViewPager on the current activity and returns its current item, so each page assertion
 * shows whether a Next tap was let through or held back. namePage fills the first page with a name
 * and a generated gallery photo and insists on ending at page 1, so its callers carry on from the
 * date-of-birth page. The fixed qualifiers give every test the same screen size and density.
 */
package com.evlelia.kidskabparent.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.JobTestBase;
import com.evlelia.kidskabparent.view.activities.EvleliaMyKidsActivity;
import com.evlelia.kidskabparent.view.activities.EvleliaParentHomeActivity;
import com.evlelia.kidskabparent.view.activities.KidsProfileActivity;
import com.evlelia.kidskabparent.view.activities.MCRAddNewKidActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;

import javax.imageio.ImageIO;

/** J19 adding a kid with the seven-page wizard, J20 the kids list. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddKidTest extends JobTestBase {

    /** The date picker's header shows this year; a tap on it lists the years. */
    private static final String YEAR = String.valueOf(LocalDate.now().getYear());

    @Test
    public void addsAKidPageByPageAndTheKidShowsOnHomeAndInTheDrawer() throws IOException {
        // Starts on Home for a parent with no kids, so the kid added here is the only one later
        // shown on Home and in the drawer.
        signInWithoutKids();
        host.menu("@home");
        host.tap("Add Kid");
        waitForScreen(MCRAddNewKidActivity.class);
        namePage();
        host.tap("@dateLayout");
        host.tap(YEAR);
        // A tap on the header year lists the years; four years back gives a kid of about four,
        // above the three-year minimum the second test checks.
        host.tap(String.valueOf(LocalDate.now().getYear() - 4));
        host.tap("OK");
        host.tap("Female");
        host.tap("Next: Grade & classroom");
        host.type("@grade", "1");
        host.type("@class_room_no", "1C");
        // Leaving keeps a draft, offered on the next visit.
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);
        host.settle();
        host.menu("@home");
        host.tap("Add Kid");
        // The draft prompt appears only on the second visit, after Back left the wizard part-way.
        waitForText("Do you want to continue from last data?");
        host.tap("OK");
        // Accepting the draft reopens the wizard at page 2 with the typed classroom kept.
        assertEquals(2, page());
        assertEquals("1C", ((TextView) host.find("@class_room_no")).getText().toString());
        host.tap("Next: Cell phone");
        // The phone page is left empty and still lets the wizard on, so an empty number is
        // accepted while a short one (second test) is not.
        host.tap("Car Seat & Booster");
        host.tap("@booster_yes");
        host.tap("Next: Visor");
        host.tap("@visor_yes");
        host.tap("Next: Notes");
        host.type("@kid_notes", "Ring twice.");
        host.tap("@submit_btn");
        waitForText("Kid added successfully");
        host.tap("OK");
        waitForScreen(EvleliaParentHomeActivity.class);
        waitForText("Ava Brooks");
        host.tap("Ava Brooks");
        waitForScreen(KidsProfileActivity.class);
        waitForText("Ring twice.");
        // The profile shows gender as F, grade, classroom and the booster and visor answers as
        // labels.
        for (String shown : new String[]{"F", "1", "1C", "Booster", "Visor"}) {
            assertTrue(shown, host.texts().contains(shown));
        }
        host.tap("@profile_image");
        // The option to view the picture is taken as proof that the gallery photo reached the
        // backend.
        assertTrue("the photo was sent", host.texts().contains("View Profile Picture"));
        host.tap("Cancel");
        host.back();
        waitForScreen(EvleliaParentHomeActivity.class);
        host.settle();
        host.menu("@home");
        host.tap("Kids");
        // Waits for a second copy of the name, the one in the drawer's kids list, beside the one
        // already on Home.
        waitFor("the kid in the drawer", () -> host.texts().stream().filter("Ava Brooks"::equals).count() == 2);
    }

    /** The name page needs a photo, the date page a kid of three or more, the phone page a valid number. */
    @Test
    public void theWizardHoldsBackAYoungKidAndAWrongPhone() throws IOException {
        signInWithoutKids();
        host.menu("@home");
        host.tap("Add Kid");
        waitForScreen(MCRAddNewKidActivity.class);
        host.type("@first_name", "Ava");
        host.type("@last_name", "Brooks");
        host.tap("Next: Date of birth & gender");
        // A name without a photo keeps the wizard on page 0.
        assertEquals(0, page());
        namePage();
        host.tap("@dateLayout");
        host.tap(YEAR);
        host.tap(String.valueOf(LocalDate.now().getYear() - 1));
        host.tap("OK");
        // A kid born last year is under three: the message shows and Next stays on page 1.
        assertTrue(host.texts().contains("Passenger age must be 3 and above."));
        host.tap("Next: Grade & classroom");
        assertEquals(1, page());
        host.tap("@dateLayout");
        host.tap(YEAR);
        // Three years back is accepted and Next reaches page 2.
        host.tap(String.valueOf(LocalDate.now().getYear() - 3));
        host.tap("OK");
        host.tap("Next: Grade & classroom");
        assertEquals(2, page());
        host.type("@grade", "Pre-K");
        host.type("@class_room_no", "P1");
        host.tap("Next: Cell phone");
        host.type("@cell_phone", "12345");
        // A five-digit number puts an error on the field and Next stays on page 3; ten digits let
        // it through to page 4.
        assertEquals("Please enter a valid phone number.", String.valueOf(((TextView) host.find("@cell_phone")).getError()));
        host.tap("Car Seat & Booster");
        assertEquals(3, page());
        host.type("@cell_phone", "9876543210");
        host.tap("Car Seat & Booster");
        assertEquals(4, page());
    }

    @Test
    public void kidsRowWithoutKidsOpensTheEmptyListAndItsAddButton() {
        // Without kids, the drawer's Kids row opens the empty list, whose add button leads to the
        // wizard.
        signInWithoutKids();
        host.menu("@home");
        host.tap("Kids");
        waitForScreen(EvleliaMyKidsActivity.class);
        waitForText("No kids found.");
        assertTrue(host.texts().contains("Kids Profile"));
        host.tap("+ Add Kid");
        waitForScreen(MCRAddNewKidActivity.class);
    }

    @Test
    public void kidsListShowsEachKidAndATapOpensTheProfile() {
        signIn();
        // Opens the list directly from the app context instead of through the drawer.
        host.start(new Intent(host.app, EvleliaMyKidsActivity.class));
        waitForText("Lily Carter");
        assertTrue(host.texts().containsAll(java.util.List.of("Emma Carter", "Noah Carter", "7A", "K2")));
        host.tap("Lily Carter");
        // The tapped row hands its kid's id to the profile as the riderId extra; a missing extra
        // would read as 0 and fail.
        assertEquals(1003L, waitForScreen(KidsProfileActivity.class).getIntent().getLongExtra("riderId", 0));
    }

    /** Fills the first page (name and a photo from the gallery) and goes on. */
    private void namePage() throws IOException {
        host.type("@first_name", "Ava");
        host.type("@last_name", "Brooks");
        host.tap("@kid_image");
        host.tap("Choose from Gallery");
        File photo = File.createTempFile("ava", ".png");
        // A blank 300 by 200 PNG in a temp file stands as the gallery pick.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        host.pick(photo);
        host.tap("Next: Date of birth & gender");
        assertEquals(1, page());
    }

    private int page() {
        return ((ViewPager) host.current().findViewById(R.id.addKidViewPager)).getCurrentItem();
    }
}
