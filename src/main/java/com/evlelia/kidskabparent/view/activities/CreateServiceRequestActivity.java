/*
 * Drives a multi-page flow in a vertical pager for building a ride service request, with the
 * request held in the inherited leadRequest. Every start path ends in a franchise-list request.
 * When its GetFranchiseListEvent arrives, the page list is chosen (the franchise page is left out
 * when exactly one franchise comes back), and the adapter is built and positioned. While the user
 * scrolls, each page is checked and swiping stays off until that page's required data is set.
 * EventBus events from elsewhere move the pager, toggle swiping and replace the shared request,
 * while the cancel and back buttons discard or save it.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.constants.ServiceRequestTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.request.MyChildRideCompanyRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.LeadVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.GetFranchiseListEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;
import com.evlelia.kidskabparent.view.layout.VerticalViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CreateServiceRequestActivity extends ServiceRequestBaseActivity implements ViewPager.OnPageChangeListener  {

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.sr_views)
    VerticalViewPager viewPager;
    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;
    @BindView(R.id.RecyclerView) ExpandableListView mRecyclerView;

    CommonTextMedium mSaveProfileButton;
    AppCompatImageView mSearchPlaces;

    /**
     * Pages in pager order, null until the franchise event arrives; in every layout from
     * getFragmentsList the last five are the ride pages, which the position mapping in
     * validateFragmentData depends on.
     */
    private ArrayList<Fragment> fragmentsList;


    private ServiceRequestViewPagerAdapter serviceRequestViewPagerAdapter;
    /**
     * Set only when the user chooses to resume a saved request; initSRAdapter then posts the saved
     * page.
     */
    private boolean isContinue;
    /**
     * Gson needs this token to rebuild a list of EvleliaLocationVO, because a plain ArrayList
     * class loses its element type.
     */
    Type type = new TypeToken<ArrayList<EvleliaLocationVO>>(){}.getType();
    /**
     * Scratch list that reloadLocation replaces on each call with the contents of the preference.
     */
    ArrayList<EvleliaLocationVO> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_service_request);
        ButterKnife.bind(this);
        // Injection must come before getFranchiseList, which uses evleliaParentServiceManager and
        // is reached from every start path below.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        // getSupportActionBar only returns the toolbar's bar after setSupportActionBar, so these
        // calls must stay in this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mScreenName.setText(getResources().getString(R.string.new_service_request));
        // The activity is its own page listener, so onPageScrolled and onPageSelected below drive
        // refresh and validation.
        viewPager.addOnPageChangeListener(this);

        if (getIntent().getExtras() != null) {
            if(getIntent().getExtras().getBoolean("isRideAdded")){
                initPrefLeadRequest();
                // Index 4 is the ride-day page, the last of the five pages getFragmentsList builds
                // for this intent.
                leadRequest.setPageNo(4);
                viewPager.setCurrentItem(4);
            }
        } else if (isServiceRequestAvailable()) {
            // This only shows a dialog; the request is loaded and the franchise list requested
            // after the user picks continue.
            continuePrefAlerts();
        } else {
            initLeadRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMenu(mRecyclerView,Drawer,toolbar);
    }

    /**
     * This method is used to load service request again for reuse.
     */
    private void initPrefLeadRequest(){
        // leadRequest is reloaded before the franchise list is requested, because the franchise
        // handler and initSRAdapter both read it.
        fetchServiceRequest();
        getFranchiseList();
    }

    /**
     * This method is used to initialize a new lead request.
     */
    private void initLeadRequest() {
        leadRequest = new LeadRequest();
        leadRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));

        leadRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        leadRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
        leadRequest.setFromParentApp(true);
        leadRequest.setCurrentFranchiseId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getLong("FRANCHISE_ID"));
        leadRequest.setPickTimeSet(false);
        leadRequest.setDropTimeSet(false);
        LeadVO leadVO = new LeadVO();
        leadVO.setSameRider(true);
        // Rides starts as an empty list rather than null, so the size checks in initSRAdapter and
        // validateFragmentData can run on a fresh request.
        leadVO.setRides(new ArrayList<EvleliaRidesVO>());
        leadRequest.setLeadVO(leadVO);
        getFranchiseList();
        // Swiping starts enabled; validateFragmentData tightens it page by page once scrolling
        // begins.
        viewPager.updateViewPager(true);
    }

    /**
     * This method is used to initialize service request adapter and view pager.
     */
    private void initSRAdapter() {
        // Called only from the franchise-list handler, after fragmentsList has been chosen.
        serviceRequestViewPagerAdapter = new ServiceRequestViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
        // Update Lead Request in Adapter
        serviceRequestViewPagerAdapter.updateLeadVO(leadRequest);
        viewPager.setAdapter(serviceRequestViewPagerAdapter);

        // Only the first ride's locations are passed on. For example, a first ride whose pickup
        // and drop both have id 0 can add up to two entries.
        if(leadRequest.getLeadVO().getRides().size() >0) {
            if (leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getPickupLocation()!=null){
                reloadLocation(leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getPickupLocation());
            }
            if (leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getDropLocation()!=null){
                reloadLocation(leadRequest.getLeadVO().getRides().get(0).getRideLocationDetails().getDropLocation());
            }
        }

        if (isContinue) {
            // Posted, so it comes after the info page's own move to page 1 queued by setAdapter.
            EventBus.getDefault().post(new TriggerViewPagerPositionEvent(leadRequest.getPageNo()));
        } else if (getIntent().getBooleanExtra("isRideAdded", false)) {
            // For an added ride, the five-page list starts at its pickup-time page, so page 0 is
            // both stored and shown.
            leadRequest.setPageNo(0);
            viewPager.setCurrentItem(0);
        }
        serviceRequestViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * This method is used to add an unsaved location to the stored location list if it is not already there.
     * @param locationVO location to store
     */
    private void reloadLocation(EvleliaLocationVO locationVO) {
        // Only locations with id 0 are remembered; any other id leaves the stored list untouched.
        if (locationVO.getLocationId() == 0) {
            list = new Gson().fromJson(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getString("SECOUND_RIDE_PICKUP_LOCATION"), type);
            // A null result means nothing parseable was stored, so a new list is started. Example:
            // stored [Home, School] plus a new location named Park gives [Home, School, Park],
            // while one named School leaves the list as it was.
            if (list != null) {
                if (list.size() > 0) {
                    if (!isLocationExists(list, locationVO)) {
                        list.add(locationVO);
                    }
                } else {
                    list.add(locationVO);
                }
            } else {
                list = new ArrayList<>();
                list.add(locationVO);
            }
            // The whole list is written back as JSON on every id-0 call, even when nothing was
            // added.
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(list));
        }
    }

    /**
     * This method is used to check if a location with the same name exists in the list
     */
    private boolean isLocationExists(ArrayList<EvleliaLocationVO> list, EvleliaLocationVO vo) {
        boolean isExists = false;
        // Matching is by name alone, so two places with the same name and other details count as
        // one; the loop does not stop at the first match, which costs time but does not change the
        // result.
        for (EvleliaLocationVO locationVO : list) {
            if (locationVO.getLocationName().equals(vo.getLocationName())) {
                isExists = true;
            }
        }
        return isExists;
    }

    /**
     *  This event is used to disable or enable view pager scrolling based on condition.
     */
    @Subscribe
    public void onEvent(ScrollHandlerEvent event) {
        viewPager.updateViewPager(event.isScroll());
    }

    /**
     * This event is used to move the view pager to the triggered position.
     */
    @Subscribe
    public void onEvent(TriggerViewPagerPositionEvent event) {
        if (event != null)
            viewPager.setCurrentItem(event.getPosition());
    }

    /**
     * This event is used to populate latest lead request into current activity.
     * @param event :CreateNewLeadRequestEvent
     */
    @Subscribe
    public void onEvent(CreateNewLeadRequestEvent event) {
        if (event.getLeadRequest() != null) {
            serviceRequestViewPagerAdapter.updateLeadVO(event.getLeadRequest());
            serviceRequestViewPagerAdapter.notifyDataSetChanged();
            viewPager.updateViewPager(true);
            // The adapter gets the new request before this field is replaced, so the pages and the
            // activity end up sharing the same object.
            leadRequest = event.getLeadRequest();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_parent_profile, menu);
        final MenuItem menuItem = menu.findItem(R.id.edit);
        // The item shows a custom layout; its text button is relabelled as cancel and its image
        // hidden, so the only toolbar action here opens the discard dialog.
        MenuItemCompat.setActionView(menuItem, R.layout.layout_edit_parent_profile);
        RelativeLayout saveProfile = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        mSaveProfileButton = saveProfile.findViewById(R.id.save_profile);
        mSaveProfileButton.setText(getResources().getString(R.string.cancel));
        mSearchPlaces = saveProfile.findViewById(R.id.edit_profile);
        mSearchPlaces.setVisibility(View.GONE);
        mSaveProfileButton.setVisibility(View.VISIBLE);
        mSaveProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageAlert();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This method is used to handle discard service Dialogue for all page discards and ride discards
     */

    private void pageAlert() {
        String title = MCRTextConstants.CONFIRMATION.getText();
        int iconId = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_information_bg);
        String errorMsg = ServiceRequestTextConstants.SR_DISCARD_MSG.getErrorMsg();
        // A ride position above 0 means a ride after the first is being edited, so the message
        // offers to discard only that ride.
        if (leadRequest != null && leadRequest.getRidePosition() > 0) {
            errorMsg = ServiceRequestTextConstants.SR_DISCARD_RIDE_MSG.getErrorMsg();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        View customDialogue = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView imageIcon = customDialogue.findViewById(R.id.image_icon);
        imageIcon.setImageResource(iconId);
        CommonTextMedium customizeTitle = customDialogue.findViewById(R.id.custom_title);
        customizeTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customizeTitle.setText(title);
        customizeTitle.setTextColor(color);
        CommonTextMedium customDescription = customDialogue.findViewById(R.id.custom_description);
        customDescription.setText(errorMsg);
        builder.setView(customDialogue);
        builder.create();
        final android.app.AlertDialog alertDialog = builder.show();
        CommonTextMedium okButton = customDialogue.findViewById(R.id.ok_text);
        okButton.setText(R.string.alert_ok_txt);
        CommonTextMedium cancelTextOrViewDetails = customDialogue.findViewById(R.id.cancel_textORview_details);
        cancelTextOrViewDetails.setText(R.string.cancel);
        cancelTextOrViewDetails.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leadRequest != null && leadRequest.getRidePosition() > 0) {
                    // The ride is removed by index while getRidePosition still returns it;
                    // removeRidePosition runs only afterwards.
                    leadRequest.getLeadVO().getRides().remove(leadRequest.getRidePosition());
                    leadRequest.removeRidePosition();
                    // Page 9 is the value continuePrefAlerts treats as a request that should open
                    // the confirmation screen when resumed.
                    leadRequest.setPageNo(9);
                    goToConfirmationPage();
                } else {
                    // An empty JSON array resets the remembered locations that reloadLocation adds
                    // to.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
                    removeServiceRequest();
                    // The new instance has no extras, so its onCreate takes one of the two paths
                    // without extras.
                    startActivity(new Intent(getApplicationContext(), CreateServiceRequestActivity.class));
                    finish();
                }
                alertDialog.dismiss();
            }
        });
        cancelTextOrViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called many times during a drag, so the page is refreshed and its swipe rule checked
        // again continuously, not only when the pager settles.
        resumeFragment(position);
        validateFragmentData(leadRequest, position);
    }

    @Override
    public void onPageSelected(int position) {
        // The stored page number is where a resumed request later jumps back to.
        leadRequest.setPageNo(position);
        resumeFragment(position);
        // Position 1 is checked raw, without the mapping in validateFragmentData, and this method
        // only ever sets the flag.
        if(position == 1 && !leadRequest.isSaveData()){
            leadRequest.setSaveData(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void resumeFragment(int position) {
        // Calls the page's onResume directly so it runs its resume logic although its lifecycle
        // state has not changed; a null from getFragment is skipped.
        Fragment existingFragment = serviceRequestViewPagerAdapter.getFragment(position);
        if (existingFragment != null)
            existingFragment.onResume();
    }

    /**
     * This method is used to validate fragment individual data and update view page on every scroll on view pager
     * @param leadRequest current lead request
     * @param position current page position
     */
    private void validateFragmentData(LeadRequest leadRequest, int position) {
        if (leadRequest != null) {
            // Swiping is switched off first and turned back on only when the page's condition
            // holds, so a page with missing data stays locked until a later check or a
            // ScrollHandlerEvent unlocks it.
            viewPager.updateViewPager(false);
            // Shorter fragment lists drop pages before the five ride pages, so positions are
            // mapped back to those of the full nine-page list.
            int fullPosition = position;
            if (position >= fragmentsList.size() - 5) {
                // Examples: with all 9 pages nothing shifts; with 8 (no franchise page), position
                // 3, the pickup-time page, maps to 4 and position 4 maps to 5; with the 5 ride
                // pages, position 1 maps to 5 and position 3 to 7.
                fullPosition = position + 9 - fragmentsList.size();
            }
            // In the full order, 0 is info, 1 kids, 2 dates, 3 franchise, 4 pickup time, 5 pickup
            // location, 6 drop time, 7 drop location and 8 ride day.
            switch (fullPosition) {
                case 1:
                    if (leadRequest.getRidersVO() != null)
                        viewPager.updateViewPager(true);
                    break;
                case 2:
                    if (leadRequest.getLeadVO().getStartDate() != null && leadRequest.getLeadVO().getEndDate() != null) {
                        viewPager.updateViewPager(true);
                    }
                    break;
                case 3:
                    if (leadRequest.getFranchiseId() > 0)
                        viewPager.updateViewPager(true);
                    break;
                case 5:
                    if (leadRequest.getLeadVO().getRides().size() > 0 ) {
                        // Looks at the ride at the current ride position, which has to be a valid
                        // index into rides.
                        if(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getPickupLocation()!= null) {
                            viewPager.updateViewPager(true);
                        }
                    }
                    break;
                case 7:
                    if (leadRequest.getLeadVO().getRides().size() > 0) {
                        if(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getRideLocationDetails().getDropLocation()!= null) {
                            viewPager.updateViewPager(true);
                        }
                    }
                    break;
                // The info, time and ride-day pages have no condition and always unlock swiping.
                default:
                    viewPager.updateViewPager(true);
                    break;
            }
        }
    }

    /**
     * This method is user to get continue page popup to allow the user to decide whether the continue or reload from scratch.
     */
    public void continuePrefAlerts() {
        String title = MCRTextConstants.CONFIRMATION.getText();
        int iconId = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int color = getResources().getColor(R.color.alert_dialogue_information_bg);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        View customDialogue = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView imageIcon = customDialogue.findViewById(R.id.image_icon);
        imageIcon.setImageResource(iconId);
        CommonTextMedium customizeTitle = customDialogue.findViewById(R.id.custom_title);
        customizeTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customizeTitle.setText(title);
        customizeTitle.setTextColor(color);
        CommonTextMedium customDescription = customDialogue.findViewById(R.id.custom_description);
        customDescription.setText(R.string.pref_last);
        builder.setView(customDialogue);
        builder.create();
        final android.app.AlertDialog alertDialog = builder.show();
        CommonTextMedium okButton = customDialogue.findViewById(R.id.ok_text);
        okButton.setText(R.string.alert_ok_txt);
        CommonTextMedium cancelTextOrViewDetails = customDialogue.findViewById(R.id.cancel_textORview_details);
        cancelTextOrViewDetails.setText(R.string.cancel);
        cancelTextOrViewDetails.setVisibility(View.VISIBLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before initPrefLeadRequest, because initSRAdapter reads it when the
                // franchise response builds the adapter.
                isContinue = true;
                initPrefLeadRequest();
                // Page 9 marks a request that had reached confirmation. Any other saved page is
                // shown directly, and initSRAdapter posts the same page again once the adapter
                // exists.
                if (leadRequest.getPageNo() == 9) {
                    goToConfirmationPage();
                } else {
                    viewPager.setCurrentItem(leadRequest.getPageNo());
                }
                alertDialog.dismiss();
            }
        });
        cancelTextOrViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the saved request and the remembered locations, then restarts this
                // screen without extras.
                removeServiceRequest();
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
                startActivity(new Intent(getApplicationContext(), CreateServiceRequestActivity.class));
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * This method is used to go confirmation page
     */
    private void goToConfirmationPage() {
        Intent intent = new Intent(getApplicationContext(), ServiceRequestConfirmationActivity.class);
        // putExtra takes the whole request object, so LeadRequest must be Serializable or
        // Parcelable; this activity is not finished and stays underneath.
        intent.putExtra("leadRequest", leadRequest);
        startActivity(intent);
    }

    /**
     * This method is used to get franchies list
     */
    private void getFranchiseList() {

        MyChildRideCompanyRequest myChildRideCompanyRequest = new MyChildRideCompanyRequest();
        myChildRideCompanyRequest.setParentSide(true);
        myChildRideCompanyRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        // The pager gets its pages only from the GetFranchiseListEvent handler, so until that
        // event arrives the screen has no adapter.
        evleliaParentServiceManager.getFranchiseList(myChildRideCompanyRequest);

    }

    /**
     * This Event is used to handle the franchise list response from server
     * @param event GetFranchiseListEvent
     */
    @Subscribe
    public void onEvent(GetFranchiseListEvent event) {
        if (event.getMyChildRideCompanyResponse() != null) {
            if (event.getMyChildRideCompanyResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // Exactly one franchise skips the franchise page and fills the franchise into the
                // request. No franchises, several, a null company, a non-success status or a null
                // response all give the full page list.
                if(event.getMyChildRideCompanyResponse().getCompanyVO() != null && event.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().size() > 0){
                    if(event.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().size() == 1){
                        fragmentsList =  getFragmentsList(true);
                        leadRequest.setFranchiseName(event.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().get(0).getFranchiseName());
                        leadRequest.setFranchiseId(event.getMyChildRideCompanyResponse().getCompanyVO().getFranchiseList().get(0).getFranchiseId());
                        leadRequest.setSingleFranchise(true);
                    } else {
                        fragmentsList = getFragmentsList(false);
                    }
                } else {
                    fragmentsList = getFragmentsList(false);
                }

            } else {
                fragmentsList = getFragmentsList(false);
            }
        } else {
            fragmentsList = getFragmentsList(false);
        }
        // Every branch reaches this call, so the pager is built even when the franchise call
        // failed.
        initSRAdapter();
    }

    /**
     * This method is used to add fragments to adapter
     * @param isSingleFranchisee whether the franchise page is skipped
     * @return fragments for the view pager
     */
    private ArrayList<Fragment> getFragmentsList(boolean isSingleFranchisee) {
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        // Adding a ride, or editing a ride after the first, shows only the five ride pages and
        // ignores isSingleFranchisee.
        if (getIntent().getBooleanExtra("isRideAdded", false)) {
            fragmentsList.add(new ServiceRequestChoosePickupTimeFragment());
            fragmentsList.add(new ServiceRequestChoosePickupLocationFragment());
            fragmentsList.add(new ServiceRequestChooseDropTimeFragment());
            fragmentsList.add(new ServiceRequestChooseDropLocationFragment());
            fragmentsList.add(new ServiceRequestChooseRideDayFragment());
        } else if (leadRequest.getRidePosition() > 0) {
            fragmentsList.add(new ServiceRequestChoosePickupTimeFragment());
            fragmentsList.add(new ServiceRequestChoosePickupLocationFragment());
            fragmentsList.add(new ServiceRequestChooseDropTimeFragment());
            fragmentsList.add(new ServiceRequestChooseDropLocationFragment());
            fragmentsList.add(new ServiceRequestChooseRideDayFragment());
        } else {
            fragmentsList.add(new ServiceRequestInfoFragment());
            fragmentsList.add(new ServiceRequestChooseKidFragment());
            fragmentsList.add(new ServiceRequestChooseDateFragment());
            // Leaving this page out shortens the list to 8, which the position mapping in
            // validateFragmentData accounts for.
            if(!isSingleFranchisee) {
                fragmentsList.add(new ServiceRequestChooseFranchiseFragment());
            }
            fragmentsList.add(new ServiceRequestChoosePickupTimeFragment());
            fragmentsList.add(new ServiceRequestChoosePickupLocationFragment());
            fragmentsList.add(new ServiceRequestChooseDropTimeFragment());
            fragmentsList.add(new ServiceRequestChooseDropLocationFragment());
            fragmentsList.add(new ServiceRequestChooseRideDayFragment());
        }
        return fragmentsList;
    }

    /**
     * This method saves the service request and closes the screen when the user clicks on back button
     */
    @Override
    public void onBackPressed() {
        // Saves instead of discarding and does not call super, so leaving by back keeps the
        // request in progress.
        saveServiceRequest();
        finish();
    }
}
