/*
 * Connects each widget of one ride row to the matching field of the adapter's ViewHolder, and
 * later releases them. The constructor looks up every id in the inflated row and casts it to the
 * field's widget type. unbind sets every field back to null and may run only once per binding. The
 * first eight lookups accept a missing view and leave the field null, while the last five demand
 * that the view exists.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

public class ServiceRequestDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the ViewHolder until unbind runs. A null value means the bindings were already cleared,
   * which is what the guard in unbind tests.
   */
  private ServiceRequestDetailsAdapter.ViewHolder target;

  public ServiceRequestDetailsAdapter$ViewHolder_ViewBinding(ServiceRequestDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent from the row's layout instead of
    // failing, which matches the @Nullable fields on the ViewHolder.
    target.pickup_address = Utils.findOptionalViewAsType(source, R.id.pickup_address, "field 'pickup_address'", CommonTextMedium.class);
    target.drop_address = Utils.findOptionalViewAsType(source, R.id.drop_address, "field 'drop_address'", CommonTextMedium.class);
    target.pickup_time = Utils.findOptionalViewAsType(source, R.id.pickup_time, "field 'pickup_time'", CommonTextMedium.class);
    target.drop_time = Utils.findOptionalViewAsType(source, R.id.drop_time, "field 'drop_time'", CommonTextMedium.class);
    target.rideDay = Utils.findOptionalViewAsType(source, R.id.ride_day, "field 'rideDay'", CommonTextMedium.class);
    target.rideDayLayout = Utils.findOptionalViewAsType(source, R.id.rideDayLayout, "field 'rideDayLayout'", RelativeLayout.class);
    target.mLeadRideLayout = Utils.findOptionalViewAsType(source, R.id.lead_ride_layout, "field 'mLeadRideLayout'", LinearLayoutCompat.class);
    target.mActionBtn = Utils.findOptionalViewAsType(source, R.id.action_btn, "field 'mActionBtn'", CommonTextMedium.class);
    // A required lookup throws IllegalStateException, naming the field in its message, when the
    // view is missing. A layout without status, view_reason, ride_index, reason or divider_bottom
    // therefore fails as soon as the row is created.
    target.mLeadRideStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mLeadRideStatusView'", CommonTextMedium.class);
    target.mViewReasonView = Utils.findRequiredViewAsType(source, R.id.view_reason, "field 'mViewReasonView'", AppCompatImageView.class);
    target.rideIndex = Utils.findRequiredViewAsType(source, R.id.ride_index, "field 'rideIndex'", CommonTextHeavy.class);
    target.reason_txt = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason_txt'", CommonTextLight.class);
    target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    ServiceRequestDetailsAdapter.ViewHolder target = this.target;
    // A second call to unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above trip on any later call, even if
    // clearing the fields below were to fail.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.pickup_address = null;
    target.drop_address = null;
    target.pickup_time = null;
    target.drop_time = null;
    target.rideDay = null;
    target.rideDayLayout = null;
    target.mLeadRideLayout = null;
    target.mActionBtn = null;
    target.mLeadRideStatusView = null;
    target.mViewReasonView = null;
    target.rideIndex = null;
    target.reason_txt = null;
    target.divider_bottom = null;
  }
}
