/*
 * Binds RidesDetailActivity's view fields to views in its layout and clears them on unbind. The
 * views form two parallel sets, one with plain ids and one with ids ending in X, plus the buttons
 * and the driver layout. Every lookup is required, so the layout must contain all 36 ids with
 * matching view types, or construction throws IllegalStateException naming the field. The
 * EventedBaseAppCompatActivity binding runs first, and unbind clears the same 36 fields before
 * calling the base unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class RidesDetailActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; setting it to null is what lets unbind detect a
   * second call.
   */
  private RidesDetailActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view,
   * or the required lookups fail.
   */
  @UiThread
  public RidesDetailActivity_ViewBinding(RidesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidesDetailActivity_ViewBinding(RidesDetailActivity target, View source) {
    // The base binding fills inherited fields before this activity's own views are looked up.
    super(target, source);

    this.target = target;

    // Each call checks both that the id exists under source and that the view is of the given
    // class. A layout that made ride_stime something other than a CommonTextLight would throw here
    // instead of failing later where the field is used.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.mPassenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'mPassenger'", CommonTextMedium.class);
    target.mRideDate = Utils.findRequiredViewAsType(source, R.id.ride_date, "field 'mRideDate'", CommonTextBook.class);
    target.mRideStatus = Utils.findRequiredViewAsType(source, R.id.rideStatus, "field 'mRideStatus'", CommonTextLight.class);
    target.mStatusBackground = Utils.findRequiredViewAsType(source, R.id.status_bg, "field 'mStatusBackground'", LinearLayoutCompat.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'mStatusIcon'", AppCompatImageView.class);
    target.mRideVehicle = Utils.findRequiredViewAsType(source, R.id.ride_vehicle, "field 'mRideVehicle'", CommonTextLight.class);
    target.mRideStartTime = Utils.findRequiredViewAsType(source, R.id.ride_stime, "field 'mRideStartTime'", CommonTextLight.class);
    target.mRideEndTime = Utils.findRequiredViewAsType(source, R.id.ride_etime, "field 'mRideEndTime'", CommonTextLight.class);
    target.mRideActualStartTime = Utils.findRequiredViewAsType(source, R.id.ride_sAtime, "field 'mRideActualStartTime'", CommonTextLight.class);
    target.mRideActualEndTime = Utils.findRequiredViewAsType(source, R.id.ride_eAtime, "field 'mRideActualEndTime'", CommonTextLight.class);
    target.mRidePickUpLocation = Utils.findRequiredViewAsType(source, R.id.ride_pickup, "field 'mRidePickUpLocation'", CommonTextLight.class);
    target.mRideDropLocation = Utils.findRequiredViewAsType(source, R.id.ride_drop, "field 'mRideDropLocation'", CommonTextLight.class);
    target.mRideDriver = Utils.findRequiredViewAsType(source, R.id.ride_driver, "field 'mRideDriver'", CommonTextLight.class);
    // profile_image, driver_image and the later userImage must each be a CircleImageView for the
    // type check to pass.
    target.mPassengerImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mPassengerImage'", CircleImageView.class);
    target.mDriverImage = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'mDriverImage'", CircleImageView.class);
    target.mRideMainLayout = Utils.findRequiredViewAsType(source, R.id.ride_main, "field 'mRideMainLayout'", RelativeLayout.class);
    target.mRideSubLayout = Utils.findRequiredViewAsType(source, R.id.ride_sub, "field 'mRideSubLayout'", LinearLayoutCompat.class);
    // Start of the X-suffixed set. It mirrors the first set, but its image id is userImage and
    // there are no X fields for vehicle, driver, driver image or the main and sub layouts.
    target.mPassengerImageX = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'mPassengerImageX'", CircleImageView.class);
    target.mPassengerX = Utils.findRequiredViewAsType(source, R.id.passengerX, "field 'mPassengerX'", CommonTextMedium.class);
    target.mRideDateX = Utils.findRequiredViewAsType(source, R.id.ride_dateX, "field 'mRideDateX'", CommonTextBook.class);
    target.mRideStatusX = Utils.findRequiredViewAsType(source, R.id.rideStatusX, "field 'mRideStatusX'", CommonTextLight.class);
    target.mStatusBackgroundX = Utils.findRequiredViewAsType(source, R.id.status_bgX, "field 'mStatusBackgroundX'", LinearLayoutCompat.class);
    target.mStatusIconX = Utils.findRequiredViewAsType(source, R.id.status_iconX, "field 'mStatusIconX'", AppCompatImageView.class);
    target.mRideStartTimeX = Utils.findRequiredViewAsType(source, R.id.ride_stimeX, "field 'mRideStartTimeX'", CommonTextLight.class);
    target.mRideEndTimeX = Utils.findRequiredViewAsType(source, R.id.ride_etimeX, "field 'mRideEndTimeX'", CommonTextLight.class);
    target.mRideActualStartTimeX = Utils.findRequiredViewAsType(source, R.id.ride_sAtimeX, "field 'mRideActualStartTimeX'", CommonTextLight.class);
    target.mRideActualEndTimeX = Utils.findRequiredViewAsType(source, R.id.ride_eAtimeX, "field 'mRideActualEndTimeX'", CommonTextLight.class);
    target.mRidePickUpLocationX = Utils.findRequiredViewAsType(source, R.id.ride_pickupX, "field 'mRidePickUpLocationX'", CommonTextLight.class);
    target.mRideDropLocationX = Utils.findRequiredViewAsType(source, R.id.ride_dropX, "field 'mRideDropLocationX'", CommonTextLight.class);
    // Both buttons are bound as MaterialRippleLayout wrappers; the restore field reads the id
    // reestore_button, which the layout must declare with that exact spelling.
    target.mAbsentButton = Utils.findRequiredViewAsType(source, R.id.absent_button, "field 'mAbsentButton'", MaterialRippleLayout.class);
    target.mRestoreButton = Utils.findRequiredViewAsType(source, R.id.reestore_button, "field 'mRestoreButton'", MaterialRippleLayout.class);
    target.mViewReason = Utils.findRequiredViewAsType(source, R.id.view_reason, "field 'mViewReason'", AppCompatImageView.class);
    target.button_info_text = Utils.findRequiredViewAsType(source, R.id.button_info_text, "field 'button_info_text'", CommonTextLight.class);
    target.driverDetailsLayout = Utils.findRequiredViewAsType(source, R.id.driverDetailsLayout, "field 'driverDetailsLayout'", LinearLayoutCompat.class);
  }

  /**
   * Clears every field set in the constructor, in the same order, and only then the base binding's
   * fields.
   */
  @Override
  public void unbind() {
    RidesDetailActivity target = this.target;
    // Guards against double unbinding; target is copied into a local first, so the fields below
    // are still reachable after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mScreenName = null;
    target.mPassenger = null;
    target.mRideDate = null;
    target.mRideStatus = null;
    target.mStatusBackground = null;
    target.mStatusIcon = null;
    target.mRideVehicle = null;
    target.mRideStartTime = null;
    target.mRideEndTime = null;
    target.mRideActualStartTime = null;
    target.mRideActualEndTime = null;
    target.mRidePickUpLocation = null;
    target.mRideDropLocation = null;
    target.mRideDriver = null;
    target.mPassengerImage = null;
    target.mDriverImage = null;
    target.mRideMainLayout = null;
    target.mRideSubLayout = null;
    target.mPassengerImageX = null;
    target.mPassengerX = null;
    target.mRideDateX = null;
    target.mRideStatusX = null;
    target.mStatusBackgroundX = null;
    target.mStatusIconX = null;
    target.mRideStartTimeX = null;
    target.mRideEndTimeX = null;
    target.mRideActualStartTimeX = null;
    target.mRideActualEndTimeX = null;
    target.mRidePickUpLocationX = null;
    target.mRideDropLocationX = null;
    target.mAbsentButton = null;
    target.mRestoreButton = null;
    target.mViewReason = null;
    target.button_info_text = null;
    target.driverDetailsLayout = null;

    // Base fields are cleared last, the reverse of construction, where they were bound first.
    super.unbind();
  }
}
