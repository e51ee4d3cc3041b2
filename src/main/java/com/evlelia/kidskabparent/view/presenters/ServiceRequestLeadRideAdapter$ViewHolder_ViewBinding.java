/*
 * Connects the row view holder's fields to views in an inflated ride row and later clears them.
 * The constructor looks up each view by its id inside the row's source view and stores it in the
 * matching field of the target holder. Each lookup is optional, so a missing id leaves that field
 * null instead of failing. unbind releases the target and then nulls every field. It can run only
 * once per binding.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ServiceRequestLeadRideAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. A null value means the bindings were already
   * cleared.
   */
  private ServiceRequestLeadRideAdapter.ViewHolder target;

  public ServiceRequestLeadRideAdapter$ViewHolder_ViewBinding(
      ServiceRequestLeadRideAdapter.ViewHolder target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is not found in the row. The quoted field
    // description is used in the error raised if the view found is not of the requested class.
    target.mRideLayout = Utils.findOptionalViewAsType(source, R.id.ride_data, "field 'mRideLayout'", LinearLayoutCompat.class);
    target.mRideCount = Utils.findOptionalViewAsType(source, R.id.ride_count, "field 'mRideCount'", CommonTextMedium.class);
    target.mPickTime = Utils.findOptionalViewAsType(source, R.id.pTime, "field 'mPickTime'", CommonTextMedium.class);
    target.mDropTime = Utils.findOptionalViewAsType(source, R.id.dTime, "field 'mDropTime'", CommonTextMedium.class);
    target.mPickLocation = Utils.findOptionalViewAsType(source, R.id.pLocation, "field 'mPickLocation'", CommonTextMedium.class);
    target.mDropLocation = Utils.findOptionalViewAsType(source, R.id.dLocation, "field 'mDropLocation'", CommonTextMedium.class);
    target.removeRide = Utils.findOptionalViewAsType(source, R.id.remove_ride, "field 'removeRide'", AppCompatImageView.class);
    target.mPickTimeLayout = Utils.findOptionalViewAsType(source, R.id.ptime_layout, "field 'mPickTimeLayout'", LinearLayoutCompat.class);
    target.mDropTimeLayout = Utils.findOptionalViewAsType(source, R.id.dtime_layout, "field 'mDropTimeLayout'", LinearLayoutCompat.class);
    target.mDaySedgment = Utils.findOptionalViewAsType(source, R.id.ride_day_segment, "field 'mDaySedgment'", SegmentedGroup.class);
    target.mRideMon = Utils.findOptionalViewAsType(source, R.id.ride_mon, "field 'mRideMon'", AppCompatCheckBox.class);
    target.mRideTue = Utils.findOptionalViewAsType(source, R.id.ride_tue, "field 'mRideTue'", AppCompatCheckBox.class);
    target.mRideWed = Utils.findOptionalViewAsType(source, R.id.ride_wed, "field 'mRideWed'", AppCompatCheckBox.class);
    target.mRideThu = Utils.findOptionalViewAsType(source, R.id.ride_thu, "field 'mRideThu'", AppCompatCheckBox.class);
    target.mRideFri = Utils.findOptionalViewAsType(source, R.id.ride_fri, "field 'mRideFri'", AppCompatCheckBox.class);
    target.mRideSat = Utils.findOptionalViewAsType(source, R.id.ride_sat, "field 'mRideSat'", AppCompatCheckBox.class);
    target.mPLocationName = Utils.findOptionalViewAsType(source, R.id.pLocationName, "field 'mPLocationName'", CommonTextHeavy.class);
    target.mDLocationName = Utils.findOptionalViewAsType(source, R.id.dLocationName, "field 'mDLocationName'", CommonTextHeavy.class);
    target.pickupLocationLayout = Utils.findOptionalViewAsType(source, R.id.pickupLocationLayout, "field 'pickupLocationLayout'", LinearLayoutCompat.class);
    target.dropLocationLayout = Utils.findOptionalViewAsType(source, R.id.dropLocationLayout, "field 'dropLocationLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the instance field is cleared, so the fields can
    // still be nulled through it.
    ServiceRequestLeadRideAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mRideLayout = null;
    target.mRideCount = null;
    target.mPickTime = null;
    target.mDropTime = null;
    target.mPickLocation = null;
    target.mDropLocation = null;
    target.removeRide = null;
    target.mPickTimeLayout = null;
    target.mDropTimeLayout = null;
    target.mDaySedgment = null;
    target.mRideMon = null;
    target.mRideTue = null;
    target.mRideWed = null;
    target.mRideThu = null;
    target.mRideFri = null;
    target.mRideSat = null;
    target.mPLocationName = null;
    target.mDLocationName = null;
    target.pickupLocationLayout = null;
    target.dropLocationLayout = null;
  }
}
