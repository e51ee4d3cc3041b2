/*
 * Binds ServiceRequestBaseFragment's views from a given root and connects the ride-count tap to
 * expandAndCollapseRide. Every field except ride_count_layout is looked up as optional, so a
 * layout without one of those ids leaves that field null. ride_count_layout is required because it
 * carries the click handler. The constructor binds the parent first. unbind clears the fields,
 * detaches the listener and then unbinds the parent.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceRequestBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ServiceRequestBaseFragment target;

    private View view7f0902bb;

    /**
     * target is final so that the anonymous click listener below can capture it.
     */
    public ServiceRequestBaseFragment_ViewBinding(final ServiceRequestBaseFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Optional lookups return null for a missing id but still throw if the view has the wrong
        // type.
        target.mKidImage = Utils.findOptionalViewAsType(source, R.id.kid_image, "field 'mKidImage'", CircleImageView.class);
        target.mKidName = Utils.findOptionalViewAsType(source, R.id.kid_name, "field 'mKidName'", CommonTextHeavy.class);
        target.mSDate = Utils.findOptionalViewAsType(source, R.id.sDate, "field 'mSDate'", CommonTextHeavy.class);
        target.mEDate = Utils.findOptionalViewAsType(source, R.id.eDate, "field 'mEDate'", CommonTextHeavy.class);
        target.mFranchise = Utils.findOptionalViewAsType(source, R.id.mFranchise, "field 'mFranchise'", CommonTextMedium.class);
        target.mPTime = Utils.findOptionalViewAsType(source, R.id.pTime, "field 'mPTime'", CommonTextMedium.class);
        target.mDTime = Utils.findOptionalViewAsType(source, R.id.dTime, "field 'mDTime'", CommonTextMedium.class);
        target.mPLocation = Utils.findOptionalViewAsType(source, R.id.pLocation, "field 'mPLocation'", CommonTextMedium.class);
        target.mDLocation = Utils.findOptionalViewAsType(source, R.id.dLocation, "field 'mDLocation'", CommonTextMedium.class);
        target.mRideLayout = Utils.findOptionalViewAsType(source, R.id.ride_data, "field 'mRideLayout'", LinearLayoutCompat.class);
        // Required because the click handler needs this view. The text names the method in the
        // error raised when it is missing.
        view = Utils.findRequiredView(source, R.id.ride_count_layout, "method 'expandAndCollapseRide'");
        // The same view found for the click handler also fills the mRideCountLayout field.
        target.mRideCountLayout = Utils.castView(view, R.id.ride_count_layout, "field 'mRideCountLayout'", LinearLayoutCompat.class);
        // Kept so that unbind can remove the listener from this exact view.
        view7f0902bb = view;
        // The debouncing listener drops repeated taps that arrive before the current one has
        // finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expandAndCollapseRide();
            }
        });
        target.mRideText = Utils.findOptionalViewAsType(source, R.id.ride_data_count, "field 'mRideText'", CommonTextMedium.class);
        target.mRideDownIcon = Utils.findOptionalViewAsType(source, R.id.collapse_ride, "field 'mRideDownIcon'", AppCompatImageView.class);
        target.mRideCount = Utils.findOptionalViewAsType(source, R.id.ride_count, "field 'mRideCount'", CommonTextMedium.class);
        target.mPLocationName = Utils.findOptionalViewAsType(source, R.id.pLocationName, "field 'mPLocationName'", CommonTextHeavy.class);
        target.mDLocationName = Utils.findOptionalViewAsType(source, R.id.dLocationName, "field 'mDLocationName'", CommonTextHeavy.class);
    }

    @Override
    public void unbind() {
        ServiceRequestBaseFragment target = this.target;
        // A second unbind throws, because the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKidImage = null;
        target.mKidName = null;
        target.mSDate = null;
        target.mEDate = null;
        target.mFranchise = null;
        target.mPTime = null;
        target.mDTime = null;
        target.mPLocation = null;
        target.mDLocation = null;
        target.mRideLayout = null;
        target.mRideCountLayout = null;
        target.mRideText = null;
        target.mRideDownIcon = null;
        target.mRideCount = null;
        target.mPLocationName = null;
        target.mDLocationName = null;

        // The listener is removed so the view no longer holds the fragment through the anonymous
        // listener.
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;

        // The parent is unbound last, matching the constructor's order.
        super.unbind();
    }
}
