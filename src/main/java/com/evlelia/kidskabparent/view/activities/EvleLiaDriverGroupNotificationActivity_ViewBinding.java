/*
 * Fills thirty-seven view fields of the driver group notification activity from one view tree,
 * then unbind releases them in the same order before handing over to the base unbind. Every lookup
 * here is required, so a layout missing any of these ids, or holding a view of another class under
 * one, fails binding with an exception that names the field. Most ride details come in two
 * matching sets, a plain set and an X-suffixed set, each bound to its own ids, so the two sets are
 * separate views.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the ride, driver and status views of EvleLiaDriverGroupNotificationActivity after
 * CompanySelectionBaseActivity_ViewBinding binds the base views.
 */
public class EvleLiaDriverGroupNotificationActivity_ViewBinding extends CompanySelectionBaseActivity_ViewBinding {
  private EvleLiaDriverGroupNotificationActivity target;

  public EvleLiaDriverGroupNotificationActivity_ViewBinding(
      EvleLiaDriverGroupNotificationActivity target) {
    // The decor view is the search root, so ids are resolved across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public EvleLiaDriverGroupNotificationActivity_ViewBinding(
      EvleLiaDriverGroupNotificationActivity target, View source) {
    // The base binding runs first, so its fields on the activity are already set when the lookups
    // below start.
    super(target, source);

    this.target = target;

    // These two lookups are required here, unlike the base loader views: a missing app_bar or
    // screen_name throws instead of leaving null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
    target.kidsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.kids_list_recycler_view, "field 'kidsListRecyclerView'", RecyclerView.class);
    target.mRideDriver = Utils.findRequiredViewAsType(source, R.id.ride_driver, "field 'mRideDriver'", CommonTextLight.class);
    target.rideVehicle = Utils.findRequiredViewAsType(source, R.id.ride_vehicle, "field 'rideVehicle'", CommonTextLight.class);
    // driver_image, profile_image and userImage are three distinct ids for three CircleImageView
    // fields; each cast is checked, so pointing a field at a view of another class fails at bind
    // time.
    target.driverImageCircularView = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'driverImageCircularView'", CircleImageView.class);
    target.mPassenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'mPassenger'", CommonTextMedium.class);
    target.mRideDate = Utils.findRequiredViewAsType(source, R.id.ride_date, "field 'mRideDate'", CommonTextBook.class);
    // Status text, its background layout and its icon are three separate views under rideStatus,
    // status_bg and status_icon, each needed for binding to succeed.
    target.mRideStatus = Utils.findRequiredViewAsType(source, R.id.rideStatus, "field 'mRideStatus'", CommonTextLight.class);
    target.mStatusBackground = Utils.findRequiredViewAsType(source, R.id.status_bg, "field 'mStatusBackground'", LinearLayoutCompat.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'mStatusIcon'", AppCompatImageView.class);
    // Scheduled and actual start and end times use four ids, ride_stime, ride_etime, ride_sAtime
    // and ride_eAtime, which differ only by a letter, so a swapped id would bind to the wrong time
    // field without an error as long as the view class matches.
    target.mRideStartTime = Utils.findRequiredViewAsType(source, R.id.ride_stime, "field 'mRideStartTime'", CommonTextLight.class);
    target.mRideEndTime = Utils.findRequiredViewAsType(source, R.id.ride_etime, "field 'mRideEndTime'", CommonTextLight.class);
    target.mRideActualStartTime = Utils.findRequiredViewAsType(source, R.id.ride_sAtime, "field 'mRideActualStartTime'", CommonTextLight.class);
    target.mRideActualEndTime = Utils.findRequiredViewAsType(source, R.id.ride_eAtime, "field 'mRideActualEndTime'", CommonTextLight.class);
    target.mRidePickUpLocation = Utils.findRequiredViewAsType(source, R.id.ride_pickup, "field 'mRidePickUpLocation'", CommonTextLight.class);
    target.mRideDropLocation = Utils.findRequiredViewAsType(source, R.id.ride_drop, "field 'mRideDropLocation'", CommonTextLight.class);
    target.mPassengerImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mPassengerImage'", CircleImageView.class);
    // mRideMainLayout must be a RelativeLayout and mRideSubLayout a LinearLayoutCompat; the
    // requested class must match the inflated view or binding throws.
    target.mRideMainLayout = Utils.findRequiredViewAsType(source, R.id.ride_main, "field 'mRideMainLayout'", RelativeLayout.class);
    target.mRideSubLayout = Utils.findRequiredViewAsType(source, R.id.ride_sub, "field 'mRideSubLayout'", LinearLayoutCompat.class);
    // From here to mRideDropLocationX the X set repeats the plain set, with ids formed by adding
    // X, except the image, which uses userImage rather than profile_imageX.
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
    // Both buttons are MaterialRippleLayout views; the restore button is found under the id
    // reestore_button, and the lookup must use that exact name.
    target.mAbsentButton = Utils.findRequiredViewAsType(source, R.id.absent_button, "field 'mAbsentButton'", MaterialRippleLayout.class);
    target.mRestoreButton = Utils.findRequiredViewAsType(source, R.id.reestore_button, "field 'mRestoreButton'", MaterialRippleLayout.class);
    target.mViewReason = Utils.findRequiredViewAsType(source, R.id.view_reason, "field 'mViewReason'", AppCompatImageView.class);
    // button_info_text keeps its underscore name as a field, and its id has the same name.
    target.button_info_text = Utils.findRequiredViewAsType(source, R.id.button_info_text, "field 'button_info_text'", CommonTextLight.class);
    target.driverDetailsLayout = Utils.findRequiredViewAsType(source, R.id.driverDetailsLayout, "field 'driverDetailsLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    EvleLiaDriverGroupNotificationActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity keeps no views after unbinding;
    // a field added to the constructor needs its matching line here.
    target.toolbar = null;
    target.mScreenName = null;
    target.kidsListRecyclerView = null;
    target.mRideDriver = null;
    target.rideVehicle = null;
    target.driverImageCircularView = null;
    target.mPassenger = null;
    target.mRideDate = null;
    target.mRideStatus = null;
    target.mStatusBackground = null;
    target.mStatusIcon = null;
    target.mRideStartTime = null;
    target.mRideEndTime = null;
    target.mRideActualStartTime = null;
    target.mRideActualEndTime = null;
    target.mRidePickUpLocation = null;
    target.mRideDropLocation = null;
    target.mPassengerImage = null;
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

    // The base binding is unbound last, after this class's fields, the reverse of the constructor,
    // where super bound first.
    super.unbind();
  }
}
