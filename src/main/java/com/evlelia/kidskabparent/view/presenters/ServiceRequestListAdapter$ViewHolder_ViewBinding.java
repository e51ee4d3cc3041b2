/*
 * Fills the view fields of a ServiceRequestListAdapter.ViewHolder from its row view, and clears
 * them again on request. The constructor looks up each id in the given view and keeps the holder.
 * unbind later sets the same fields to null and drops the holder, so it can succeed only once per
 * binding. Every lookup is optional, so a row layout that lacks an id leaves that field null
 * instead of failing.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class ServiceRequestListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private ServiceRequestListAdapter.ViewHolder target;

  /**
   * The quoted text passed with each lookup only names the field in error messages; an id absent
   * from source yields null rather than an exception.
   */
  public ServiceRequestListAdapter$ViewHolder_ViewBinding(ServiceRequestListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.service_req_date = Utils.findOptionalViewAsType(source, R.id.service_req_date, "field 'service_req_date'", CommonTextHeavy.class);
    target.service_req_status = Utils.findOptionalViewAsType(source, R.id.service_req_status, "field 'service_req_status'", CommonTextMedium.class);
    target.pickup_address = Utils.findOptionalViewAsType(source, R.id.pickup_address, "field 'pickup_address'", CommonTextMedium.class);
    target.drop_address = Utils.findOptionalViewAsType(source, R.id.drop_address, "field 'drop_address'", CommonTextMedium.class);
    target.pickup_time = Utils.findOptionalViewAsType(source, R.id.pickup_time, "field 'pickup_time'", CommonTextMedium.class);
    target.drop_time = Utils.findOptionalViewAsType(source, R.id.drop_time, "field 'drop_time'", CommonTextMedium.class);
    target.service_req_item_layout = Utils.findOptionalViewAsType(source, R.id.service_req_item_layout, "field 'service_req_item_layout'", LinearLayoutCompat.class);
    target.withdrawButton = Utils.findOptionalViewAsType(source, R.id.withdrawButton, "field 'withdrawButton'", RelativeLayout.class);
    target.rideIndex = Utils.findOptionalViewAsType(source, R.id.ride_index, "field 'rideIndex'", CommonTextHeavy.class);
    target.mPLocationName = Utils.findOptionalViewAsType(source, R.id.pLocationName, "field 'mPLocationName'", CommonTextHeavy.class);
    target.mDLocationName = Utils.findOptionalViewAsType(source, R.id.dLocationName, "field 'mDLocationName'", CommonTextHeavy.class);
    // The six day views are collected in Monday-to-Saturday order with absent ones dropped. List
    // indexes match that weekday order only when all six ids exist, and a layout with none of them
    // gives an empty list.
    target.daysOfWeek = Utils.listFilteringNull(Utils.findOptionalViewAsType(source, R.id.monday, "field 'daysOfWeek'", CommonTextMedium.class), Utils.findOptionalViewAsType(source, R.id.tuesday, "field 'daysOfWeek'", CommonTextMedium.class), Utils.findOptionalViewAsType(source, R.id.wednesday, "field 'daysOfWeek'", CommonTextMedium.class), Utils.findOptionalViewAsType(source, R.id.thursday, "field 'daysOfWeek'", CommonTextMedium.class), Utils.findOptionalViewAsType(source, R.id.friday, "field 'daysOfWeek'", CommonTextMedium.class), Utils.findOptionalViewAsType(source, R.id.saturday, "field 'daysOfWeek'", CommonTextMedium.class));
  }

  @Override
  public void unbind() {
    ServiceRequestListAdapter.ViewHolder target = this.target;
    // Reading the field into a local lets the holder reference be cleared before its views are; a
    // second call then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_req_date = null;
    target.service_req_status = null;
    target.pickup_address = null;
    target.drop_address = null;
    target.pickup_time = null;
    target.drop_time = null;
    target.service_req_item_layout = null;
    target.withdrawButton = null;
    target.rideIndex = null;
    target.mPLocationName = null;
    target.mDLocationName = null;
    target.daysOfWeek = null;
  }
}
