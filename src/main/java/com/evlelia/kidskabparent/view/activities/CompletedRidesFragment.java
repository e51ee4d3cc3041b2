/*
 * Shows one rider's completed rides in pages of ten. onResume and pull-to-refresh request from
 * start 0. The service manager's reply comes back as a CompletedRidesEvent, which builds a new
 * adapter for the first page or appends to it for later pages. CompletedRidePagination events
 * request the next page until the server marks the last page. A GetCompletedRideEvent stores a
 * ride date and reloads from the first page.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CompletedRidePagination;
import com.evlelia.kidskabparent.view.events.CompletedRidesEvent;
import com.evlelia.kidskabparent.view.events.GetCompletedRideEvent;
import com.evlelia.kidskabparent.view.presenters.KidsRideAdapter;

import de.greenrobot.event.Subscribe;

import java.text.ParseException;

import javax.inject.Inject;

public class CompletedRidesFragment extends BaseFragment {

    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    private KidsRideAdapter kidsRideAdapter;

    @BindView(R.id.empty_text)
    CommonTextLight errorText;

    @BindView(R.id.ridesList)
    RecyclerView ridesListRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paging state copied from the latest successful response. start is also advanced locally on
     * each pagination event.
     */
    private boolean isLastPage = false;
    private int start = 0;
    private String rideDate = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.completed_rides_fragment, container, false);
        ButterKnife.bind(this, view);
        // The service manager is injected here, before onResume first calls getCompletedRides,
        // which depends on it.
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(CompletedRidesFragment.this);
        ridesListRecyclerView.setHasFixedSize(true);
        ridesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCompletedRides(0);
            }
        });
        // A ride date is only kept when the argument is present and non-empty.
        if(getArguments() != null && getArguments().getString("rideDate") != null && !getArguments().getString("rideDate").equals("") ) {
            rideDate = getArguments().getString("rideDate");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getCompletedRides(0);
    }

    /**
     * The parameter shadows the start field. Refreshes pass 0, and pagination passes the advanced
     * field value.
     */
    private void getCompletedRides(int start){
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        evleliaUserRequest.setStart(start);
        evleliaUserRequest.setLength(10);
        EvleliaRidersVO evleliaRidersVO = new EvleliaRidersVO();
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        try {
            // If the time cannot be parsed, the trace is printed and the request is sent without a
            // current time.
            evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.convert24Hours(EvleliaParentDateUtils.getCurrentTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Arguments must be present here. A missing riderId reads as 0, since that is
        // Bundle.getLong's default.
        evleliaRidersVO.setRiderId(getArguments().getLong("riderId"));
        evleliaUserRequest.setRiderVO(evleliaRidersVO);

        evleliaParentServiceManager.getCompletedRides(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(CompletedRidesEvent event) {
        if (event.getResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(event.getResponse().getStatus())) {
                // The server's start value overwrites the local counter. This is how the handler
                // tells a first page from an appended one.
                start = event.getResponse().getStart();
                isLastPage = event.getResponse().isLastPage();
                if (event.getResponse().getRides().size() > 0) {
                    ridesListRecyclerView.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.GONE);
                    if(start == 0) {
                        kidsRideAdapter = new KidsRideAdapter(event.getResponse().getRides(), getActivity(), true, EvleliaConstants.COMPLETED_RIDES.getCode() );
                        ridesListRecyclerView.setAdapter(kidsRideAdapter);
                    }else{
                        // Appending relies on an adapter created by an earlier start-0 response.
                        kidsRideAdapter.addRides(event.getResponse().getRides());
                        kidsRideAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page leaves the list shown as it is. Only an empty first page
                    // switches to the empty-state text.
                    if(start == 0) {
                        ridesListRecyclerView.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("No completed rides available.");
                    }
                }
            } else {
                handleAppAlerts(event.getResponse().getCode(), event.getResponse().getMessage());
            }
        }
        // The refresh spinner stops after every event, including failures and null responses.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onEvent(GetCompletedRideEvent completedRideEvent) {
        rideDate = completedRideEvent.getRideDate();
        getCompletedRides(0);
    }

    @Subscribe
    public void onEvent(CompletedRidePagination startEvent){
        // The counter advances even once the last page is reached. Example: after a response with
        // start 0, the next request asks for start 1.
        start = start+1;
        if(!isLastPage)
            getCompletedRides(start);
    }
}
