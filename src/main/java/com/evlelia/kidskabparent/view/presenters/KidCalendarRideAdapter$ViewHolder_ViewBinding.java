/*
 * Wires the row views of a kid calendar ride item into the fields of a
 * KidCalendarRideAdapter.ViewHolder, and clears them again. The constructor looks up each view by
 * id inside the inflated row. unbind nulls the same fields and can run only once per binding. Ten
 * lookups are optional and four are required, which decides whether a missing view leaves a null
 * field or fails at bind time.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class KidCalendarRideAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the bindings as already cleared.
     */
    private KidCalendarRideAdapter.ViewHolder target;

    @UiThread
    public KidCalendarRideAdapter$ViewHolder_ViewBinding(KidCalendarRideAdapter.ViewHolder target, View source) {
        this.target = target;

        // An optional lookup returns null when the row layout has no view with that id, so these
        // fields may be null after binding. The quoted string only names the field in error
        // messages.
        target.mRideStartTime = Utils.findOptionalViewAsType(source, R.id.ride_stime, "field 'mRideStartTime'", CommonTextLight.class);
        target.mRideEndTime = Utils.findOptionalViewAsType(source, R.id.ride_etime, "field 'mRideEndTime'", CommonTextLight.class);
        target.mRideStartLocation = Utils.findOptionalViewAsType(source, R.id.start_location, "field 'mRideStartLocation'", CommonTextLight.class);
        target.mRideEndLocation = Utils.findOptionalViewAsType(source, R.id.end_location, "field 'mRideEndLocation'", CommonTextLight.class);
        target.mRideDepart = Utils.findOptionalViewAsType(source, R.id.ride_sAtime, "field 'mRideDepart'", CommonTextLight.class);
        target.mRideArrives = Utils.findOptionalViewAsType(source, R.id.ride_eAtime, "field 'mRideArrives'", CommonTextLight.class);
        target.mRideStatus = Utils.findOptionalViewAsType(source, R.id.rideStatus, "field 'mRideStatus'", CommonTextLight.class);
        target.mStatusBackground = Utils.findOptionalViewAsType(source, R.id.status_bg, "field 'mStatusBackground'", LinearLayoutCompat.class);
        target.mStatusIcon = Utils.findOptionalViewAsType(source, R.id.status_icon, "field 'mStatusIcon'", AppCompatImageView.class);
        target.mRideLayout = Utils.findOptionalViewAsType(source, R.id.ride_layout, "field 'mRideLayout'", LinearLayoutCompat.class);
        // A required lookup throws IllegalStateException naming the field if the id is missing
        // from the row. The four button-related fields are therefore always set once construction
        // succeeds.
        target.viewDetails = Utils.findRequiredViewAsType(source, R.id.view_details_button, "field 'viewDetails'", MaterialRippleLayout.class);
        target.cancelAbsentButton = Utils.findRequiredViewAsType(source, R.id.cancel_absent_button, "field 'cancelAbsentButton'", MaterialRippleLayout.class);
        target.restoreButton = Utils.findRequiredViewAsType(source, R.id.restore_button, "field 'restoreButton'", MaterialRippleLayout.class);
        target.button_info_text = Utils.findRequiredViewAsType(source, R.id.button_info_text, "field 'button_info_text'", CommonTextLight.class);
    }

    @Override
    public void unbind() {
        KidCalendarRideAdapter.ViewHolder target = this.target;
        // A second call to unbind fails here rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRideStartTime = null;
        target.mRideEndTime = null;
        target.mRideStartLocation = null;
        target.mRideEndLocation = null;
        target.mRideDepart = null;
        target.mRideArrives = null;
        target.mRideStatus = null;
        target.mStatusBackground = null;
        target.mStatusIcon = null;
        target.mRideLayout = null;
        target.viewDetails = null;
        target.cancelAbsentButton = null;
        target.restoreButton = null;
        target.button_info_text = null;
    }
}
