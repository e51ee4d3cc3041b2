/*
 * Binds the views of SRLeadRideDetailsActivity's layout into the activity's fields, and clears
 * them again. The one-argument constructor uses the activity window's decor view as the search
 * root and passes it to the two-argument constructor. That constructor first lets the parent
 * binding fill the inherited fields, then looks up each view by id and casts it to its field's
 * type. unbind may run only once: it clears this class's fields and then calls the parent's
 * unbind.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;

import de.hdodenhof.circleimageview.CircleImageView;

public class SRLeadRideDetailsActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
    private SRLeadRideDetailsActivity target;

    public SRLeadRideDetailsActivity_ViewBinding(SRLeadRideDetailsActivity target) {
        // The decor view is the root of the whole window, so every view in the content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SRLeadRideDetailsActivity_ViewBinding(SRLeadRideDetailsActivity target, View source) {
        // The parent binds first, so inherited fields such as those of the evented base activity
        // are set before this class's own views.
        super(target, source);

        this.target = target;

        // A required lookup throws if the id is absent or the view has another type. The quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
        target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
        target.mKidImage = Utils.findRequiredViewAsType(source, R.id.kidImage, "field 'mKidImage'", CircleImageView.class);
        target.mKidName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'mKidName'", CommonTextHeavy.class);
        target.mSRDate = Utils.findRequiredViewAsType(source, R.id.service_req_date, "field 'mSRDate'", CommonTextHeavy.class);
        target.mKidLayout = Utils.findRequiredViewAsType(source, R.id.sr_kid_layout, "field 'mKidLayout'", LinearLayoutCompat.class);
        target.sr_recyclerview = Utils.findRequiredViewAsType(source, R.id.sr_recyclerview, "field 'sr_recyclerview'", RecyclerView.class);
        target.sr_empty_text = Utils.findRequiredViewAsType(source, R.id.sr_empty_text, "field 'sr_empty_text'", CommonTextLight.class);
        target.mSRLeadSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.sr_recyclerview_swiperefresh, "field 'mSRLeadSwipeRefresh'", SwipeRefreshLayout.class);
        target.serviceRequestStatus = Utils.findRequiredViewAsType(source, R.id.service_req_status, "field 'serviceRequestStatus'", CommonTextHeavy.class);
    }

    @Override
    public void unbind() {
        SRLeadRideDetailsActivity target = this.target;
        // A second unbind fails loudly instead of silently clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, which marks this binding as used
        // up.
        this.target = null;

        target.toolbar = null;
        target.mScreenName = null;
        target.mKidImage = null;
        target.mKidName = null;
        target.mSRDate = null;
        target.mKidLayout = null;
        target.sr_recyclerview = null;
        target.sr_empty_text = null;
        target.mSRLeadSwipeRefresh = null;
        target.serviceRequestStatus = null;

        // The parent is unbound last, after the subclass fields, which mirrors the constructor's
        // order.
        super.unbind();
    }
}
