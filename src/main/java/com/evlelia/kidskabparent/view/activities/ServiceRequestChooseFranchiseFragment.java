/*
 * A step of a paged service-request flow in which the parent picks a franchise for the LeadRequest
 * carried in this fragment's arguments. newInstance puts position and leadRequest in the
 * arguments, and the setArguments override reads them back before any view exists; onResume then
 * shows the stored choice and dims the bottom bar while the franchise id is 0. Tapping the
 * franchise field builds a dialog and asks the service manager for franchises, and the reply comes
 * back on the EventBus. The event handlers either apply a single franchise directly or fill and
 * show the dialog list. updateFranchise writes the choice into leadRequest, clears the current
 * ride's locations and times, and posts CreateNewLeadRequestEvent, after which the bottom bar
 * moves the pager to position + 1.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.request.MyChildRideCompanyRequest;
import com.evlelia.kidskabparent.common.valueobjects.FranchiseVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.FranchiseListEvent;
import com.evlelia.kidskabparent.view.events.FranchiseSelectEvent;
import com.evlelia.kidskabparent.view.events.GetFranchiseListEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;
import com.evlelia.kidskabparent.view.presenters.FranchiseNameAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class ServiceRequestChooseFranchiseFragment extends ServiceRequestBaseFragment {
    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.franchise)
    MaterialEditText mFranchise;
    @BindView(R.id.bottom_layout)
    LinearLayoutCompat bottomLayout;
    private RecyclerView mFranchises;
    private CommonTextLight mEmptyMsg;
    private AppCompatImageView mCloseDialog;
    private Dialog franchiseDialog;
    private FranchiseNameAdapter franchiseNameAdapter;
    /**
     * This step's index in the pager, taken from the arguments; the bottom bar posts position + 1,
     * so step 2 moves the pager to 3.
     */
    private int position = 0;
    /**
     * The request being built, read back from the arguments; a franchise id of 0 means no
     * franchise has been chosen yet.
     */
    private LeadRequest leadRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_request_choose_franchise, container, false);
        ButterKnife.bind(this, view);
        // Sets evleliaParentServiceManager, which getFranchiseList needs before the franchise
        // field is first tapped.
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        mBottomText.setText(getActivity().getResources().getString(R.string.pickup_time));
        return view;
    }

    @Override
    public void onResume() {
        // Re-renders from leadRequest each time the step comes back to the front, so an earlier
        // choice shows in the field and the bottom bar state matches it.
        renderFragmentData();
        super.onResume();
    }

    @Override
    public void setArguments(Bundle args) {
        // Runs before super so position and leadRequest are filled as soon as newInstance sets the
        // arguments, well before onCreateView.
        collectArguments(args);
        super.setArguments(args);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, posts ScrollHandlerEvent with false while the franchise id is still
        // 0 and with true once one is chosen.
        if (isVisibleToUser) {
            if (leadRequest != null) {
                if (leadRequest.getFranchiseId() == 0) {
                    EventBus.getDefault().post(new ScrollHandlerEvent(false));
                } else {
                    EventBus.getDefault().post(new ScrollHandlerEvent(true));
                }
            } else {
                // With no lead request, passes 3 and the null request to the shared validation
                // helper instead.
                EvleliaParentUtils.validateFragmentData(3, leadRequest);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.franchise)
    public void openFranchiseDialog() {
        showFranchiseListDialog();
    }

    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition() {
        // Without a chosen franchise the tap does nothing, which matches the dimmed, disabled look
        // set in renderFragmentData; leadRequest must not be null here.
        if (leadRequest.getFranchiseId() > 0) {
            EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position + 1));
        }
    }

    /**
     * Builds a parent-side request carrying the user id stored under PARENT_USER_ID, and
     * isCompanyId picks the service call; the only caller in this class passes true. The result
     * does not come back from this method but later, as an EventBus event.
     */
    private void getFranchiseList(boolean isCompanyId) {
        MyChildRideCompanyRequest myChildRideCompanyRequest = new MyChildRideCompanyRequest();
        myChildRideCompanyRequest.setParentSide(true);
        myChildRideCompanyRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        if (isCompanyId)
            evleliaParentServiceManager.getFranchiseListByCompanyId(myChildRideCompanyRequest);
        else
            evleliaParentServiceManager.getFranchiseList(myChildRideCompanyRequest);
    }

    /**
     * Picks a franchise only when exactly one comes back, because the size test reduces to size ==
     * 1; for zero or several it does nothing, and a null response is ignored.
     */
    @Subscribe
    public void onEvent(GetFranchiseListEvent getFranchiseListEvent) {
        if (getFranchiseListEvent.getMyChildRideCompanyResponse() != null) {
            if (getFranchiseListEvent.getMyChildRideCompanyResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                if (getFranchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO() != null && getFranchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().size() > 0 && getFranchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().size() == 1) {
                    updateFranchise(getFranchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().get(0));
                }
            } else {
                // On failure, shows the server's message when a code is present and otherwise the
                // SERVER_ERROR code.
                if (getFranchiseListEvent.getMyChildRideCompanyResponse().getCode() != null) {
                    EventBus.getDefault().post(new DisplayAppAlertEvent(getFranchiseListEvent.getMyChildRideCompanyResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                } else {
                    EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }
            }
        }
    }

    /**
     * This handler uses franchiseDialog, mFranchises and mEmptyMsg, so showFranchiseListDialog
     * must already have built them. With one franchise it applies it without showing the dialog;
     * with several it shows a FranchiseNameAdapter list; with none it shows the empty message.
     */
    @Subscribe
    public void onEvent(FranchiseListEvent franchiseListEvent) {
        if (franchiseListEvent.getMyChildRideCompanyResponse() != null) {
            if (franchiseListEvent.getMyChildRideCompanyResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                if (franchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO() != null && franchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().size() > 0) {
                    if (franchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().size() == 1) {
                        updateFranchise(franchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().get(0));
                    } else {
                        mEmptyMsg.setVisibility(View.GONE);
                        mFranchises.setVisibility(View.VISIBLE);
                        franchiseNameAdapter = new FranchiseNameAdapter(franchiseListEvent.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList());
                        mFranchises.setAdapter(franchiseNameAdapter);
                        franchiseDialog.show();
                    }
                } else {
                    mFranchises.setVisibility(View.GONE);
                    mEmptyMsg.setVisibility(View.VISIBLE);
                    franchiseDialog.show();
                }
            } else {
                if (franchiseListEvent.getMyChildRideCompanyResponse().getCode() != null) {
                    EventBus.getDefault().post(new DisplayAppAlertEvent(franchiseListEvent.getMyChildRideCompanyResponse().getMessage(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                } else {
                    EventBus.getDefault().post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(), null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                }
            }
        }
    }

    /**
     * Stores an empty JSON array under SECOUND_RIDE_PICKUP_LOCATION, then enables the bottom bar
     * and copies the franchise name and id into the field and into leadRequest.
     */
    private void updateFranchise(FranchiseVO franchiseVO) {
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
        bottomLayout.setEnabled(true);
        bottomLayout.setAlpha(1);
        mFranchise.setText(franchiseVO.getFranchiseName());
        leadRequest.setFranchiseName(franchiseVO.getFranchiseName());
        leadRequest.setFranchiseId(franchiseVO.getFranchiseId());
        // Runs only if the lead already has rides and the ride at ridePosition has location
        // details. Both locations are cleared when either is set, and the pickup and drop times
        // are always cleared with their flags reset, so the later steps start empty for the new
        // franchise.
        if (leadRequest.getLeadVO().getRides().size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails() != null) {
            if (leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation() != null || leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation() != null) {
                leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setPickupLocation(null);
                leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropLocation(null);
            }
            leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setPickupTime(null);
            leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().setDropTime(null);
            leadRequest.setDropTimeSet(false);
            leadRequest.setPickTimeSet(false);
            renderLeadData(leadRequest);
        }
        // Posted whether or not a ride was reset, and carries the updated request to listeners.
        EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
    }

    /**
     * Sent when a row in the dialog list is chosen; a null franchise is ignored and the dialog
     * then stays open.
     */
    @Subscribe
    public void onEvent(FranchiseSelectEvent franchiseSelectEvent) {
        if (franchiseSelectEvent.getFranchiseVO() != null) {
            updateFranchise(franchiseSelectEvent.getFranchiseVO());
            franchiseDialog.dismiss();
        }
    }

    /**
     * The factory for this step; LeadRequest goes in with putSerializable, so it must be
     * Serializable, and setArguments unpacks the values at once.
     */
    public static ServiceRequestChooseFranchiseFragment newInstance(int position, LeadRequest leadRequest) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("leadRequest", leadRequest);
        ServiceRequestChooseFranchiseFragment fragment = new ServiceRequestChooseFranchiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With null arguments the defaults stay in place: position 0 and leadRequest null.
     */
    private void collectArguments(final Bundle args) {
        if (args != null) {
            position = args.getInt("position");
            leadRequest = (LeadRequest) args.getSerializable("leadRequest");
        }
    }

    /**
     * Builds a new Dialog on every tap, replacing the old reference, and looks up its views before
     * the request goes out so the reply handler can fill them. The dialog is not shown here; the
     * FranchiseListEvent handler shows it only for zero or several franchises.
     */
    private void showFranchiseListDialog() {
        franchiseDialog = new Dialog(getActivity());
        franchiseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        franchiseDialog.setContentView(R.layout.franchise_list_dialog);
        mFranchises = franchiseDialog.findViewById(R.id.franchises);
        mEmptyMsg = franchiseDialog.findViewById(R.id.franchise_empty);
        mCloseDialog = franchiseDialog.findViewById(R.id.close_dialog);
        mFranchises.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFranchises.setHasFixedSize(true);
        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                franchiseDialog.dismiss();
            }
        });
        getFranchiseList(true);
    }

    /**
     * A franchise id of 0 disables the bottom bar at alpha 0.2; otherwise the saved name is put
     * back in the field and the bar is fully enabled.
     */
    private void renderFragmentData() {
        if (leadRequest != null) {
            renderLeadData(leadRequest);
            if (leadRequest.getFranchiseId() == 0) {
                bottomLayout.setEnabled(false);
                bottomLayout.setAlpha((float) 0.2);
            } else {
                mFranchise.setText(leadRequest.getFranchiseName());
                bottomLayout.setEnabled(true);
                bottomLayout.setAlpha(1);
            }
        }
    }
}
