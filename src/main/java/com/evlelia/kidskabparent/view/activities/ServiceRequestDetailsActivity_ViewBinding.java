/*
 * Connects ServiceRequestDetailsActivity's view fields to the views with the matching ids, after
 * the base class binds its own, and clears them again on unbind.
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

public class ServiceRequestDetailsActivity_ViewBinding extends EventedBaseAppCompatActivity_ViewBinding {
    private ServiceRequestDetailsActivity target;

    /**
     * With only the activity given, views are looked up from its window's decor view.
     */
    public ServiceRequestDetailsActivity_ViewBinding(ServiceRequestDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceRequestDetailsActivity_ViewBinding(ServiceRequestDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'toolbar'", Toolbar.class);
        target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", CommonTextHeavy.class);
        target.kidImage = Utils.findRequiredViewAsType(source, R.id.kidImage, "field 'kidImage'", CircleImageView.class);
        target.sr_recyclerview = Utils.findRequiredViewAsType(source, R.id.sr_recyclerview, "field 'sr_recyclerview'", RecyclerView.class);
        target.sr_empty_text = Utils.findRequiredViewAsType(source, R.id.sr_empty_text, "field 'sr_empty_text'", CommonTextLight.class);
        target.rider_name = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'rider_name'", CommonTextHeavy.class);
        target.service_req_date = Utils.findRequiredViewAsType(source, R.id.service_req_date, "field 'service_req_date'", CommonTextHeavy.class);
        target.mSRLeadSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.sr_recyclerview_swiperefresh, "field 'mSRLeadSwipeRefresh'", SwipeRefreshLayout.class);
        target.mKidLayout = Utils.findRequiredViewAsType(source, R.id.sr_kid_layout, "field 'mKidLayout'", LinearLayoutCompat.class);
        target.sr_status_layout = Utils.findRequiredViewAsType(source, R.id.sr_status_layout, "field 'sr_status_layout'", LinearLayoutCompat.class);
    }

    /**
     * Clears every bound field so the views are no longer referenced after unbinding, then lets
     * the base class clear its own.
     */
    @Override
    public void unbind() {
        ServiceRequestDetailsActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.mScreenName = null;
        target.kidImage = null;
        target.sr_recyclerview = null;
        target.sr_empty_text = null;
        target.rider_name = null;
        target.service_req_date = null;
        target.mSRLeadSwipeRefresh = null;
        target.mKidLayout = null;
        target.sr_status_layout = null;
        super.unbind();
    }
}
