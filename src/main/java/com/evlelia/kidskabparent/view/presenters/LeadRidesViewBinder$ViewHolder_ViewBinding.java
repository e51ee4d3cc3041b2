/*
 * Finds the row's text, layout and day views and stores them in the LeadRidesViewBinder holder's
 * fields; unbind nulls them all and succeeds only once.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class LeadRidesViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LeadRidesViewBinder.ViewHolder target;

  public LeadRidesViewBinder$ViewHolder_ViewBinding(LeadRidesViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each optional lookup leaves its field null when the row lacks the id, and throws when the
    // view is of another type.
    target.pickup_address = Utils.findOptionalViewAsType(source, R.id.pickup_address, "field 'pickup_address'", CommonTextMedium.class);
    target.drop_address = Utils.findOptionalViewAsType(source, R.id.drop_address, "field 'drop_address'", CommonTextMedium.class);
    target.pickup_time = Utils.findOptionalViewAsType(source, R.id.pickup_time, "field 'pickup_time'", CommonTextMedium.class);
    target.drop_time = Utils.findOptionalViewAsType(source, R.id.drop_time, "field 'drop_time'", CommonTextMedium.class);
    target.service_req_item_layout = Utils.findOptionalViewAsType(source, R.id.service_req_item_layout, "field 'service_req_item_layout'", LinearLayoutCompat.class);
    target.rideIndex = Utils.findOptionalViewAsType(source, R.id.ride_index, "field 'rideIndex'", CommonTextHeavy.class);
    target.mPLocationName = Utils.findOptionalViewAsType(source, R.id.pLocationName, "field 'mPLocationName'", CommonTextHeavy.class);
    target.mDLocationName = Utils.findOptionalViewAsType(source, R.id.dLocationName, "field 'mDLocationName'", CommonTextHeavy.class);
    // listFilteringNull keeps the Monday-to-Saturday order but drops days the row lacks, so a
    // missing day shifts every later day down one index in setDaysOfWeek.
    target.daysOfWeek = Utils.listFilteringNull(
        Utils.<CommonTextMedium>findOptionalViewAsType(source, R.id.monday, "field 'daysOfWeek'", CommonTextMedium.class),
        Utils.<CommonTextMedium>findOptionalViewAsType(source, R.id.tuesday, "field 'daysOfWeek'", CommonTextMedium.class),
        Utils.<CommonTextMedium>findOptionalViewAsType(source, R.id.wednesday, "field 'daysOfWeek'", CommonTextMedium.class),
        Utils.<CommonTextMedium>findOptionalViewAsType(source, R.id.thursday, "field 'daysOfWeek'", CommonTextMedium.class),
        Utils.<CommonTextMedium>findOptionalViewAsType(source, R.id.friday, "field 'daysOfWeek'", CommonTextMedium.class),
        Utils.<CommonTextMedium>findOptionalViewAsType(source, R.id.saturday, "field 'daysOfWeek'", CommonTextMedium.class));
  }

  @Override
  public void unbind() {
    LeadRidesViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer refers to any of the row's views.
    target.pickup_address = null;
    target.drop_address = null;
    target.pickup_time = null;
    target.drop_time = null;
    target.service_req_item_layout = null;
    target.rideIndex = null;
    target.mPLocationName = null;
    target.mDLocationName = null;
    target.daysOfWeek = null;
  }
}
