/*
 * Shows one rider's cancelled rides as a paged list, with pull-to-refresh and an empty-state
 * message. Each load builds a request for ten rides from an offset, optionally narrowed to one
 * ride date, and passes it to the service manager. The results come back later as a
 * CancelRidesEvent. The offset and last-page flag from each response are kept in fields, and a
 * CancellledRidePagination event reads them to ask for the next page. A GetCancelledRideEvent
 * replaces the date filter and reloads from offset zero.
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
import com.evlelia.kidskabparent.view.events.CancelRidesEvent;
import com.evlelia.kidskabparent.view.events.CancellledRidePagination;
import com.evlelia.kidskabparent.view.events.GetCancelledRideEvent;
import com.evlelia.kidskabparent.view.presenters.KidsRideAdapter;

import de.greenrobot.event.Subscribe;

import java.text.ParseException;

import javax.inject.Inject;

public class CancelledRidesFragment extends BaseFragment {

    @BindView(R.id.ridesList)
    RecyclerView ridesListRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_text)
    CommonTextLight errorText;

    /**
     * Copied from each successful response; while it is true, pagination events send no request.
     */
    private boolean isLastPage = false;

    /**
     * Offset last reported by the server; zero makes the response handler rebuild the adapter
     * instead of appending to it.
     */
    private int start = 0;

    private KidsRideAdapter kidsRideAdapter;

    /**
     * Optional date filter, where null or empty means no date range is sent; it is set from the
     * "rideDate" argument or from a GetCancelledRideEvent.
     */
    private String rideDate = null;

    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cancelled_rides, container, false);

        ButterKnife.bind(this, rootView);

        // The service manager is only assigned here, and onResume, which runs after onCreateView,
        // depends on it already being set.
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);


        ridesListRecyclerView.setHasFixedSize(true);

        ridesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at offset zero, so the response replaces the adapter
                // rather than appending to it.
                getCancelledRides(0);
            }
        });

        // An empty string counts as a missing argument, which leaves rideDate null.
        if (getArguments() != null && getArguments().getString("rideDate") != null && !getArguments().getString("rideDate").equals("")) {
            rideDate = getArguments().getString("rideDate");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment returns to the foreground.
        getCancelledRides(0);
    }

    private void getCancelledRides(int start) {

        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();

        // The same date is sent as both start and end, so the range covers only that one date.
        if (rideDate != null && !rideDate.equals("")) {
            evleliaUserRequest.setRideStartDate(rideDate);
            evleliaUserRequest.setRideEndDate(rideDate);
        }

        evleliaUserRequest.setStart(start);
        evleliaUserRequest.setLength(10);

        EvleliaRidersVO riderDetails = new EvleliaRidersVO();
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        try {
            // If parsing fails, the stack trace is printed and the request is still sent, without
            // a current time set.
            evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.convert24Hours(EvleliaParentDateUtils.getCurrentTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Bundle.getLong gives 0 when the "riderId" key is absent.
        riderDetails.setRiderId(getArguments().getLong("riderId"));

        evleliaUserRequest.setRiderVO(riderDetails);
        // Nothing is read back from this call; the list changes only when a CancelRidesEvent
        // reaches onEvent.
        evleliaParentServiceManager.getCancelRidesByRider(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(CancelRidesEvent cancelRidesEvent) {
        // A null response skips every list update, but the refresh indicator below is still
        // stopped.
        if (cancelRidesEvent.getEvleliaUserResponse() != null) {

            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(cancelRidesEvent.getEvleliaUserResponse().getStatus())) {

                start = cancelRidesEvent.getEvleliaUserResponse().getStart();

                isLastPage = cancelRidesEvent.getEvleliaUserResponse().isLastPage();

                if (cancelRidesEvent.getEvleliaUserResponse().getRides().size() > 0) {

                    ridesListRecyclerView.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.GONE);

                    // A response with start 0 builds a new KidsRideAdapter. A later response, for
                    // example with start 1, appends its rides to the existing adapter.
                    if (start == 0) {

                        kidsRideAdapter = new KidsRideAdapter(cancelRidesEvent.getEvleliaUserResponse().getRides(), getActivity(), true, EvleliaConstants.CANCELLED_RIDES.getCode(), cancelRidesEvent.getEvleliaUserResponse().getRideGraceTime(), cancelRidesEvent.getEvleliaUserResponse().isParentTracking());

                        ridesListRecyclerView.setAdapter(kidsRideAdapter);

                    } else {

                        kidsRideAdapter.addRides(cancelRidesEvent.getEvleliaUserResponse().getRides());

                        kidsRideAdapter.notifyDataSetChanged();
                    }

                } else if (start == 0) {

                    // An empty first page replaces the list with the message, while an empty later
                    // page leaves the rows already shown as they are.
                    ridesListRecyclerView.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("No cancelled rides available.");
                }

            } else handleAppAlerts(cancelRidesEvent.getEvleliaUserResponse().getCode(), cancelRidesEvent.getEvleliaUserResponse().getMessage());

        }
        // Runs for success, failure and null responses alike, so the refresh spinner is always
        // stopped once a response event arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onEvent(GetCancelledRideEvent getCancelledRideEvent) {
        // Takes the new date even when it is null or empty, which the request builder treats as no
        // filter.
        rideDate = getCancelledRideEvent.getRideDate();
        getCancelledRides(0);
    }

    @Subscribe
    public void onEvent(CancellledRidePagination cancellledRidePagination) {
        // Adds one to the offset from the last response, so a response with start 2 leads to a
        // request for start 3; after the last page the offset still grows but nothing is sent.
        start  = ++start;
        if (!isLastPage) getCancelledRides(start);
    }

}
