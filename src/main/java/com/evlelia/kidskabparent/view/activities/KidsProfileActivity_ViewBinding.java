/*
 * Connects the KidsProfileActivity view fields to views in an inflated layout by resource id, and
 * later disconnects them. The constructor first lets the base binding bind the inherited views. It
 * then looks up each required view and casts it to its field type. unbind reverses this: it clears
 * this class's fields before the base binding clears its own, and a second call is refused. The
 * list of fields cleared in unbind must match the list assigned in the constructor, or a view
 * stays referenced after unbinding.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class KidsProfileActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind. Its null value marks a binding that has already been
   * cleared.
   */
  private KidsProfileActivity target;

  @UiThread
  public KidsProfileActivity_ViewBinding(KidsProfileActivity target) {
    // Searches the window's decor view, so this constructor only works once the activity has
    // called setContentView. Before that the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KidsProfileActivity_ViewBinding(KidsProfileActivity target, View source) {
    // The base binding runs before any field here is assigned, so inherited views are bound first.
    super(target, source);

    this.target = target;

    // Each lookup is required. A missing id makes ButterKnife throw IllegalStateException, and a
    // view of another class is also reported as an IllegalStateException. The quoted field
    // description appears in that message.
    target.mKidName = Utils.findRequiredViewAsType(source, R.id.kid_name, "field 'mKidName'", CommonTextMedium.class);
    target.mKidClassRoomNo = Utils.findRequiredViewAsType(source, R.id.class_room_no, "field 'mKidClassRoomNo'", CommonTextMedium.class);
    target.mKidGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mKidGrade'", CommonTextMedium.class);
    target.mKidClassRoomPickUpLayout = Utils.findRequiredViewAsType(source, R.id.class_room_pickup_layout, "field 'mKidClassRoomPickUpLayout'", LinearLayoutCompat.class);
    target.mKidClassRoomPickUp = Utils.findRequiredViewAsType(source, R.id.class_room_pickup, "field 'mKidClassRoomPickUp'", AppCompatImageView.class);
    target.mKidBoosterLayout = Utils.findRequiredViewAsType(source, R.id.booster_layout, "field 'mKidBoosterLayout'", LinearLayoutCompat.class);
    target.mKidBooster = Utils.findRequiredViewAsType(source, R.id.booster_req, "field 'mKidBooster'", AppCompatImageView.class);
    target.mKidCarSeatLayout = Utils.findRequiredViewAsType(source, R.id.car_seat_layout, "field 'mKidCarSeatLayout'", LinearLayoutCompat.class);
    target.mKidCarSeat = Utils.findRequiredViewAsType(source, R.id.car_seat_req, "field 'mKidCarSeat'", AppCompatImageView.class);
    target.mKidDob = Utils.findRequiredViewAsType(source, R.id.kid_dob, "field 'mKidDob'", CommonTextMedium.class);
    target.mKidAge = Utils.findRequiredViewAsType(source, R.id.kid_age, "field 'mKidAge'", CommonTextMedium.class);
    target.mKidContact = Utils.findRequiredViewAsType(source, R.id.kid_contact, "field 'mKidContact'", CommonTextMedium.class);
    target.mKidImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mKidImage'", CircleImageView.class);
    target.mKidsNote = Utils.findRequiredViewAsType(source, R.id.kid_notes, "field 'mKidsNote'", CommonTextLight.class);
    // The ids here and below are used exactly as spelled in the layout resources, so renaming a
    // layout id means changing the matching R.id reference too.
    target.mRideCalendar = Utils.findRequiredViewAsType(source, R.id.ride_calander, "field 'mRideCalendar'", MaterialCalendarView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.backMe, "field 'mBackButton'", AppCompatImageView.class);
    target.meditProfile = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'meditProfile'", AppCompatImageView.class);
    target.mRideCalendarRecyclerView = Utils.findRequiredViewAsType(source, R.id.kids_ride, "field 'mRideCalendarRecyclerView'", RecyclerView.class);
    target.mCalendarMode = Utils.findRequiredViewAsType(source, R.id.calendar_mode_icon, "field 'mCalendarMode'", AppCompatImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", CommonTextLight.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.caleandar_layout, "field 'mCalendarLayout'", RelativeLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", LinearLayoutCompat.class);
    target.mCalendarMonth = Utils.findRequiredViewAsType(source, R.id.calendar_month, "field 'mCalendarMonth'", CommonTextLight.class);
    target.visorLayout = Utils.findRequiredViewAsType(source, R.id.visor_layout, "field 'visorLayout'", LinearLayoutCompat.class);
    target.visorRequired = Utils.findRequiredViewAsType(source, R.id.visor_required, "field 'visorRequired'", AppCompatImageView.class);
    target.mKidGender = Utils.findRequiredViewAsType(source, R.id.kid_gender, "field 'mKidGender'", CommonTextMedium.class);
    target.mKidStatus = Utils.findRequiredViewAsType(source, R.id.kid_status_txt, "field 'mKidStatus'", CommonTextLightItalic.class);
    target.mKidDropNote = Utils.findRequiredViewAsType(source, R.id.kid_dnotes, "field 'mKidDropNote'", CommonTextLight.class);
    target.mPickNoteLayout = Utils.findRequiredViewAsType(source, R.id.pick_note_layout, "field 'mPickNoteLayout'", LinearLayoutCompat.class);
    target.mDropNoteLayout = Utils.findRequiredViewAsType(source, R.id.drop_note_layout, "field 'mDropNoteLayout'", LinearLayoutCompat.class);
    target.mGenderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'mGenderLayout'", LinearLayoutCompat.class);
    target.mGradeLayout = Utils.findRequiredViewAsType(source, R.id.grade_layout, "field 'mGradeLayout'", LinearLayoutCompat.class);
    target.mProfileImageBG = Utils.findRequiredViewAsType(source, R.id.profile_image_bg, "field 'mProfileImageBG'", AppCompatImageView.class);
    target.mKidBirthDayImg = Utils.findRequiredViewAsType(source, R.id.kid_birthday_img, "field 'mKidBirthDayImg'", AppCompatImageView.class);
    // The balloon and splash animations are bound as LottieAnimationView, so the layout must
    // declare those views with that class or a subclass of it.
    target.mBaloonAnimation = Utils.findRequiredViewAsType(source, R.id.baloonAnimationView, "field 'mBaloonAnimation'", LottieAnimationView.class);
    target.mSplashAnimation = Utils.findRequiredViewAsType(source, R.id.splashAnimationView, "field 'mSplashAnimation'", LottieAnimationView.class);
    target.mKidsRideLayout = Utils.findRequiredViewAsType(source, R.id.kids_ride_layout, "field 'mKidsRideLayout'", RelativeLayout.class);
    // The month navigation buttons are plain ImageButtons, unlike the AppCompatImageView icons
    // bound above.
    target.mNextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'mNextMonth'", ImageButton.class);
    target.mPreviousMonth = Utils.findRequiredViewAsType(source, R.id.previous_month, "field 'mPreviousMonth'", ImageButton.class);
  }

  /**
   * Can be called only once per binding. The second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    KidsProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a repeat call fails at the check
    // above even if one of the assignments below were to throw.
    this.target = null;

    // Every field assigned in the constructor is reset to null here so the activity stops holding
    // view references after unbinding.
    target.mKidName = null;
    target.mKidClassRoomNo = null;
    target.mKidGrade = null;
    target.mKidClassRoomPickUpLayout = null;
    target.mKidClassRoomPickUp = null;
    target.mKidBoosterLayout = null;
    target.mKidBooster = null;
    target.mKidCarSeatLayout = null;
    target.mKidCarSeat = null;
    target.mKidDob = null;
    target.mKidAge = null;
    target.mKidContact = null;
    target.mKidImage = null;
    target.mKidsNote = null;
    target.mRideCalendar = null;
    target.mBackButton = null;
    target.meditProfile = null;
    target.mRideCalendarRecyclerView = null;
    target.mCalendarMode = null;
    target.mEmptyText = null;
    target.mCalendarLayout = null;
    target.mHintLayout = null;
    target.mCalendarMonth = null;
    target.visorLayout = null;
    target.visorRequired = null;
    target.mKidGender = null;
    target.mKidStatus = null;
    target.mKidDropNote = null;
    target.mPickNoteLayout = null;
    target.mDropNoteLayout = null;
    target.mGenderLayout = null;
    target.mGradeLayout = null;
    target.mProfileImageBG = null;
    target.mKidBirthDayImg = null;
    target.mBaloonAnimation = null;
    target.mSplashAnimation = null;
    target.mKidsRideLayout = null;
    target.mNextMonth = null;
    target.mPreviousMonth = null;

    // The base binding is cleared last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
