/*
 * Shows one rider's absent (cancelled) rides as a paged list, optionally limited to a single date.
 * Each load goes out through the injected service manager's getCancelledRidesByRider, and the
 * result comes back later through the AbsentRideEvent subscriber rather than as a return value.
 * onResume, swipe-to-refresh and GetAbsentRideEvent all reload from offset 0, while
 * AbsentRidePagination asks for the next page. The fields start, isLastPage and rideDate carry
 * paging and filter state between a request and its response.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.evlelia.kidskabparent.view.events.AbsentRideEvent;
import com.evlelia.kidskabparent.view.events.AbsentRidePagination;
import com.evlelia.kidskabparent.view.events.GetAbsentRideEvent;
import com.evlelia.kidskabparent.view.presenters.KidsRideAdapter;

import de.greenrobot.event.Subscribe;

import java.text.ParseException;

import javax.inject.Inject;

public class AbsentRidesFragment extends BaseFragment {
    @BindView(R.id.ride_header)
    LinearLayoutCompat mRideHeadLayout;
    @BindView(R.id.ridesList)
    RecyclerView ridesListRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_text)
    CommonTextLight errorText;

    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    private KidsRideAdapter kidsRideAdapter;

    /**
     * Copied from each successful response; while true, pagination events send no further
     * requests.
     */
    private boolean isLastPage = false;
    /**
     * Paging position, overwritten by the start value echoed in each successful response.
     */
    private int start = 0;
    /**
     * Null means no date filter, so the request carries no start or end date.
     */
    private String rideDate = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.completed_rides_fragment, container, false);
        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        ridesListRecyclerView.setHasFixedSize(true);
        ridesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAbsentRides(0);
            }
        });

        // An empty-string argument is treated like a missing one, so rideDate stays null and no
        // date filter is applied.
        if (getArguments() != null && getArguments().getString("rideDate") != null && !getArguments().getString("rideDate").equals("")) {
            rideDate = getArguments().getString("rideDate");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs "empty" when no date filter is set.
        Log.e("rideDate", rideDate == null ? "empty" : rideDate);
        getAbsentRides(0);
    }

    /**
     * Only builds and sends the request; the rides arrive later in onEvent(AbsentRideEvent).
     */
    private void getAbsentRides(int start) {

        EvleliaUserRequest request = new EvleliaUserRequest();
        // The same date is used as both start and end, so the range covers a single day.
        if (rideDate != null && !rideDate.equals("")) {
            request.setRideStartDate(rideDate);
            request.setRideEndDate(rideDate);
        }
        request.setStart(start);
        // Page size is fixed at 10 rides per request.
        request.setLength(10);
        EvleliaRidersVO riderVO = new EvleliaRidersVO();
        request.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        try {
            // If the time cannot be parsed, the stack trace is printed and the request is still
            // sent without a current time.
            request.setCurrentTime(EvleliaParentDateUtils.convert24Hours(EvleliaParentDateUtils.getCurrentTime()));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // The rider id is read from the fragment arguments on every call, not cached in a field.
        riderVO.setRiderId(getArguments().getLong("riderId"));
        request.setRiderVO(riderVO);
        evleliaParentServiceManager.getCancelledRidesByRider(request);
    }

    @Subscribe
    public void onEvent(AbsentRideEvent event) {
        if (event.getResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(event.getResponse().getStatus())) {
                start = event.getResponse().getStart();
                isLastPage = event.getResponse().isLastPage();
                if (event.getResponse().getRides().size() > 0) {
                    ridesListRecyclerView.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.GONE);
                    // A start of 0 means a fresh load, so a new adapter replaces any earlier list;
                    // any other start appends to the existing adapter.
                    if (start == 0) {
                        kidsRideAdapter = new KidsRideAdapter(event.getResponse().getRides(), getActivity(), false, EvleliaConstants.ABSENT_RIDES.getCode(), event.getResponse().getRideGraceTime(), event.getResponse().isParentTracking());
                        ridesListRecyclerView.setAdapter(kidsRideAdapter);
                    } else {
                        kidsRideAdapter.addRides(event.getResponse().getRides());
                        kidsRideAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page shows the message, but an empty later page leaves the
                    // rides already listed on screen.
                    if (start == 0) {
                        ridesListRecyclerView.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("No absent rides available.");
                    }
                }
            } else {
                handleAppAlerts(event.getResponse().getCode(), event.getResponse().getMessage());
            }
        }
        // Stops the refresh spinner after every response, including a failed status or a null
        // response.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Subscribe
    public void onEvent(GetAbsentRideEvent event) {
        // Replaces any date taken from the arguments; a null date from the event removes the
        // filter.
        rideDate = event.getRideDate();
        getAbsentRides(0);
    }

    @Subscribe
    public void onEvent(AbsentRidePagination paginationEvent) {
        // start grows by one on every pagination event, even when isLastPage blocks the request;
        // the next successful response overwrites it again.
        start++;
        if (!isLastPage) {
            getAbsentRides(start);
        }
    }
}
