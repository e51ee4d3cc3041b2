/*
 * Looks up the fragment's four @BindView views in the inflated layout and assigns them to its
 * fields; unbind clears them. The base class handles its own bindings first on bind and last on
 * unbind, and the saved target marks whether bindings are still active.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

public class AbsentRidesFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AbsentRidesFragment target;

    public AbsentRidesFragment_ViewBinding(AbsentRidesFragment target, View source) {
        // Lets the base class bind its own views before this class assigns the fragment's fields.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, and the error message names the field.
        target.ridesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.ridesList, "field 'ridesListRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'errorText'", CommonTextLight.class);
        target.mRideHeadLayout = Utils.findRequiredViewAsType(source, R.id.ride_header, "field 'mRideHeadLayout'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        AbsentRidesFragment target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ridesListRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.errorText = null;
        target.mRideHeadLayout = null;

        // The base class clears its bindings only after this class has nulled its own fields.
        super.unbind();
    }
}
