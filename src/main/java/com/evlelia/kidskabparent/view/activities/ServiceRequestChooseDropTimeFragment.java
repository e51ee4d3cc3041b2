/*
 * Shows one page of a service-request flow in which the parent picks a drop time for the current
 * ride of a LeadRequest. newInstance stores the page position and the request in the arguments,
 * and the overridden setArguments reads them back into fields at once. Views are bound and filled
 * in onCreateView and filled again in onResume. When the page becomes visible, a missing drop time
 * gets a default that is announced over EventBus, and tapping the bottom bar posts the next page
 * index.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.request.LeadRequest;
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

public class ServiceRequestChooseDropTimeFragment extends ServiceRequestBaseFragment {
    //UI Elements

    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;

    @BindView(R.id.bottom_layout)
    LinearLayoutCompat bottomLayout;

    @BindView(R.id.drop_time)
    MaterialEditText mDropTime;


    //Variables
    private LeadRequest leadRequest;
    /**
     * Stays 0 when no arguments were given; Bundle.getInt also returns 0 for a missing key.
     */
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_service_request_choose_drop_time, container, false);
        // Binding has to come before the injection and before the setText and rendering below,
        // which use the bound views.
        ButterKnife.bind(this, mRoot);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        mBottomText.setText(getActivity().getResources().getString(R.string.drop_location));
        bottomLayout.setEnabled(true);
        renderFragmentData();
        return mRoot;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs before super and touches only leadRequest, not views, so a missing drop time is
        // filled as the page comes into view even if its view is not yet built.
        if(isVisibleToUser)
            updateDropTime();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        renderFragmentData();
        super.onResume();
    }

    @Subscribe
    public void onEvent(UpdateLeadRideEvent updateRideEvent) {
    }

    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition(){
        // Posts the next page index: position 2 posts 3. This fragment does not check that such a
        // page exists.
        EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position+1));
    }

    @OnClick(R.id.drop_time)
    public void setDropTime(){
        // Hands the edit field and leadRequest to the shared time picker.
        EvleliaParentUtils.showTimePicker(getActivity(),mDropTime, leadRequest, false);
    }

    @Override
    public void setArguments(Bundle args) {
        // Reading the bundle before super fills the fields as soon as newInstance calls
        // setArguments, before any view is created.
        collectArguments(args);
        super.setArguments(args);
    }


    public static ServiceRequestChooseDropTimeFragment newInstance(int position, LeadRequest leadRequest){
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("leadRequest", leadRequest);
        ServiceRequestChooseDropTimeFragment dropTimeFragment = new ServiceRequestChooseDropTimeFragment();
        dropTimeFragment.setArguments(bundle);
        return dropTimeFragment;
    }

    //Initial fragment method
    private void collectArguments(Bundle args) {
        // A null bundle leaves position at 0 and leadRequest null, and renderFragmentData then
        // does nothing.
        if(args != null) {
            position = args.getInt("position");
            leadRequest = (LeadRequest)args.getSerializable("leadRequest");
        }
    }
    private void renderFragmentData() {
        if(leadRequest != null) {
            renderLeadData(leadRequest);
            if(leadRequest.getLeadVO().getRides().size()>0){
                // The ride is picked by leadRequest.getRidePosition(). Each null check keeps a
                // missing location detail or drop time away from setText, so an unset time leaves
                // the field's current text as it is.
                if(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails()!=null) {
                    if (leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropTime()!=null){
                        mDropTime.setText(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropTime());
                    }
                }
            }
        }
    }

    private void updateDropTime() {
        // Requires non-null leadRequest; a ride without location details is skipped. Only a missing drop time is
        // filled, with "7:15 AM", so a time already set is kept.
        if(leadRequest.getLeadVO().getRides().size()>0&&leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails()!=null&&leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropTime()==null) {
            leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropTime("7:15 AM");
            // The updated request is posted first and the ScrollHandlerEvent(true) after it, so
            // subscribers to the request event already see the default time.
            EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
            EventBus.getDefault().post(new ScrollHandlerEvent(true));
        }
    }


}
