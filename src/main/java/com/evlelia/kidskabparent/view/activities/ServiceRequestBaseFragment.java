/*
 * Base fragment that shows one ride of a LeadRequest. It displays the rider's photo and name, the
 * start and end dates, the pickup and drop locations and times of the ride at ridePosition, and
 * the franchise name. Subclasses call renderLeadData after their views are bound. Tapping the
 * ride-count row switches between the full ride details and a one-line "Ride #n" label. The chosen
 * state is stored in the "RIDE_EXPANDED" preference, so the next renderLeadData restores it.
 */
package com.evlelia.kidskabparent.view.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceRequestBaseFragment extends BaseFragment {


    @BindView(R.id.kid_image)
    CircleImageView mKidImage;
    @BindView(R.id.kid_name)
    CommonTextHeavy mKidName;
    @BindView(R.id.sDate)
    CommonTextHeavy mSDate;
    @BindView(R.id.eDate)
    CommonTextHeavy mEDate;
    @BindView(R.id.mFranchise)
    CommonTextMedium mFranchise;
    @BindView(R.id.pTime)
    CommonTextMedium mPTime;
    @BindView(R.id.dTime)
    CommonTextMedium mDTime;
    @BindView(R.id.pLocation)
    CommonTextMedium mPLocation;
    @BindView(R.id.dLocation)
    CommonTextMedium mDLocation;
    @BindView(R.id.ride_data)
    LinearLayoutCompat mRideLayout;
    @BindView(R.id.ride_count_layout)
    LinearLayoutCompat mRideCountLayout;
    @BindView(R.id.ride_data_count)
    CommonTextMedium mRideText;
    @BindView(R.id.collapse_ride)
    AppCompatImageView mRideDownIcon;
    @BindView(R.id.ride_count)
    CommonTextMedium mRideCount;

    @BindView(R.id.pLocationName)
    CommonTextHeavy mPLocationName;
    @BindView(R.id.dLocationName)
    CommonTextHeavy mDLocationName;

    /**
     * After each toggle, this is true when mRideLayout is shown and false when it is gone.
     * renderLeadData overwrites it from preferences before toggling.
     */
    private boolean isCollapsed = true;

    @OnClick(R.id.ride_count_layout)
    public void expandAndCollapseRide(){
        handleRideCollapse();
        // Stored after the toggle, so it records the new state. Example: the details are shown
        // (flag true), a tap hides them and sets the flag false, so true is saved.
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("RIDE_EXPANDED",!isCollapsed);
    }


    private void handleRideCollapse(){
        // Flips the flag and the views together. true hides the details and shows the "Ride #n"
        // label with the down arrow; false does the reverse with the up arrow.
        if(isCollapsed){
            isCollapsed = false;
            mRideLayout.setVisibility(View.GONE);
            mRideText.setVisibility(View.VISIBLE);
            mRideDownIcon.setImageResource(R.mipmap.ic_arrow_drop_down);
        }
        else{
            isCollapsed = true;
            mRideLayout.setVisibility(View.VISIBLE);
            mRideText.setVisibility(View.INVISIBLE);
            mRideDownIcon.setImageResource(R.mipmap.ic_uparrow);
        }
    }





    protected void renderLeadData(LeadRequest leadRequest) {
        mRideCountLayout.setVisibility(View.VISIBLE);
        // ridePosition is zero-based and shown one-based, so position 0 displays "Ride #1" and
        // "#1".
        mRideText.setText("Ride #"+(leadRequest.getRidePosition()+1));
        mRideCount.setText("#" +(leadRequest.getRidePosition()+1));
        // The saved value is loaded and then flipped by handleRideCollapse, which restores the
        // stored view. Example: saved true becomes false after the toggle, so the details stay
        // hidden as they were when saved.
        isCollapsed = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getBoolean("RIDE_EXPANDED");
        handleRideCollapse();
        // Without a rider object the photo and name are not touched and keep their earlier
        // content.
        if (leadRequest.getRidersVO() != null) {

            if (leadRequest.getRidersVO().getUrl() != null) {
                // Picasso shows the progress animation while loading, then crops and fits the
                // image to the view's bounds.
                Picasso.get().load(leadRequest.getRidersVO().getUrl())
                        .placeholder(R.drawable.progress_animation)
                        .centerCrop()
                        .fit()
                        .into(mKidImage);
            } else {
                mKidImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.placeholder));
            }
            EvleliaParentUtils.setLayoutAlphaBasedOnStatus(leadRequest.getRidersVO().getStatus(), mKidImage, 0.2F);

            mKidName.setText(leadRequest.getRidersVO().getFirstName() + " " + leadRequest.getRidersVO().getLastName());
        }

        if(leadRequest.getLeadVO()!=null) {
            // Both dates must be present. Otherwise neither view is updated.
            if (leadRequest.getLeadVO().getStartDate() != null && leadRequest.getLeadVO().getEndDate() != null) {
                mSDate.setText(leadRequest.getLeadVO().getStartDate());
                mEDate.setText(leadRequest.getLeadVO().getEndDate());
            }

            // getRides() must not be null, and ridePosition must be a valid index into it, or
            // get() throws.
            if (leadRequest.getLeadVO().getRides().size() > 0) {
                EvleliaRidesVO rides = leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition());
                if (rides.getRideLocationDetails() != null) {
                    // A present pickup shows its name and formatted address. A missing one hides
                    // the address line and puts the pick_loc text in the name view.
                    if (rides.getRideLocationDetails().getPickupLocation() != null) {
                        mPLocationName.setText(rides.getRideLocationDetails().getPickupLocation().getLocationName());
                        mPLocation.setVisibility(View.VISIBLE);
                        mPLocation.setText(EvleliaParentUtils.constructAddressVO(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation(), false, false));
                    } else {
                        mPLocation.setVisibility(View.GONE);
                        mPLocation.setText(getActivity().getResources().getString(R.string.pick_loc));
                        mPLocationName.setText(getResources().getString(R.string.pick_loc));
                    }

                    if (rides.getRideLocationDetails().getPickupTime() != null) {
                        mPTime.setText(rides.getRideLocationDetails().getPickupTime());
                        leadRequest.setPickTimeSet(true);
                    } else if (leadRequest.isPickTimeSet()) {
                        mPTime.setText(rides.getRideLocationDetails().getPickupTime());
                    } else {
                        mPTime.setText("---");
                    }

                    if (rides.getRideLocationDetails().getDropTime() != null) {
                        mDTime.setText(rides.getRideLocationDetails().getDropTime());
                        leadRequest.setDropTimeSet(true);
                    } else if (leadRequest.isDropTimeSet()) {
                        mDTime.setText(rides.getRideLocationDetails().getDropTime());
                    } else {
                        mDTime.setText("---");
                    }

                    // Mirrors the pickup handling, using the drop_loc text when no drop location
                    // exists.
                    if(rides.getRideLocationDetails().getDropLocation()!=null) {
                        mDLocationName.setText(rides.getRideLocationDetails().getDropLocation().getLocationName());
                        mDLocation.setVisibility(View.VISIBLE);
                        mDLocation.setText(EvleliaParentUtils.constructAddressVO(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation(), false, false));
                    }
                    else{
                        mDLocation.setText(getActivity().getResources().getString(R.string.drop_loc));
                        mDLocation.setVisibility(View.GONE);
                        mDLocationName.setText(getResources().getString(R.string.drop_loc));
                    }

                }

            }
        }

        // The franchise name is written only for a positive id. Otherwise the view keeps its
        // earlier text.
        if (leadRequest.getFranchiseId() > 0) {
            mFranchise.setText(leadRequest.getFranchiseName());
        }
    }


}
