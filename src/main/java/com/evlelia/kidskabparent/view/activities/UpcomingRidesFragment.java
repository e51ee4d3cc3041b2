/*
 * Shows one rider's upcoming rides in a paged, pull-to-refresh list. Each request asks the service
 * manager for ten rides from a given offset. It can be limited to one date taken from the
 * arguments or from a GetUpcomingRidesEvent. Results arrive as an UpcomingRidesEvent that replaces
 * the adapter at offset 0 and appends to it otherwise. The offset and last-page flag stored from
 * each response drive PaginationEvent handling, while resuming, refreshing and a new date all
 * restart from offset 0.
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
import com.evlelia.kidskabparent.view.events.GetUpcomingRidesEvent;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.evlelia.kidskabparent.view.events.UpcomingRidesEvent;
import com.evlelia.kidskabparent.view.presenters.KidsRideAdapter;

import de.greenrobot.event.Subscribe;

import java.text.ParseException;

import javax.inject.Inject;

public class UpcomingRidesFragment extends BaseFragment {

  @Inject EvleliaParentServiceManager evleliaParentServiceManager;

  @BindView(R.id.ridesList) RecyclerView ridesListRecyclerView;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.empty_text) CommonTextLight errorText;

  /**
   * Both are set from the latest successful response; start holds the offset that response
   * reports.
   */
  private boolean isLastPage = false;
  private int start = 0;
  private KidsRideAdapter kidsRideAdapter;
  /**
   * An empty string counts as no date filter, both here and in getUpcomingRides.
   */
  private String rideDate = null;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.upcoming_rides_fragment, container, false);
    ButterKnife.bind(this, view);
    // Injection has to happen before any request, since getUpcomingRides calls
    // evleliaParentServiceManager.
    EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);

    ridesListRecyclerView.setHasFixedSize(true);
    ridesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getUpcomingRides(0);
      }
    });

    // A missing or empty rideDate argument leaves the field null, so requests are not limited to
    // one date.
    if (getArguments() != null && getArguments().getString("rideDate") != null
        && !getArguments().getString("rideDate").equals("")) {
      rideDate = getArguments().getString("rideDate");
    }

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads from the first page each time the fragment resumes.
    getUpcomingRides(0);
  }

  private void getUpcomingRides(int start) {

    EvleliaUserRequest request = new EvleliaUserRequest();
    if (rideDate != null && !rideDate.equals("")) {
      request.setRideStartDate(rideDate);
      request.setRideEndDate(rideDate);
    }
    request.setStart(start);
    // Asks for ten rides per request.
    request.setLength(10);
    EvleliaRidersVO riderVO = new EvleliaRidersVO();

    request.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
    // If the time cannot be parsed, the request is still sent with no current time set.
    try {
      request.setCurrentTime(
          EvleliaParentDateUtils.convert24Hours(EvleliaParentDateUtils.getCurrentTime()));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Bundle.getLong returns 0 when the riderId key is absent.
    riderVO.setRiderId(getArguments().getLong("riderId"));
    request.setRiderVO(riderVO);
    // Nothing is returned here; the list changes only when an UpcomingRidesEvent is handled.
    evleliaParentServiceManager.getUpcomingRideByRider(request);
  }

  @Subscribe public void onEvent(UpcomingRidesEvent event) {
    if (event.getResponse() != null) {
      if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(event.getResponse().getStatus())) {
        this.start = event.getResponse().getStart();
        isLastPage = event.getResponse().isLastPage();
        // A non-empty page at offset 0 replaces the adapter, and a later page is appended to the
        // existing one. An empty page past offset 0 leaves the current list unchanged.
        if (event.getResponse().getRides().size() > 0) {
          ridesListRecyclerView.setVisibility(View.VISIBLE);
          errorText.setVisibility(View.GONE);
          if (this.start == 0) {
            kidsRideAdapter =
                new KidsRideAdapter(event.getResponse().getRides(), getActivity(), false,
                    EvleliaConstants.UPCOMING_RIDES.getCode());
            ridesListRecyclerView.setAdapter(kidsRideAdapter);
          } else {
            kidsRideAdapter.addRides(event.getResponse().getRides());
            kidsRideAdapter.notifyDataSetChanged();
          }
        } else if (this.start == 0) {
          ridesListRecyclerView.setVisibility(View.GONE);
          errorText.setVisibility(View.VISIBLE);
          errorText.setText("No upcoming rides available.");
        }
      } else {
        // For a non-success status the base class alert handling runs and the list is left as it
        // is.
        handleAppAlerts(event.getResponse().getCode(), event.getResponse().getMessage());
      }
    }
    // Runs for every event, including one with a null response, so the refresh indicator is
    // cleared in each case.
    swipeRefreshLayout.setRefreshing(false);
  }

  @Subscribe public void onEvent(GetUpcomingRidesEvent event) {
    rideDate = event.getRideDate();
    getUpcomingRides(0);
  }

  @Subscribe public void onEvent(PaginationEvent event) {
    // start is incremented and the new value is requested. After a response reporting start 0, the
    // next request asks for offset 1. The increment happens even when isLastPage stops the
    // request.
    int total = ++start;
    if (!isLastPage) {
      getUpcomingRides(total);
    }
  }
}
