/*
 * Runs the wizard step that sets the drop-off location of the current ride, the ride at
 * leadRequest.getRidePosition() in the LeadVO. Tapping the map link opens the base fragment's
 * location sheet. The picked location comes back as a UserLocationSelectedEvent and is stored only
 * when the ride's pickup location is set and has a different name; then it is broadcast in a
 * CreateNewLeadRequestEvent. renderFragmentData shows the stored drop address and enables the
 * bottom bar. Visibility changes post ScrollHandlerEvent, and the bar posts
 * TriggerViewPagerPositionEvent for the next page.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;
import com.evlelia.kidskabparent.view.events.UserLocationSelectedEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import javax.inject.Inject;

public class ServiceRequestChooseDropLocationFragment extends LocationBaseFragment {

    @BindView(R.id.open_map)
    CommonTextMedium mOpenLocation;

    @BindView(R.id.selected_address)
    CommonTextMedium mSelectedAddress;

    @BindView(R.id.bottom_layout)
    LinearLayoutCompat bottomLayout;

    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;

    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    /**
     * Pager index of this page; advancing requests position + 1.
     */
    private int position = 0;

    /**
     * Holds the rides list; only the ride at getRidePosition() is read or changed here.
     */
    private LeadRequest leadRequest;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_service_request_choose_drop_location, container, false);
        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        mBottomText.setText(getActivity().getResources().getString(R.string.ride_day));
        // Rendering here and again in onResume means a drop location already stored is shown both
        // on first creation and on each return to the page.
        renderFragmentData();
        return view;
    }

    @Override
    public void onResume() {
        renderFragmentData();
        super.onResume();
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Reading the bundle before super makes leadRequest available as soon as newInstance
        // returns.
        collectArguments(bundle);// extract fragment other required arguments from data bundle
        super.setArguments(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {

            // Swiping is allowed only when the current ride already has location details with a
            // drop location, the same condition that enables the bottom bar.
            if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null
                    && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation() != null) {
                EventBus.getDefault().post(new ScrollHandlerEvent(true));
            } else {
                EventBus.getDefault().post(new ScrollHandlerEvent(false));
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition() {
        // Advances only with a stored drop location, so tapping the bar while it is dimmed still
        // does nothing.
        if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null) {
            if (leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation() != null)
                EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position + 1));
        }
    }

    public static ServiceRequestChooseDropLocationFragment newInstance(int position, LeadRequest newLeadRequest) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("leadRequest", newLeadRequest);
        ServiceRequestChooseDropLocationFragment yourFragment = new ServiceRequestChooseDropLocationFragment();
        yourFragment.setArguments(args);
        return yourFragment;
    }

    @OnClick(R.id.open_map)
    public void chooseLocation() {
        // Opens the base class's location sheet for the current ride; the choice returns through
        // onEvent below.
        addLocationBottomSheetView(leadRequest, false, leadRequest.getRidePosition());
    }

    /**
     * collect arguments data
     */
    private void collectArguments(Bundle arguments) {
        if (arguments != null) {
            position = arguments.getInt("position");
            leadRequest = (LeadRequest) arguments.getSerializable("leadRequest");
        }
    }

    /**
     * Every path except the early return ends with the bar disabled: no rides, no location
     * details, or no drop location.
     */
    private void renderFragmentData() {
        if (leadRequest != null) {
            renderLeadData(leadRequest);
            if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null) {
                if (leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation() != null) {
                    mOpenLocation.setText(getResources().getString(R.string.change_loc_info));
                    mSelectedAddress.setVisibility(View.VISIBLE);
                    mSelectedAddress.setText(Html.fromHtml(EvleliaParentUtils.constructAddressVOToString(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation())));
                    bottomLayout.setEnabled(true);
                    bottomLayout.setAlpha(1.0f);
                    return;
                }
            }
            bottomLayout.setEnabled(false);
            bottomLayout.setAlpha(0.2f);
        }
    }

    /**
     * Accepts a picked location only when the ride has a pickup location whose name differs from
     * it. For example, with a pickup named Home, picking School stores it as the drop location,
     * while picking Home raises an alert and leaves the ride unchanged. With no rides, no details
     * or no pickup, nothing is stored, but the dialogs are still dismissed below.
     */
    @Subscribe
    public void onEvent(UserLocationSelectedEvent userLocationSelectedEvent) {
        if (userLocationSelectedEvent.getEvleliaLocationVO() != null) {
            if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null) {
                if (leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation() != null) {
                    if (!leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation().getLocationName().equals(userLocationSelectedEvent.getEvleliaLocationVO().getLocationName())) {
                        mOpenLocation.setText(getResources().getString(R.string.change_loc_info));
                        mSelectedAddress.setVisibility(View.VISIBLE);
                        mSelectedAddress.setText(Html.fromHtml(EvleliaParentUtils.constructAddressVOToString(userLocationSelectedEvent.getEvleliaLocationVO())));
                        leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropLocation(userLocationSelectedEvent.getEvleliaLocationVO());
                        bottomLayout.setEnabled(true);
                        bottomLayout.setAlpha(1.0f);
                        // Marking the location as new steers the dismissal at the end toward
                        // newLocationDialog when one is open.
                        userLocationSelectedEvent.getEvleliaLocationVO().setNew(true);
                        if (userLocationDialog != null) {
                            userLocationDialog.dismiss();
                        }
                        EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
                    } else {
                        if (userLocationSelectedEvent.getEvleliaLocationVO().getLocationName() != null) {
                            if (userLocationDialog != null) {
                                userLocationDialog.dismiss();
                            }
                            userLocationSelectedEvent.getEvleliaLocationVO().setNew(false);
                            // A clash with the pickup name gets one of two alerts: adding a new
                            // location reports the name as taken and marks it not new, while
                            // picking an existing one asks for different pickup and drop-off
                            // locations and marks it new.
                            if (userLocationSelectedEvent.isAddNewloc()) {
                                EventBus.getDefault().post(new DisplayAppAlertEvent("Location already exists in the name of " + userLocationSelectedEvent.getEvleliaLocationVO().getLocationName(),
                                        null, false, MCRTextConstants.ALERT_FAILURE.getText(), MCRTextConstants.MESSAGE.getText()));
                            } else {
                                userLocationSelectedEvent.getEvleliaLocationVO().setNew(true);
                                EventBus.getDefault().post(new DisplayAppAlertEvent("Please select different locations for pickup and dropoff.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), MCRTextConstants.MESSAGE.getText()));
                            }

                        }
                    }
                }

            }
            // Runs for every non-null location, whether or not it was accepted: a location marked
            // new closes newLocationDialog if present, and otherwise userLocationDialog is closed.
            if (userLocationSelectedEvent.getEvleliaLocationVO().isNew()) {
                if (newLocationDialog != null)
                    newLocationDialog.dismiss();
                else
                    userLocationDialog.dismiss();
            } else {
                userLocationDialog.dismiss();
            }
        }
    }
}
