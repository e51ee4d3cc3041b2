/*
 * Lets the parent set the pickup location for the current ride of a service request, as one page
 * of the same pager flow. It works on the ride at leadRequest.getRidePosition() within the lead's
 * rides list. Tapping open_map opens the inherited location bottom sheet, and the chosen place
 * returns as a UserLocationSelectedEvent. A place whose name differs from the ride's drop location
 * (or any place when no drop is set) becomes the pickup, is stored on the ride and is broadcast
 * with CreateNewLeadRequestEvent. The bottom bar is enabled only while the ride has a pickup, and
 * tapping it moves the pager to position+1.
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
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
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

/**
 * Handling pickup location selections
 */
public class ServiceRequestChoosePickupLocationFragment extends LocationBaseFragment {
    /**
     * Index of this page in the pager; the bottom bar targets position+1.
     */
    private int position= 0;
    /**
     * Shared request deserialized from the arguments; pickup choices are written into its current
     * ride.
     */
    private LeadRequest leadRequest;
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.bottom_layout) LinearLayoutCompat bottomLayout;
    @BindView(R.id.open_map) CommonTextMedium mOpenLocation;
    @BindView(R.id.selected_address) CommonTextMedium mSelectedAddress;
    @BindView(R.id.bottom_txt) CommonTextMedium mBottomText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_request_choose_pickup_location, container, false);
        ButterKnife.bind(this, rootView);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        mBottomText.setText(getActivity().getResources().getString(R.string.drop_time));
        // Renders as soon as the views are bound, so an existing pickup is shown on first display.
        renderFragmentData();
        return rootView;
    }

    /**
     * Setting up fragment data on fragment resume
     */
    @Override
    public void onResume() {
        // Re-renders on every resume so changes made elsewhere to the shared lead show up here.
        renderFragmentData();
        super.onResume();
    }

    /**
     * Setting up bundle arguments to access them in fragment
     * @param args
     */
    @Override
    public void setArguments(Bundle args) {
        // Arguments are captured before super, so newInstance fills the fields immediately.
        collectArguments(args);
        super.setArguments(args);
    }

    /**
     * Enables or disables pager scrolling depending on whether a pickup location is set
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Scrolling is allowed only when rides exist and the current ride already has a pickup
            // location.
            if(leadRequest.getLeadVO().getRides().size()>0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails()!=null && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation()!=null){
                EventBus.getDefault().post(new ScrollHandlerEvent(true));
            }else{
                EventBus.getDefault().post(new ScrollHandlerEvent(false));
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Trigger view pager to change child position to open ride details
     */
    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition(){
        // Uses the same pickup check as the visibility hint, so the bar advances only when a
        // pickup is set.
        if(leadRequest.getLeadVO().getRides().size()>0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails()!=null && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation()!=null){
            EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position+1));
        }
    }

    /**
     * Opening map view to choose a location
     */
    @OnClick(R.id.open_map)
    public void chooseLocation(){
        // Passes the lead and the current ride index so the bottom sheet works on the same ride.
        addLocationBottomSheetView(leadRequest, true, leadRequest.getRidePosition());
    }

    /**
     * Handling location selection and validations
     * @param userLocationSelectedEvent
     */
    @Subscribe
    public void onEvent(UserLocationSelectedEvent userLocationSelectedEvent){
        EvleliaLocationVO evleliaLocationVO= userLocationSelectedEvent.getEvleliaLocationVO();
        // A null location is ignored and no dialog is closed.
        if(evleliaLocationVO!=null){
            // Locations are compared only when rides exist and the current ride has location
            // details; otherwise nothing is applied, but the dialogs below are still closed.
            if(leadRequest.getLeadVO().getRides().size()>0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails()!=null){
                if(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation()!=null){
                    // Pickup and drop count as the same place when their names are equal; e.g. a
                    // pickup named "Home" is rejected when the drop is also "Home".
                    if(!leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation().getLocationName().equals(evleliaLocationVO.getLocationName())){
                        // An accepted place is marked new, so the dialog closing below takes the
                        // new-location branch.
                        evleliaLocationVO.setNew(true);
                        if(userLocationDialog!=null)
                            userLocationDialog.dismiss();
                        applySelectedLocation(evleliaLocationVO);
                    }else{
                        // With a matching name, the user dialog is closed only if the chosen place
                        // has a name.
                        if(evleliaLocationVO.getLocationName()!=null && userLocationDialog!=null)
                            userLocationDialog.dismiss();
                        evleliaLocationVO.setNew(false);
                        // When adding a new place, the alert says the name already exists and
                        // isNew stays false; otherwise the alert asks for different pickup and
                        // drop places, and isNew is set to true.
                        if(userLocationSelectedEvent.isAddNewloc())
                            EventBus.getDefault().post(new DisplayAppAlertEvent("Location already exists in the name of "+evleliaLocationVO.getLocationName(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), MCRTextConstants.MESSAGE.getText()));
                        else{
                            evleliaLocationVO.setNew(true);
                            EventBus.getDefault().post(new DisplayAppAlertEvent("Please select different locations for pickup and dropoff.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), MCRTextConstants.MESSAGE.getText()));
                        }
                    }
                }else{
                    // With no drop location set, the place is taken without comparison and its
                    // isNew flag is left as it was.
                    applySelectedLocation(evleliaLocationVO);
                }
            }
            // isNew chooses which dialog to close: the new-location dialog if it exists, otherwise
            // the user-location dialog.
            if(evleliaLocationVO.isNew()){
                if(newLocationDialog!=null){
                    newLocationDialog.dismiss();
                }else{
                    userLocationDialog.dismiss();
                }
            }else{
                userLocationDialog.dismiss();
            }
        }

    }

    /**
     * Updating selected pickup location to LeadVO
     * @param evleliaLocationVO
     */
    private void applySelectedLocation(EvleliaLocationVO evleliaLocationVO) {
        // Hides the keyboard, switches the map link to its change text and shows the formatted
        // address as HTML.
        hideKeyboard(mSelectedAddress);
        mOpenLocation.setText(getResources().getString(R.string.change_loc_info));
        mSelectedAddress.setVisibility(View.VISIBLE);
        mSelectedAddress.setText(Html.fromHtml(EvleliaParentUtils.constructAddressVOToString(evleliaLocationVO)));
        // Expects the ride's location details to exist; both callers run only after onEvent has
        // checked them.
        leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setPickupLocation(evleliaLocationVO);
        bottomLayout.setEnabled(true);
        bottomLayout.setAlpha(1f);
        // Broadcasts the updated lead so other pages see the new pickup.
        EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
    }

    /**
     * New ServiceRequestChoosePickupLocationFragment instance to handle arguments
     * @param position
     * @param leadRequest
     * @return
     */
    public static ServiceRequestChoosePickupLocationFragment newInstance(int position, LeadRequest leadRequest) {
        // The keys "position" and "leadRequest" must match those read in collectArguments.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("leadRequest", leadRequest);
        ServiceRequestChoosePickupLocationFragment fragment = new ServiceRequestChoosePickupLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collecting bundle arguments
     * @param args
     */
    private void collectArguments(Bundle args) {
        // Null arguments leave position at 0 and leadRequest unchanged.
        if (args != null) {
            this.position= args.getInt("position");
            this.leadRequest= (LeadRequest) args.getSerializable("leadRequest");
        }
    }

    /**
     * Rendering lead data to view
     */
    private void renderFragmentData() {
        if(leadRequest!=null){
            // The inherited renderLeadData receives the whole lead before this page fills in its
            // own views.
            renderLeadData(leadRequest);
            if(leadRequest.getLeadVO()!=null && leadRequest.getLeadVO().getRides().size()>0){
                // An existing pickup is shown and enables the bar; without one, the bar is
                // disabled and faded to 0.2 alpha. With no rides, the bar is left as it is.
                if(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails()!=null && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation()!=null){
                    mOpenLocation.setText(getResources().getString(R.string.change_loc_info));
                    mSelectedAddress.setVisibility(View.VISIBLE);
                    mSelectedAddress.setText(Html.fromHtml(EvleliaParentUtils.constructAddressVOToString(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation())));
                    bottomLayout.setEnabled(true);
                    bottomLayout.setAlpha(1f);
                }else{
                    bottomLayout.setEnabled(false);
                    bottomLayout.setAlpha(0.2f);
                }
            }
        }


    }

}
