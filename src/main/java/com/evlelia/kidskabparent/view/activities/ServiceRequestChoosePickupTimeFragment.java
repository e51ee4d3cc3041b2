/*
 * A ViewPager page where the parent sets the pickup time for the currently selected ride of a lead
 * request. newInstance stores the page position and the LeadRequest in the arguments, and the
 * overridden setArguments copies them into fields right away. When the page becomes visible,
 * updatePickTime either fills in default times or creates a first ride, and announces the change
 * over EventBus. renderFragmentData shows the stored pickup time on creation and on every resume.
 * Tapping the time field opens a time picker, and tapping the bottom bar asks the pager to move to
 * the next page.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRideLocationDetailsVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;
import com.evlelia.kidskabparent.view.events.UpdateLeadRideEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

@SuppressWarnings("WeakerAccess")
public class ServiceRequestChoosePickupTimeFragment extends ServiceRequestBaseFragment {

    /**
     * Index of this page in the pager; the bottom bar requests position + 1, so page 2 asks for
     * page 3.
     */
    private int position = 0;

    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;

    @BindView(R.id.pick_time)
    MaterialEditText mPickTime;

    private LeadRequest leadRequest;

    /*========================================== Fragment Life Cycle ===========================================*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_service_request_choose_pickup_time, container, false);
        // Views must be bound before renderFragmentData writes to mPickTime below.
        ButterKnife.bind(this, rootView);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        mBottomText.setText(getActivity().getResources().getString(R.string.pickup_location));
        renderFragmentData();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        renderFragmentData();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Defaults are applied only when the page turns visible. updatePickTime touches the lead
        // request and not the views, so it does not depend on onCreateView having run.
        if (isVisibleToUser) {
            updatePickTime();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /*========================================== UI Event handlers ===========================================*/

    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition() {

        EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position + 1));
    }

    @OnClick(R.id.pick_time)
    public void setPickUpTime() {
        EvleliaParentUtils.showTimePicker(getActivity(), mPickTime, leadRequest, true);
    }
    /*========================================== Fragment Args Handling ===========================================*/

    public static ServiceRequestChoosePickupTimeFragment newInstance(int selectedPosition,
                                                                     LeadRequest leadRequest) {
        Bundle args = new Bundle();
        args.putInt("position", selectedPosition);
        args.putSerializable("leadRequest", leadRequest);
        ServiceRequestChoosePickupTimeFragment pagerFragment = new ServiceRequestChoosePickupTimeFragment();
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    @Override
    public void setArguments(Bundle args) {
        // Arguments are read before the base class keeps them, so position and leadRequest are set
        // as soon as newInstance returns, before any lifecycle callback.
        collectArguments(args);
        super.setArguments(args);
    }

    private void collectArguments(Bundle args) {
        // A null Bundle leaves position at 0 and leadRequest null, and renderFragmentData then
        // does nothing.
        if (args != null){
            position = args.getInt("position");
            leadRequest = (LeadRequest) args.getSerializable("leadRequest");
        }
    }

    /*========================================= Data Updation ============================================*/

    public void renderFragmentData() {
        // Fills the shared lead fields through renderLeadData first, then copies the selected
        // ride's pickup time into the field. With no rides, or no pickup time, the field keeps its
        // current text.
        if (leadRequest != null) {
            renderLeadData(leadRequest);

            // getRidePosition must be a valid index into rides. Only emptiness and missing location
            // details are checked here, and the field is set only when a pickup time exists.
            if (leadRequest.getLeadVO().getRides().size() > 0
                    && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null
                    && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupTime() !=
                    null) {
                mPickTime.setText(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupTime());
            }

        }
    }

    /**
     * Handles two cases. With no rides, a first ride is built with a default pickup of 7:00 AM and
     * a drop of 7:15 AM. If the selected ride has location details but no pickup time, the same
     * defaults are filled in. Either way, CreateNewLeadRequestEvent publishes the changed request.
     * A ride that already has a pickup time, or that lacks location details, is left alone.
     */
    private void updatePickTime() {
        if (leadRequest.getLeadVO().getRides().size() == 0) {
            EvleliaRidesVO ridesVO = new EvleliaRidesVO();
            EvleliaRideLocationDetailsVO rideLocDetails = new EvleliaRideLocationDetailsVO();
            rideLocDetails.setPickupTime("7:00 AM");
            rideLocDetails.setDropTime("7:15 AM");
            ridesVO.setRideLocationDetails(rideLocDetails);
            // updateRideCount runs before getRideIdCount is read, so the new ride's id is
            // generated from whatever count that update leaves.
            leadRequest.getLeadVO().updateRideCount();
            ridesVO.generateRideId(leadRequest.getLeadVO().getRideIdCount());
            leadRequest.getLeadVO().getRides().add(ridesVO);
            EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
            // Only the branch that creates a new ride posts ScrollHandlerEvent(true).
            EventBus.getDefault().post(new ScrollHandlerEvent(true));
        }else if(leadRequest.getLeadVO().getRides().size() > 0
                && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null
                && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupTime() == null){
            leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setPickupTime("7:00 AM");
            leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropTime("7:15 AM");
            EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
        }
    }

    @Subscribe
    public void onEvent(UpdateLeadRideEvent selectedLead) {

    }
}
