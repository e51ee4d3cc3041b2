/*
 * Shows a lead request, taken from the intent extra "leadRequest", as a review screen before it is
 * submitted as a service request. The screen lists the kid, franchise, start and end dates and
 * rides, and taps change the kid, dates, weekdays or pickup and drop locations. Every edit is
 * written into the activity's leadRequest field. Most results arrive later as EventBus onEvent
 * calls, posted by EvleliaParentServiceManager responses or by the adapters. A location edit runs
 * SRLocationUpdateDialogEvent, then either the map picker (validateLocation, then
 * ValidateLocationEvent) or the saved-location list, and ends with UserLocationSelectedEvent
 * writing to the ride at position. Locally added locations are kept as a JSON list under the
 * preference key "SECOUND_RIDE_PICKUP_LOCATION".
 */
package com.evlelia.kidskabparent.view.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.EvleliaParentErrorConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.constants.ServiceRequestTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRideLocationDetailsVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.WeekDayVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.ServiceRequestValidator;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.components.CommonTextRoman;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.CreateNewServiceRequestEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.HideDialogLoaderEvent;
import com.evlelia.kidskabparent.view.events.KidsListEvent;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.evlelia.kidskabparent.view.events.OpenWeekDayDialogEvent;
import com.evlelia.kidskabparent.view.events.SRLocationUpdateDialogEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestKidSelectEvent;
import com.evlelia.kidskabparent.view.events.ShowDialogLoaderEvent;
import com.evlelia.kidskabparent.view.events.UpdateLeadRideRemovedEvent;
import com.evlelia.kidskabparent.view.events.UserLocationListEvent;
import com.evlelia.kidskabparent.view.events.UserLocationSelectedEvent;
import com.evlelia.kidskabparent.view.events.ValidateLocationEvent;
import com.evlelia.kidskabparent.view.events.WeekdaySelectEvent;
import com.evlelia.kidskabparent.view.presenters.GooglePlacesAutoCompleteAdapter;
import com.evlelia.kidskabparent.view.presenters.KidsRoundListAdapter;
import com.evlelia.kidskabparent.view.presenters.ServiceRequestLeadRideAdapter;
import com.evlelia.kidskabparent.view.presenters.UserLocationAdapter;
import com.evlelia.kidskabparent.view.presenters.WeekDaysAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * purpose: ServiceRequestConfirmationActivity is used to display SR details like SR details (start date, end date, rides)
 * and whenever user clicks on SR details it open popup to update details.
 */

public class ServiceRequestConfirmationActivity extends ServiceRequestBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Drawer and mRecyclerView are handed to loadMenu in onResume to build the side menu.
     */
    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;

    @BindView(R.id.kid_name)
    CommonTextHeavy mKidName;
    @BindView(R.id.kid_image)
    CircleImageView mKidImage;
    /**
     * Looked up from the kids dialog each time showKidsDialog builds it, so it is only usable
     * while that dialog exists.
     */
    CommonTextLight mKidEmptyText;
    RecyclerView mKidRecyclerView;
    @BindView(R.id.RecyclerView)
    ExpandableListView mRecyclerView;
    /**
     * Copied from each kids-list response; KidsPaginationEvent requests another page only while
     * this is false.
     */
    private boolean isKidLastPage = false;
    /**
     * Picture of the selected kid inside the kids dialog; it is refreshed together with mKidImage
     * when a kid is picked.
     */
    private CircleImageView mSelectedKidImage;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    private SearchView mSearchView;
    AppCompatImageView mSearchPlaces;
    private AppCompatTextView mNameView;
    CommonTextMedium mSaveProfileButton;
    /**
     * Built fresh on every showKidsDialog call, but shown only once the first KidsListEvent
     * succeeds.
     */
    private Dialog mKidsDialog;
    private CommonTextMedium mSelectedKidName;
    /**
     * Start value echoed back by the last kids-list response; KidsPaginationEvent adds one to it
     * and sends that as the next request start.
     */
    private int kidStart;
    private int start;
    /**
     * Created on the first kids page (start 0) and appended to on later pages.
     */
    private KidsRoundListAdapter kidNameAdapter;
    /**
     * Exists only when the lead had at least one ride in onCreate; every edit handler calls
     * notifyDataSetChanged on it to redraw the rides.
     */
    private ServiceRequestLeadRideAdapter serviceRequestLeadRideAdapter;
    @BindView(R.id.mFranchise)
    CommonTextMedium mFranchise;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.note_content)
    CommonTextRoman mNoteContent;
    @BindView(R.id.ride_recyclerview)
    RecyclerView mRidesView;
    @BindView(R.id.sDate)
    CommonTextHeavy mSDate;
    @BindView(R.id.eDate)
    CommonTextHeavy mEDate;
    /**
     * Text of the current end date; it seeds the end-date picker and is rewritten whenever a date
     * is accepted.
     */
    private String eDate;
    /**
     * Text of the current start date; it seeds the start-date picker and sets the end picker's
     * minimum date.
     */
    private String sDate;
    AppCompatImageView mPlacesBtn;
    MaterialRippleLayout mConfirmButton, mCloseButton;
    AppCompatImageView mCloseWeekDialog;
    private static final String TAG = "MainActivity";
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;
    private AppCompatImageView mCloseUserLocationDialog;
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));

    private GoogleApiClient mGoogleApiClient;
    /**
     * Rebuilt from scratch by the location-list response and by every filter call.
     */
    protected UserLocationAdapter userLocationAdapter;
    protected WeekDaysAdapter weekDaysAdapter;
    /**
     * Private locations from the last UserLocationListEvent, plus locations saved in preferences
     * whose names are not already on the server lists; the confirm button also merges the saved
     * ones in for its duplicate-name check.
     */
    ArrayList<EvleliaLocationVO> evleliaLocationVOArrayList = new ArrayList<>();
    /**
     * Public locations from the last UserLocationListEvent.
     */
    ArrayList<EvleliaLocationVO> evleliaCommonLocationVOArrayList = new ArrayList<>();

    /**
     * Names of the private locations, used for exact, case-sensitive duplicate checks when a new
     * location is confirmed and when saved locations are merged in.
     */
    ArrayList<String> privateLocationNames = new ArrayList<>();
    /**
     * Names of the public locations; a saved location with one of these names is not merged into
     * the private list.
     */
    ArrayList<String> commonLocationNames = new ArrayList<>();


    /**
     * Last list read back from preferences by the location-list handler, parsed with the shared
     * gson and type fields.
     */
    ArrayList<EvleliaLocationVO> savedLocationList = new ArrayList<>();
    /**
     * TypeToken keeps the generic list type, which ArrayList.class would lose through erasure.
     * Gson needs it to build EvleliaLocationVO elements.
     */
    Type type = new TypeToken<ArrayList<EvleliaLocationVO>>() {
    }.getType();
    Gson gson = new Gson();
    //GOOGLE PLACES API
    private static int GOOGLE_API_CLIENT_ID;
    /**
     * Feeds place predictions to mAutocompleteTextView; onItemClick reads the tapped prediction
     * back from it by position.
     */
    GooglePlacesAutoCompleteAdapter googlePlacesAutoCompleteAdapter;
    private AppCompatAutoCompleteTextView mAutocompleteTextView;
    /**
     * Display text of the last geocoded address; reset on every constructAddress call.
     */
    private StringBuilder addressBuilder;
    private Geocoder geocoder;
    /**
     * Address built by the last constructAddress call. The confirm button names it and sends it
     * for validation, so whatever the marker last pointed to is what gets saved.
     */
    private EvleliaLocationVO addressVO;
    private CommonTextMedium mNewLocationTitle;
    CommonTextLight mSelectedLocation;
    /**
     * Starting camera for the picker map (zoom 17.5, bearing 300, tilt 0) at the company
     * coordinates; built before the map loads.
     */
    private CameraPosition INIT;
    /**
     * Null until getMapAsync delivers the map, so gMapSetLatLngOnMap does nothing before then.
     */
    private GoogleMap mMap;
    MapView mMapView;
    /**
     * Default centre for the location picker, replaced by the stored company coordinates when both
     * are present.
     */
    private double startLat = 37.3231197, startLong = -122.0244969;
    MaterialEditText mLocationName;
    MaterialEditText mAptNumber;
    private CommonTextLight mLocationEmpty;
    /**
     * Loader overlay inside the map picker dialog; null until that dialog is first built, so the
     * loader events do nothing before then.
     */
    private RelativeLayout dialogLoader;
    private Dialog newLocationDialog;
    Dialog userLocationDialog, weekDaysDialog;
    private CommonTextMedium mSavedLocationTitle;
    /**
     * Index into the lead's rides of the ride being edited. SRLocationUpdateDialogEvent and
     * OpenWeekDayDialogEvent set it, and the location and weekday handlers write to that ride.
     */
    private int position = 0;
    /**
     * True when the edit targets the pickup location, false for the drop location; it picks dialog
     * titles and which field applySelectedLocation sets.
     */
    private boolean isPickup = false;
    private boolean isPrivate;
    RecyclerView mUserLocationViews, mWeekdayViews;
    /**
     * True while a brand-new location is being added. It decides whether ValidateLocationEvent
     * writes the validated location into the preference list.
     */
    private boolean isAddNewloc;

    // API Services
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    /**
     * <p>purpose:onCreate is initial callback method which gets invoked when ServiceRequestConfirmationActivity(ActivityLifecycle method) gets called.</p>
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, view binding and injection below must all finish before the intent data is
        // read, because the ride adapter needs the injected service manager.
        super.onCreate(savedInstanceState);
        //initialize the layout view
        setContentView(R.layout.activity_service_request_confirmation);
        //bind views
        ButterKnife.bind(this);
        // Fills evleliaParentServiceManager; nothing that calls the service may run before this
        // line.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mScreenName.setText("New Service Request");
        mNoteContent.setText("If you want to make any changes, please tap on respective text (Except franchise).");


        // Without extras or a "leadRequest" value the screen keeps its static texts and builds no
        // rides list.
        if (getIntent().getExtras() != null) {
            leadRequest = (LeadRequest) getIntent().getExtras().getSerializable("leadRequest");
            if (leadRequest != null) {
                if (leadRequest.getRidersVO() != null) {
                    // Header shows "First Last" of the rider; the same join is used in the kids
                    // dialog.
                    mKidName.setText(leadRequest.getRidersVO().getFirstName() + " " + leadRequest.getRidersVO().getLastName());
                    if (leadRequest.getRidersVO().getUrl() != null) {
                        Picasso.get().load(leadRequest.getRidersVO().getUrl()).placeholder(R.drawable.progress_animation).
                                centerCrop().fit().into(mKidImage);
                    } else {
                        mKidImage.setImageDrawable(getResources().getDrawable(R.mipmap.placeholder));
                    }
                    // Each ride's pickup and drop location goes through reloadLocation, so
                    // locations with id 0 are saved to preferences and appear in the
                    // saved-location lists. This runs only when the lead has a rider.
                    for (int i = 0; i < leadRequest.getLeadVO().getRides().size(); i++) {
                        reloadLocation(leadRequest.getLeadVO().getRides().get(i).getRideLocationDetails().getPickupLocation());
                        reloadLocation(leadRequest.getLeadVO().getRides().get(i).getRideLocationDetails().getDropLocation());
                    }
                }

                if (leadRequest.getLeadVO() != null) {
                    // Seeds the date fields from the lead so the pickers open on these dates
                    // rather than today.
                    sDate = leadRequest.getLeadVO().getStartDate();
                    eDate = leadRequest.getLeadVO().getEndDate();
                    mSDate.setText(leadRequest.getLeadVO().getStartDate());
                    mEDate.setText(leadRequest.getLeadVO().getEndDate());
                    mFranchise.setText(leadRequest.getFranchiseName());

                    // The rides list and its adapter are only set up when the lead has at least
                    // one ride.
                    if (leadRequest.getLeadVO().getRides().size() > 0) {
                        mRidesView.setLayoutManager(new LinearLayoutManager(this));
                        mRidesView.setHasFixedSize(true);
                        //set ServiceRequestLeadRideAdapter adapter to recyclerview
                        serviceRequestLeadRideAdapter = new ServiceRequestLeadRideAdapter(leadRequest.getLeadVO().getRides(), this, leadRequest, evleliaParentServiceManager);
                        mRidesView.setAdapter(serviceRequestLeadRideAdapter);
                    }

                }
            }
        }
    }

    /**
     * OnResume ActivityLifecycle Method
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the side menu each time the screen comes to the foreground.
        loadMenu(mRecyclerView, Drawer, toolbar);
    }

    /**
     * <p>purpose:changeKid is click listener method which gets invoked when user clicks on kid profile image{mKidImage} and kid name{mKidName}</p>
     *
     * @return void
     */
    @OnClick({R.id.kid_name, R.id.kid_image})
    public void changeKid() {
        // Opening the dialog also fetches the first page of kids; the dialog appears when that
        // page arrives.
        showKidsDialog();
    }

    /**
     * <p>purpose:changeStartDate is click listener method which gets invoked when user clicks on start date{mSDate} </p>
     *
     * @return void
     */
    @OnClick(R.id.sDate)
    public void changeStartDate() {
        // true selects the start-date branch of datePicker.
        datePicker(true);

    }

    /**
     * <p>purpose:changeEndDate is click listener method which gets invoked when user clicks on end date{mEDate} </p>
     *
     * @return void
     */
    @OnClick(R.id.eDate)
    public void changeEndDate() {
        // false selects the end-date branch, which also enforces end on or after start.
        datePicker(false);

    }

    /**
     * <p>purpose:submitRequest is click listener method which gets invoked when user clicks on submit request button </p>
     *
     * @return void
     */
    @OnClick(R.id.mSubmitRequest)
    public void submitRequest() {
        // Asks first: the last argument marks this as the confirmation page, so OK in pageAlert
        // runs validateServiceRequest rather than discarding the request.
        pageAlert(MCRTextConstants.CONFIRMATION.getText(), false, ServiceRequestTextConstants.SR_CONFIRMATION.getErrorMsg(), true);

    }

    private void validateServiceRequest() {
        // -1 clears any ride highlighted by an earlier failed check without scrolling, before
        // validation highlights the ride that fails now.
        updateRideTitleColor(-1);
        if (validServiceRequest()) {
            // Sent only when every ride check passes; the reply comes back as
            // CreateNewServiceRequestEvent.
            evleliaParentServiceManager.createServiceRequest(leadRequest);
        }
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link CreateNewServiceRequestEvent} is available. </p>
     *
     * @param event CreateNewServiceRequestEvent
     */
    @Subscribe
    public void onEvent(CreateNewServiceRequestEvent event) {
        // On success the user sees an alert whose OK removes the request and returns home, and the
        // locally saved location list is reset to an empty JSON array "[]".
        if (EvleliaParentErrorConstants.STATUS_SUCCESS.getCode().equals(event.getEvleliaUserResponse().getStatus())) {
            pageAlert(MCRTextConstants.SUCCESS.getText(), true, ServiceRequestTextConstants.SR_SUCCESS.getErrorMsg(), false);
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference()
                    .storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(new ArrayList<>()));
        } else {
            // Any other status is passed to handleAppAlerts with the server's code and message.
            handleAppAlerts(event.getEvleliaUserResponse().getCode(), event.getEvleliaUserResponse().getMessage());

        }

    }


    /**
     * Checks the rides in two passes and stops at the first problem, highlighting that ride and
     * posting one message. Pass one runs ServiceRequestValidator.checkForEmptyRides on each ride
     * with a 1-based number. Pass two checks each ride's own pickup and drop times, then that
     * pickup and drop are not the same place, then, for each of its weekdays, how it sits against
     * every other ride. Example: if the second of three rides has an empty field, count is 2, the
     * ride is highlighted and the list scrolls to index 1.
     */
    private boolean validServiceRequest() {
        String validateMessage = null;
        int count = 0;
        // The rides are read from leadRequest each time, so edits made through the dialogs are
        // what gets checked.
        ArrayList<EvleliaRidesVO> evleliaRidesVOArrayList = leadRequest.getLeadVO().getRides();
        //check for all rides is empty or not
        for (EvleliaRidesVO item : evleliaRidesVOArrayList) {
            count++;
            // Overwritten on every ride, but the break below stops at the first non-null message,
            // so a later valid ride cannot erase an earlier error.
            validateMessage = ServiceRequestValidator.checkForEmptyRides(item, count);
            if (validateMessage != null) {
                updateRideTitleColor(count);
                handleErrorMessage(MCRTextConstants.MESSAGE.getText(), validateMessage);
                break;
            }
        }

        //If any ride is empty then return.
        if (validateMessage != null) {
            return false;
        }

        int combinedCount = 0;
        boolean isValidRides = true;
        //check for pickup time and drop time of selected one.
        for (EvleliaRidesVO item : evleliaRidesVOArrayList) {
            combinedCount++;
            // A ride's own pickup and drop times are checked first; its name in the message comes
            // from getRideName with the same 1-based number.
            if (!ServiceRequestValidator.validatePickUpDropTime(item.getRideLocationDetails().getPickupTime(), item.getRideLocationDetails().getDropTime())) {
                updateRideTitleColor(combinedCount);
                String validationMessage = MessageFormat.format(ServiceRequestTextConstants.PICKUP_TIME_ERR.getErrorMsg(), ServiceRequestValidator.getRideName(combinedCount));
                handleErrorMessage(MCRTextConstants.MESSAGE.getText(), validationMessage);
                return false;
            }
            //validate locations
            //check same location in selected rides
            if (ServiceRequestValidator.validateLocation(item.getRideLocationDetails().getPickupLocation(), item.getRideLocationDetails().getDropLocation())) {
                String validationMessage = MessageFormat.format(ServiceRequestTextConstants.RIDE_SAME_LOCATION.getErrorMsg(), ServiceRequestValidator.getRideName(combinedCount));
                handleErrorMessage(MCRTextConstants.MESSAGE.getText(), validationMessage);
                updateRideTitleColor(combinedCount);

                return false;
            }

            //validate rides selected
            for (String day : item.getDaysOfWeek()) {
                // checkOtherRides starts counting from 0, so the number it reports is the 1-based
                // position of the other ride that clashes.
                isValidRides = checkOtherRides(item, evleliaRidesVOArrayList, day, 0);
                if (!isValidRides) {
                    break;
                }
            }
            if (!isValidRides) {
                break;
            }


        }

        // Reaching here means every ride passed, unless a day comparison set isValidRides to false
        // and broke out early.
        return isValidRides;
    }

    /**
     * position is a 1-based ride number, or -1 for none. Numbers above 0 scroll to the zero-based
     * row, so 3 scrolls to row 2, and 0 scrolls to row 0; -1 skips scrolling. The adapter always
     * gets the raw number to colour the matching title.
     */
    private void updateRideTitleColor(int position) {

        if (position >= 0) {
            //scroll to position
            int mPosition = position;
            if (position > 0) {
                mPosition = mPosition - 1;
            }
            mRidesView.smoothScrollToPosition(mPosition);
        }
        serviceRequestLeadRideAdapter.updateRideTitleColor(position);
        serviceRequestLeadRideAdapter.notifyDataSetChanged();

    }


    /**
     * Compares item with every other ride, skipping any with the same ride id, for one weekday. A
     * ride running on that day has its own times checked first and is then checked against item
     * with validateRidePickupTime. A ride not on that day goes through validateSameLocationAndTime
     * instead. count grows for every ride, including the skipped one, so it stays the 1-based list
     * position used in messages and highlighting. The first failure posts its message and returns
     * false.
     */
    private boolean checkOtherRides(EvleliaRidesVO item, ArrayList<EvleliaRidesVO> evleliaRidesVOArrayList, String day, int count) {
        boolean isValidRides = true;
        String validationMessage = null;
        for (EvleliaRidesVO items : evleliaRidesVOArrayList) {
            count++;
            if (item.getRideId() != items.getRideId()) {
                //we should ignore the same ride.
                if (items.getDaysOfWeek().contains(day)) {
                    //check same day ride
                    if (!ServiceRequestValidator.validatePickUpDropTime(items.getRideLocationDetails().getPickupTime(), items.getRideLocationDetails().getDropTime())) {
                        validationMessage = MessageFormat.format(ServiceRequestTextConstants.PICKUP_TIME_ERR.getErrorMsg(), ServiceRequestValidator.getRideName(count));
                        handleErrorMessage(MCRTextConstants.MESSAGE.getText(), validationMessage);
                        updateRideTitleColor(count);

                        isValidRides = false;
                        break;
                    } else {
                        //check if pickup time drop time is valid.
                        validationMessage = ServiceRequestValidator.validateRidePickupTime(item, items, count);
                        if (validationMessage != null) {
                            updateRideTitleColor(count);
                            handleErrorMessage(MCRTextConstants.MESSAGE.getText(), validationMessage);
                            isValidRides = false;
                            break;
                        }
                    }


                } else {
                    validationMessage = ServiceRequestValidator.validateSameLocationAndTime(item, items, count);
                    if (validationMessage != null) {
                        updateRideTitleColor(count);
                        handleErrorMessage(MCRTextConstants.MESSAGE.getText(), validationMessage);
                        isValidRides = false;
                        break;
                    }
                }
            }

        }
        return isValidRides;
    }


    /**
     * A new ride can only be added once all current rides pass validServiceRequest.
     */
    @OnClick(R.id.addride)
    public void addRide() {
        if (validServiceRequest()) {
            // The lead's ride position moves on before the new ride is built.
            leadRequest.addRidePosition();
            EvleliaRidesVO evleliaRidesVO = new EvleliaRidesVO();
            // Default new ride: Mondays, pickup 7:00 AM and drop 7:15 AM.
            evleliaRidesVO.getDaysOfWeek().add("Mon");
            EvleliaRideLocationDetailsVO evleliaRideLocationDetailsVO = new EvleliaRideLocationDetailsVO();
            evleliaRideLocationDetailsVO.setPickupTime("7:00 AM");
            evleliaRideLocationDetailsVO.setDropTime("7:15 AM");
            evleliaRidesVO.setRideLocationDetails(evleliaRideLocationDetailsVO);
            // The ride counter is bumped before generateRideId reads it, so the new ride's id
            // comes from a count no earlier ride was given.
            leadRequest.getLeadVO().updateRideCount();
            evleliaRidesVO.generateRideId(leadRequest.getLeadVO().getRideIdCount());
            leadRequest.getLeadVO().getRides().add(evleliaRidesVO);
            // The new ride is only put into leadRequest in memory; the intent that follows carries
            // just the isRideAdded flag.
            updateLeadRequestInPref(leadRequest);
            Intent intent = new Intent(ServiceRequestConfirmationActivity.this, CreateServiceRequestActivity.class);
            intent.putExtra("isRideAdded", true);
            startActivity(intent);
        }
    }


    /**
     * Only reassigns the leadRequest field; nothing is written to preferences here.
     */
    private void updateLeadRequestInPref(LeadRequest leadRequest) {
        this.leadRequest = leadRequest;
    }

    /**
     * <p>purpose:datePicker is show popup to select startDate,endDate.</p>
     *
     * @param flag true->start date,false->end date
     * @return void
     */
    private void datePicker(final boolean flag) {
        int mYear, mMonth, mDay;
        final Calendar c = Calendar.getInstance();
        try {
            // A parse failure is caught so the picker still opens on today's date.
            c.setTime(EvleliaParentDateUtils.getDateFromString(flag ? sDate : eDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(this, R.style.datepickerCustom,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // A fresh calendar keeps the current time of day; only year, month and day
                        // come from the picker.
                        Calendar calender = Calendar.getInstance();
                        calender.set(Calendar.YEAR, year);
                        calender.set(Calendar.MONTH, monthOfYear);
                        calender.set(Calendar.DATE, dayOfMonth);
                        try {
                            if (flag) {
                                // A start date after the shown end date moves both dates to the
                                // picked day. Example: end shown as the 12th and the 15th picked
                                // as start, so validateDate returns false and both become the
                                // 15th.
                                if (!validateDate(calender.getTime(), true)) {
                                    sDate = EvleliaParentDateUtils.getDateString(calender.getTime());
                                    eDate = EvleliaParentDateUtils.getDateString(calender.getTime());
                                    mSDate.setText(sDate);
                                    mEDate.setText(eDate);
                                    leadRequest.getLeadVO().setStartDate(EvleliaParentDateUtils.getDateString(calender.getTime()));
                                    leadRequest.getLeadVO().setEndDate(EvleliaParentDateUtils.getDateString(calender.getTime()));

                                } else {
                                    sDate = EvleliaParentDateUtils.getDateString(calender.getTime());
                                    mSDate.setText(sDate);
                                    leadRequest.getLeadVO().setStartDate(EvleliaParentDateUtils.getDateString(calender.getTime()));

                                    // The shown end text is copied back into the lead so it stays
                                    // in step with the label.
                                    if (mEDate.getText().toString().length() != 0) {
                                        leadRequest.getLeadVO().setEndDate(mEDate.getText().toString());

                                    }
                                }
                            } else {
                                // An end date earlier than the shown start is refused with an
                                // alert and nothing changes; the same day is accepted.
                                if (!validateDate(calender.getTime(), false)) {
                                    EventBus.getDefault().
                                            post(new DisplayAppAlertEvent("End date must be greater than start date.",
                                                    null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                                    return;
                                }
                                eDate = EvleliaParentDateUtils.getDateString(calender.getTime());
                                mEDate.setText(eDate);
                                leadRequest.getLeadVO().setEndDate(EvleliaParentDateUtils.getDateString(calender.getTime()));

                                // The shown start text is copied back into the lead for the same
                                // reason as above.
                                if (mSDate.getText().toString().length() != 0) {
                                    leadRequest.getLeadVO().setStartDate(mSDate.getText().toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);
        DatePicker datepicker = dpd.getDatePicker();
        if (!flag) {

            if (sDate != null) {
                // The end picker cannot go before the current start date.
                datepicker.setMinDate(EvleliaParentDateUtils.getDateFromString(sDate).getTime());
            } else {
                datepicker.setMinDate(EvleliaParentDateUtils.getDateWithoutTime(new Date()).getTime());
            }
            dpd.setCustomTitle(EvleliaParentUtils.getText("Select End Date", this));
        } else {
            // The start picker cannot go before today, with the time of day dropped.
            datepicker.setMinDate(EvleliaParentDateUtils.getDateWithoutTime(new Date()).getTime());
            dpd.setCustomTitle(EvleliaParentUtils.getText("Select Start Date", this));
        }
        dpd.show();
    }

    /**
     * <p>purpose:validateDate checks a picked start date against the shown end date, or a picked end date against the shown start date.</p>
     *
     * @param enteredDate,flag true->start date,false->end date
     * @return boolean->true valid date , false->invalid date
     */
    private boolean validateDate(Date enteredDate, boolean flag) {
        // The entered date loses its time part before comparing, and the shown date is parsed from
        // its label. An empty label, a null from either parse, or an exception all count as valid.
        // Equal dates are valid both ways. Example: flag true, shown end the 10th and entered
        // start the 11th; the end is not after the start, so the result is false.
        boolean isValid = true;
        try {
            Date currentUpdateDate = EvleliaParentDateUtils.getDateWithoutTime(enteredDate);
            if (flag) {
                if (mEDate.getText().toString().length() != 0) {
                    Date networkDate = EvleliaParentDateUtils.getDateStringToDate(mEDate.getText().toString());
                    if ((currentUpdateDate == null) || (networkDate == null)) {
                        return isValid;
                    }
                    if (networkDate.equals(currentUpdateDate)) {
                        return true;//can take
                    } else if (!networkDate.after(currentUpdateDate)) {
                        isValid = false;
                    }
                }


            } else {
                if (mSDate.getText().toString().length() != 0) {
                    Date networkDate = EvleliaParentDateUtils.getDateStringToDate(mSDate.getText().toString());
                    if ((currentUpdateDate == null) || (networkDate == null)) {
                        return isValid;
                    }
                    if (currentUpdateDate.equals(networkDate)) {
                        return true;//can take
                    } else if (!currentUpdateDate.after(networkDate)) {
                        isValid = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * <p>purpose:Show kid dialog to select kid if user click.</p>
     *
     * @return void
     */
    private void showKidsDialog() {
        // A new dialog is built on every tap, and the dialog fields below point at its views until
        // the next tap.
        mKidsDialog = new Dialog(this);
        mKidsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mKidsDialog.setContentView(R.layout.kids_list_dialog);
        mKidEmptyText = mKidsDialog.findViewById(R.id.kid_empty);
        mKidRecyclerView = mKidsDialog.findViewById(R.id.kids_recyclerview);
        mSelectedKidImage = mKidsDialog.findViewById(R.id.selected_kid_img);
        mSelectedKidName = mKidsDialog.findViewById(R.id.selected_kid_name);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mKidRecyclerView.setLayoutManager(linearLayoutManager);
        mKidRecyclerView.setHasFixedSize(true);

        AppCompatImageView closeButton = mKidsDialog.findViewById(R.id.close_dialog);
        // The dialog header starts on the lead's current rider, if one is set.
        if (leadRequest.getRidersVO() != null) {
            mSelectedKidName.setText(leadRequest.getRidersVO().getFirstName() + " " + leadRequest.getRidersVO().getLastName());

            if (leadRequest.getRidersVO().getUrl() != null) {
                Picasso.get().load(leadRequest.getRidersVO().getUrl())
                        .placeholder(R.drawable.progress_animation).centerCrop().fit().into(mSelectedKidImage);
            } else {
                mSelectedKidImage.setImageDrawable(getResources().getDrawable(R.mipmap.placeholder));
            }
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mKidsDialog.dismiss();
            }
        });

        // Fetches the first page; KidsListEvent shows the dialog once that page arrives.
        getKidskList(0);
    }

    /**
     * <p>purpose:getKidskList invoked {@link EvleliaParentServiceManager} to get kids list of user.</p>
     *
     * @param start int(pagination start)
     * @return void
     */
    private void getKidskList(int start) {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        // Pages hold at most 10 kids; start is passed through unchanged.
        int size = 10;
        evleliaUserRequest.setLength(size);
        evleliaUserRequest.setStart(start);
        // The user id is the one stored in preferences under "PARENT_USER_ID".
        evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaParentServiceManager.getKidsList(evleliaUserRequest);
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link KidsListEvent} is available.</p>
     *
     * @param event KidsListEvent
     * @return void
     */
    @Subscribe
    public void onEvent(KidsListEvent event) {
        // A null response is ignored, and a failed status goes to handleAppAlerts without showing
        // the dialog.
        if (event.getResponse() != null) {

            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(event.getResponse().getStatus())) {

                if (mKidsDialog != null) {
                    // Called again for each later page, which leaves an already open dialog open.
                    mKidsDialog.show();
                }

                kidStart = event.getResponse().getStart();
                isKidLastPage = event.getResponse().isLastPage();
                if (event.getResponse().getEvleliaRidersVO().size() > 0) {
                    mKidEmptyText.setVisibility(View.GONE);
                    mKidRecyclerView.setVisibility(View.VISIBLE);

                    // Start 0 means a first page: a new adapter gets the rider id of the lead's
                    // current rider to mark it. Later pages are appended to the existing adapter.
                    if (kidStart == 0) {
                        //set kids round list  adapter to recyclerview
                        kidNameAdapter = new KidsRoundListAdapter(this, event.getResponse().getEvleliaRidersVO(), leadRequest.getRidersVO().getRiderId());
                        mKidRecyclerView.setAdapter(kidNameAdapter);
                    } else {
                        kidNameAdapter.addKids(event.getResponse().getEvleliaRidersVO());
                        kidNameAdapter.notifyDataSetChanged();
                    }

                } else {
                    // The empty message appears only when the first page has no kids; an empty
                    // later page leaves the list as it is.
                    if (kidStart == 0) {
                        mKidEmptyText.setVisibility(View.VISIBLE);
                        mKidEmptyText.setText(getResources().getString(R.string.kids_empty_msg));
                        mKidEmptyText.setTextColor(getResources().getColor(R.color.textMedium));
                        mKidRecyclerView.setVisibility(View.GONE);
                    }
                }
            } else {
                handleAppAlerts(event.getResponse().getCode(), event.getResponse().getMessage());
            }

        }
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link KidsPaginationEvent} is available (on kids pagination).</p>
     *
     * @param event KidsPaginationEvent
     * @return void
     */
    @Subscribe
    public void onEvent(KidsPaginationEvent event) {
        // Adds one to the last echoed start and requests it only if the last response was not the
        // final page; the counter still moves on when it was. Example: last start 0, so the next
        // request uses start 1.
        kidStart = kidStart + 1;
        if (!isKidLastPage) {
            getKidskList(kidStart);
        }
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link ServiceRequestKidSelectEvent} is available(on kid selection from list).</p>
     *
     * @param event ServiceRequestKidSelectEvent
     * @return void
     */
    @Subscribe
    public void onEvent(ServiceRequestKidSelectEvent event) {

        // The main header and the dialog header show the same name and picture; the dialog views
        // exist only because this event comes from the open kids dialog.
        if (event.getEvleliaRidersVO() != null) {
            mKidName.setText(event.getEvleliaRidersVO().getFirstName() + " " + event.getEvleliaRidersVO().getLastName());
            if (event.getEvleliaRidersVO().getUrl() != null) {
                Picasso.get().load(event.getEvleliaRidersVO().getUrl())
                        .placeholder(R.drawable.progress_animation).centerCrop().fit().into(mKidImage);
            } else {
                mKidImage.setImageDrawable(getResources().getDrawable(R.mipmap.placeholder));
            }
            mSelectedKidName.setText(event.getEvleliaRidersVO().getFirstName() + " " + event.getEvleliaRidersVO().getLastName());

            if (event.getEvleliaRidersVO().getUrl() != null) {
                Picasso.get().load(event.getEvleliaRidersVO().getUrl())
                        .placeholder(R.drawable.progress_animation).centerCrop().fit().into(mSelectedKidImage);
            } else {
                mSelectedKidImage.setImageDrawable(getResources().getDrawable(R.mipmap.placeholder));
            }
            // The chosen rider replaces the lead's rider, and the adapter moves its selection mark
            // to the tapped position.
            leadRequest.setRidersVO(event.getEvleliaRidersVO());
            //update adapter
            kidNameAdapter.updateSelectedKid(event.getPosition());
            //notify adapter
            kidNameAdapter.notifyDataSetChanged();
            updateLeadRequestInPref(leadRequest);
        }
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link CreateNewLeadRequestEvent} is available.</p>
     *
     * @param event CreateNewLeadRequestEvent
     * @return void
     */
    @Subscribe
    public void onEvent(CreateNewLeadRequestEvent event) {
        if (event.getLeadRequest() != null) {
            // The event's request replaces the field, and the rides list is redrawn.
            leadRequest = event.getLeadRequest();
            serviceRequestLeadRideAdapter.notifyDataSetChanged();
            updateLeadRequestInPref(leadRequest);
        }
    }


    /**
     * <p>purpose:showLocationPickerDialog loads google map to select a location {pick up/dropoff}.</p>
     *
     * @return void
     */
    @SuppressLint("SetTextI18n")
    private void showLocationPickerDialog() {
        // Marks the flow as adding a new location, so a validated result is written to the
        // saved-location preference list.
        isAddNewloc = true;
        newLocationDialog = new Dialog(this);
        newLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newLocationDialog.setContentView(R.layout.map_location_picker_dialog);
        newLocationDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Taps outside do not close the picker, so it only goes away through the close button or a
        // successful validation.
        newLocationDialog.setCanceledOnTouchOutside(false);

        mNewLocationTitle = newLocationDialog.findViewById(R.id.new_address_title);
        mMapView = newLocationDialog.findViewById(R.id.map);
        mCloseButton = newLocationDialog.findViewById(R.id.close_btn);
        mConfirmButton = newLocationDialog.findViewById(R.id.confirm_btn);
        mSelectedLocation = newLocationDialog.findViewById(R.id.selected_location);
        mLocationName = newLocationDialog.findViewById(R.id.location_name);
        mAutocompleteTextView = newLocationDialog.findViewById(R.id.autoCompleteTextView);
        dialogLoader = newLocationDialog.findViewById(R.id.dialog_loader);
        mAptNumber = newLocationDialog.findViewById(R.id.apt_number);
        if (isPickup) {
            mNewLocationTitle.setText("New Pickup Location");
        } else {
            mNewLocationTitle.setText("New Dropoff Location");
        }

        // Places is set up once per process with the key stored under "GOOGLE_MAP_API_KEY"; a
        // client is created on every opening.
        if (!Places.isInitialized()) {
            Places.initialize(this, EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"));
        }
        placesClient = Places.createClient(this);
        initAutoCompleteTextView();

        MapsInitializer.initialize(this);
        // A MapView inside a dialog does not follow the activity's lifecycle, so it is created and
        // resumed by hand here.
        mMapView.onCreate(newLocationDialog.onSaveInstanceState());
        mMapView.onResume();
        // The dismiss listener keeps this dialog's own MapView, so opening another picker later
        // and reassigning mMapView does not pause the wrong view.
        final MapView dialogMapView = mMapView;
        newLocationDialog.setOnDismissListener(dialog -> {
            dialogMapView.onPause();
            dialogMapView.onDestroy();
        });

        geocoder = new Geocoder(this, Locale.getDefault());

        // Company coordinates must be loaded before the start position is built from startLat and
        // startLong.
        setCompanyLatLng();
        LatLng latLng = new LatLng(startLat, startLong);
        // Geocodes the start point right away so the address label and addressVO are filled before
        // any tap.
        constructAddress(latLng, geocoder, mSelectedLocation);
        INIT = new CameraPosition.Builder().target(latLng).zoom(17.5f).bearing(300f).tilt(0f).build();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                // The first marker jumps to the INIT camera; later taps keep the current zoom and
                // animate to the new point.
                gMapSetLatLngOnMap(new LatLng(startLat, startLong), "Your Location", true);
                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        gMapSetLatLngOnMap(latLng, "Tapped Location", false);

                    }
                });
                mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(Marker marker) {
                    }

                    @Override
                    public void onMarkerDrag(Marker marker) {

                    }

                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        // A dragged marker is geocoded again, which replaces addressVO with the
                        // address at its new position.
                        constructAddress(marker.getPosition(), geocoder, mSelectedLocation);

                    }
                });
            }

        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newLocationDialog.dismiss();
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name must be non-empty and not blank before anything else is checked.
                if (isValid()) {
                    // A lookup that failed or found nothing leaves addressVO without coordinates.
                    if (addressVO.getLatitude() == null) {
                        EventBus.getDefault().post(new DisplayAppAlertEvent("Please select/search and add a location.", null, true, MCRTextConstants.ALERT_FAILURE.getText(), null));
                        return;
                    }
                    // Saved preference locations are added to the private list before names are
                    // compared, so a name saved only on this device is caught too. The match is
                    // exact and case-sensitive.
                    privateLocationNames.clear();
                    final Type type = new TypeToken<ArrayList<EvleliaLocationVO>>() {
                    }.getType();
                    String locationList = EvleliaParentUtils.getDataFromString("SECOUND_RIDE_PICKUP_LOCATION");
                    ArrayList<EvleliaLocationVO> savedLocations = new Gson().fromJson(locationList, type);
                    if (savedLocations != null) {
                        for (EvleliaLocationVO locationVO : savedLocations) {
                            if (savedLocations != null && evleliaLocationVOArrayList != null) {
                                evleliaLocationVOArrayList.add(locationVO);
                            }
                        }
                    }

                    if (evleliaLocationVOArrayList.size() > 0) {
                        for (EvleliaLocationVO locationVO : evleliaLocationVOArrayList) {
                            privateLocationNames.add(locationVO.getLocationName());
                        }

                        for (String item : privateLocationNames) {
                            if (item.equals(mLocationName.getText().toString())) {
                                String validationMessage = "Location already exists in the name of " + mLocationName.getText().toString();
                                EventBus.getDefault().
                                        post(new DisplayAppAlertEvent(validationMessage,
                                                null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                                return;
                            }
                        }
                    }
                    // The typed name and apartment number go onto the geocoded address just before
                    // it is sent.
                    addressVO.setLocationName(mLocationName.getText().toString());
                    addressVO.setApartmentNo(mAptNumber.getText().toString());

                    EvleliaUserRequest validateRequest = new EvleliaUserRequest();
                    validateRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
                    validateRequest.setFranchiseId(leadRequest.getFranchiseId());
                    validateRequest.setFromParentApp(true);
                    validateRequest.setEvleliaLocationVO(addressVO);
                    // The server's reply arrives as ValidateLocationEvent, which saves the
                    // location and applies it to the ride.
                    evleliaParentServiceManager.validateLocation(validateRequest);

                }
            }
        });
        newLocationDialog.show();
    }

    private void initAutoCompleteTextView() {
        // Suggestions start after the first typed character, and a tapped suggestion goes to
        // onItemClick.
        mAutocompleteTextView.setThreshold(1);
        mAutocompleteTextView.setOnItemClickListener(this);
        googlePlacesAutoCompleteAdapter = new GooglePlacesAutoCompleteAdapter(this, placesClient);
        mAutocompleteTextView.setAdapter(googlePlacesAutoCompleteAdapter);
    }


    /**
     * Created each time the map picker opens and shared by the autocomplete adapter and
     * onItemClick.
     */
    PlacesClient placesClient;

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            AutocompletePrediction item = googlePlacesAutoCompleteAdapter.getItem(position);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAutocompleteTextView.getWindowToken(), 0);
            String placeID = null;
            if (item != null)
                placeID = item.getPlaceId();
            List<Place.Field> placeFields;
            // Defining type of place data to return.
            placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            final FetchPlaceRequest request;
            if (placeID != null) {
                request = FetchPlaceRequest.builder(placeID, placeFields).build();
            } else {
                request = null;
            }


            if (request != null) {
                placesClient.fetchPlace(request)
                        .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                            @Override
                            public void onSuccess(FetchPlaceResponse response) {
                                // The marker placed here is cleared again by moveMarker, which
                                // draws the single draggable marker that is kept.
                                mMap.clear();

                                mMap.addMarker(new MarkerOptions()
                                        .position(response.getPlace().getLatLng())
                                        .title("Marker in Sydney"));
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(response.getPlace().getLatLng(),14));
                                moveMarker(response.getPlace().getLatLng());
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new DisplayAppAlertEvent("Unable to load the selected place. Please try again.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only locations with id 0 are added to the preference list under
     * "SECOUND_RIDE_PICKUP_LOCATION"; any other id returns without a change. A location whose name
     * is already in the list is not added twice. A missing or unparsable-to-null list starts a new
     * one. The whole list is written back as JSON each time.
     */
    private void reloadLocation(EvleliaLocationVO evleliaLocationVO) {
        if (evleliaLocationVO.getLocationId() == 0) {
            ArrayList<EvleliaLocationVO> savedLocations;
            final Type type = new TypeToken<ArrayList<EvleliaLocationVO>>() {
            }.getType();
            String savedLocationsJson = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().getString("SECOUND_RIDE_PICKUP_LOCATION");
            savedLocations = new Gson().fromJson(savedLocationsJson, type);
            if (savedLocations != null) {
                if (savedLocations.size() > 0) {
                    if (!isLocationExists(savedLocations, evleliaLocationVO)) {
                        savedLocations.add(evleliaLocationVO);
                    }
                } else {
                    savedLocations.add(evleliaLocationVO);
                }
            } else {
                savedLocations = new ArrayList<>();
                savedLocations.add(evleliaLocationVO);

            }
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                    getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(savedLocations));
        }
    }

    /**
     * Both stored strings must be present; if either is missing the built-in defaults stay. The
     * values are parsed with Double.valueOf.
     */
    private void setCompanyLatLng() {
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LAT") != null && EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LONG") != null) {
            startLat = Double.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LAT"));
            startLong = Double.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_LONG"));
        }
    }

    /**
     * Asks the geocoder for at most one address and copies its parts into a new addressVO and the
     * display text. Example: number "12" and street "Main St" give addressLine1 "12, Main St".
     * Latitude and longitude are set only inside the loop, so a failed or empty lookup leaves them
     * null, which the confirm button rejects. The label is only replaced when some text was built,
     * so a failed lookup leaves the previous address shown.
     */
    private void constructAddress(LatLng latLng, Geocoder geocoder, CommonTextLight commonTextLight) {
        List<Address> addresses = new ArrayList<>();
        addressVO = new EvleliaLocationVO();
        try {
            // An IOException is caught, leaving the list empty.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        addressBuilder = new StringBuilder();
        for (Address address : addresses) {
            if (address.getSubThoroughfare() != null && !address.getSubThoroughfare().trim().isEmpty()) {
                addressBuilder.append(address.getSubThoroughfare()).append(", ");
                addressVO.setAddressLine1(address.getSubThoroughfare());
            }
            if (address.getThoroughfare() != null && !address.getThoroughfare().trim().isEmpty()) {
                addressBuilder.append(address.getThoroughfare()).append(", ");
                if (addressVO.getAddressLine1() != null && !addressVO.getAddressLine1().isEmpty()) {
                    addressVO.setAddressLine1(addressVO.getAddressLine1() + ", " + address.getThoroughfare());
                } else {
                    addressVO.setAddressLine1(address.getThoroughfare());
                }
            }
            if (address.getSubLocality() != null && !address.getSubLocality().trim().isEmpty()) {
                addressBuilder.append(address.getSubLocality()).append(", ");
                addressVO.setAddressLine2(address.getSubLocality());
            }
            if (address.getLocality() != null && !address.getLocality().trim().isEmpty()) {
                addressBuilder.append(address.getLocality()).append(", ");
                addressVO.setCity(address.getLocality());

            }
            if (address.getAdminArea() != null && !address.getAdminArea().trim().isEmpty()) {
                addressBuilder.append(address.getAdminArea()).append(" ");
                addressVO.setStateOrProvince(address.getAdminArea());
            }
            if (address.getPostalCode() != null && !address.getPostalCode().trim().isEmpty()) {
                addressBuilder.append(address.getPostalCode()).append(", ");
                addressVO.setZipcode(address.getPostalCode());
            }
            if (address.getCountryName() != null && !address.getCountryName().trim().isEmpty()) {
                addressBuilder.append(address.getCountryName());
                addressVO.setCountry(address.getCountryName());
            }
            addressVO.setLatitude(String.valueOf(latLng.latitude));
            addressVO.setLongitude(String.valueOf(latLng.longitude));
        }
        if (!addressBuilder.toString().isEmpty() && commonTextLight != null) {
            commonTextLight.setText(addressBuilder.toString());
        }
    }

    /**
     * Google Map
     *
     * @param latLng
     * @param snippet
     */
    private void gMapSetLatLngOnMap(LatLng latLng, String snippet, boolean status) {

        // Does nothing until the map is ready. Clearing first keeps a single marker, which is
        // draggable so the drag-end listener can geocode it again. status true snaps to INIT
        // before animating to the point.
        if (mMap != null) {
            mMap.clear();
            constructAddress(latLng, geocoder, mSelectedLocation);
            if (status)
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(INIT));
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            mMap.addMarker(new MarkerOptions().position(new LatLng(
                    latLng.latitude, latLng.longitude)).title(snippet)).setDraggable(true);

        }
    }

    /**
     * Sets up the search box, title and list for a saved-location dialog. It is shown only when
     * the location request succeeds in UserLocationListEvent. The title reads Personal or Public,
     * followed by Pickup or Dropoff.
     */
    private void showUserLocationDialog(boolean isPrivate, boolean isAddNewloc) {
        userLocationDialog = new Dialog(this);
        userLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userLocationDialog.setContentView(R.layout.user_locations_dialog);

        mUserLocationViews = userLocationDialog.findViewById(R.id.user_locations);
        mLocationEmpty = userLocationDialog.findViewById(R.id.location_empty);
        mCloseUserLocationDialog = userLocationDialog.findViewById(R.id.close_dialog);
        mSavedLocationTitle = userLocationDialog.findViewById(R.id.saved_location_title);
        mSearchView = userLocationDialog.findViewById(R.id.search_view);
        mSearchView.setQueryHint(getString(R.string.search_place_hint));
        mSearchView.setIconified(false);
        mSearchView.setOnClickListener(v -> {
            mSearchView.setIconified(false);
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke filters the list, and the submit button is not handled.
                filter(query);
                return false;
            }
        });
        mSearchView.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    if (!hasFocus) {
                        hideKeyboard(v);
                    }
                });

        String title;
        if (isPrivate) {
            title = "Personal";
        } else {
            title = "Public";
        }
        if (isPickup) {
            mSavedLocationTitle.setText(title + " Pickup Location");
        } else {
            mSavedLocationTitle.setText(title + " Dropoff Location");
        }

        mUserLocationViews.setLayoutManager(new LinearLayoutManager(ServiceRequestConfirmationActivity.this));
        mUserLocationViews.setHasFixedSize(true);

        mCloseUserLocationDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userLocationDialog.dismiss();
            }
        });


        getUserLocations(isPrivate, isAddNewloc);
    }

    /**
     * Filtered rows currently shown; filter rebuilds it from locationDetailListCopy.
     */
    ArrayList<EvleliaLocationVO> locationDetailList = new ArrayList<>();     //Location array list used to store location details
    /**
     * Full unfiltered rows, taken from the adapter when the location list loads, and the source
     * for every filter call.
     */
    ArrayList<EvleliaLocationVO> locationDetailListCopy = new ArrayList<>(); //Location array list used to store location details

    /**
     * Matches names that contain the query, ignoring case with Locale.ROOT. An empty query shows
     * every row again, and no match shows the empty message. Example: "sch" keeps "School" and
     * "Preschool". A new adapter is made each time, carrying the current isAddNewloc flag.
     */
    void filter(String query) {
        query = query.toLowerCase(Locale.ROOT);
        locationDetailList.clear();
        mLocationEmpty.setVisibility(View.GONE);
        if (query.length() == 0) {
            locationDetailList.addAll(locationDetailListCopy);
        } else {
            for (EvleliaLocationVO data : locationDetailListCopy) {
                if (data.getLocationName().toLowerCase(Locale.ROOT).contains(query))
                    locationDetailList.add(data);
            }
            if (locationDetailList.size() < 1) {
                mLocationEmpty.setVisibility(View.VISIBLE);
            }
        }
        userLocationAdapter = new UserLocationAdapter(locationDetailList, isAddNewloc);
        mUserLocationViews.setAdapter(userLocationAdapter);
    }

    private void getUserLocations(boolean isPrivate, boolean isAddNewloc) {
        // The flags are stored so the response handler knows which list to show and how to build
        // its adapter.
        this.isPrivate = isPrivate;
        this.isAddNewloc = isAddNewloc;

        Log.i("Confirmation", "---------" + leadRequest.getFranchiseId());
        EvleliaUserRequest privateLocationRequest = new EvleliaUserRequest();
        privateLocationRequest.setFranchiseId(leadRequest.getFranchiseId());
        privateLocationRequest.setFromParentApp(true);
        EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
        evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        privateLocationRequest.setEvleLiaUserVO(evleliaUserVO);
        // One request carries the franchise and parent user id; the reply carries both private and
        // public lists.
        evleliaParentServiceManager.getParentPrivateLocations(privateLocationRequest);
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link UserLocationListEvent} is available.</p>
     *
     * @param event UserLocationListEvent
     * @return void
     */
    @Subscribe
    public void onEvent(UserLocationListEvent event) {
        // Replaces both lists with the server's and rebuilds the name lists. Preference-saved
        // locations whose names are in neither list are added to the private list. The adapter
        // gets the merged private list or the server's public list, depending on isPrivate.
        // Whichever branch runs, the list is shown with the empty text hidden. The rows are copied
        // for filtering and the dialog is shown.
        if (event.getEvleliaUserResponse() != null) {
            if (event.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {

                evleliaLocationVOArrayList.clear();
                evleliaCommonLocationVOArrayList.clear();
                commonLocationNames.clear();
                privateLocationNames.clear();
                evleliaLocationVOArrayList = event.getEvleliaUserResponse().getPrivateLocations();
                evleliaCommonLocationVOArrayList = event.getEvleliaUserResponse().getPublicLocations();

                for (EvleliaLocationVO item : evleliaCommonLocationVOArrayList) {
                    commonLocationNames.add(item.getLocationName());
                }

                for (EvleliaLocationVO item : evleliaLocationVOArrayList) {
                    privateLocationNames.add(item.getLocationName());
                }

                // The two branches below do the same merge and adapter setup; only the order of
                // the visibility calls differs.
                if (isPrivate && event.getEvleliaUserResponse().getPrivateLocations().size() > 0 || (!isPrivate && event.getEvleliaUserResponse().getPublicLocations().size() > 0)) {
                    mLocationEmpty.setVisibility(View.GONE);
                    mUserLocationViews.setVisibility(View.VISIBLE);
                    // Here we add private locations that have already added once
                    String locationList = EvleliaParentUtils.getDataFromString("SECOUND_RIDE_PICKUP_LOCATION");

                    savedLocationList = gson.fromJson(locationList, type);
                    if (savedLocationList != null) {
                        for (EvleliaLocationVO locationVO : savedLocationList) {
                            if (savedLocationList != null && evleliaLocationVOArrayList != null && !privateLocationNames.contains(locationVO.getLocationName()) && !commonLocationNames.contains(locationVO.getLocationName())) {
                                evleliaLocationVOArrayList.add(locationVO);
                            }
                        }
                    }
                    userLocationAdapter = new UserLocationAdapter(isPrivate ? evleliaLocationVOArrayList : event.getEvleliaUserResponse().getPublicLocations(), isAddNewloc);
                    mUserLocationViews.setAdapter(userLocationAdapter);

                    if (mUserLocationViews != null) {
                        mUserLocationViews.setAdapter(userLocationAdapter);
                    }

                } else {
                    String locationList = EvleliaParentUtils.getDataFromString("SECOUND_RIDE_PICKUP_LOCATION");

                    savedLocationList = gson.fromJson(locationList, type);
                    if (savedLocationList != null) {
                        for (EvleliaLocationVO locationVO : savedLocationList) {
                            if (savedLocationList != null && evleliaLocationVOArrayList != null && !privateLocationNames.contains(locationVO.getLocationName()) && !commonLocationNames.contains(locationVO.getLocationName())) {
                                evleliaLocationVOArrayList.add(locationVO);
                            }
                        }
                    }

                    userLocationAdapter = new UserLocationAdapter(isPrivate ? evleliaLocationVOArrayList : event.getEvleliaUserResponse().getPublicLocations(), isAddNewloc);
                    mUserLocationViews.setAdapter(userLocationAdapter);

                    if (mUserLocationViews != null) {
                        mUserLocationViews.setAdapter(userLocationAdapter);
                    }
                    mUserLocationViews.setVisibility(View.VISIBLE);
                    mLocationEmpty.setVisibility(View.GONE);
                }

                // Captures the rows before any filtering so clearing the search can restore them
                // all.
                locationDetailListCopy = userLocationAdapter.getAdapterData();
                userLocationDialog.show();
            } else if (event.getEvleliaUserResponse().getCode() != null) {
                EventBus.getDefault().
                        post(new DisplayAppAlertEvent(event.getEvleliaUserResponse().getMessage(),
                                null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            } else {
                EventBus.getDefault().
                        post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(),
                                null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));

            }

        }
    }

    /**
     * Matches by exact location name. A candidate with a null name never matches, and the loop
     * checks every entry without stopping early.
     */
    private boolean isLocationExists(ArrayList<EvleliaLocationVO> evleliaLocationVOArrayList, EvleliaLocationVO evleliaLocationVO) {
        boolean isExits = false;
        for (EvleliaLocationVO item : evleliaLocationVOArrayList) {
            if (evleliaLocationVO.getLocationName() != null) {
                if (item.getLocationName().equals(evleliaLocationVO.getLocationName())) {
                    isExits = true;
                }
            }
        }
        return isExits;
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link UserLocationSelectedEvent} is available.</p>
     *
     * @param event UserLocationSelectedEvent
     * @return void
     */
    @Subscribe
    public void onEvent(UserLocationSelectedEvent event) {
        // Also posted by the ValidateLocationEvent handler, so a location added through the map
        // ends up applied here too.
        if (event.getEvleliaLocationVO() != null) {
            applySelectedLocation(event.getEvleliaLocationVO());
            if (userLocationDialog != null) {
                userLocationDialog.dismiss();
            }
        }
    }

    /**
     * Writes the location into the pickup or drop field of the ride at position, based on
     * isPickup, then redraws the rides. Both values must come from the last
     * SRLocationUpdateDialogEvent.
     */
    private void applySelectedLocation(EvleliaLocationVO evleliaLocationVO) {

        hideKeyboard(mSDate);
        if (isPickup) {
            leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails()
                    .setPickupLocation(evleliaLocationVO);
        } else {
            leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails()
                    .setDropLocation(evleliaLocationVO);
        }
        updateLeadRequestInPref(leadRequest);
        serviceRequestLeadRideAdapter.notifyDataSetChanged();
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link ValidateLocationEvent} is available.</p>
     *
     * @param event ValidateLocationEvent
     * @return void
     */

    @Subscribe
    public void onEvent(ValidateLocationEvent event) {
        // On success the returned location is marked not new before it is compared with the saved
        // list by name. A new name is appended and the picker dismissed; a known name only shows
        // an alert and the picker stays open. When isAddNewloc is set the list is stored. The
        // location is then marked new and posted as UserLocationSelectedEvent, and that post also
        // happens after a name clash.
        if (event.getEvleliaUserResponse() != null) {
            if (event.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                if (event.getEvleliaUserResponse().getEvleliaLocationVO() != null) {
                    event.getEvleliaUserResponse().getEvleliaLocationVO().setNew(false);

                    final Type type = new TypeToken<ArrayList<EvleliaLocationVO>>() {
                    }.getType();
                    String locationList = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                            .getEvleliaParentSharedPreference().getString("SECOUND_RIDE_PICKUP_LOCATION");
                    ArrayList<EvleliaLocationVO> evleliaLocationVOArrayList = new Gson().fromJson(locationList, type);
                    if (evleliaLocationVOArrayList != null) {
                        if (evleliaLocationVOArrayList.size() > 0) {
                            if (!isLocationExists(evleliaLocationVOArrayList, event.getEvleliaUserResponse().getEvleliaLocationVO())) {
                                evleliaLocationVOArrayList.add(event.getEvleliaUserResponse().getEvleliaLocationVO());
                                newLocationDialog.dismiss();
                            } else {
                                String validationMessage = "Location already exists in the name of " + event.getEvleliaUserResponse().getEvleliaLocationVO().getLocationName();
                                EventBus.getDefault().
                                        post(new DisplayAppAlertEvent(validationMessage,
                                                null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                            }
                        } else {
                            newLocationDialog.dismiss();
                            evleliaLocationVOArrayList.add(event.getEvleliaUserResponse().getEvleliaLocationVO());
                        }
                    } else {
                        // With no saved list yet, a new one is started with this location.
                        evleliaLocationVOArrayList = new ArrayList<>();
                        newLocationDialog.dismiss();
                        evleliaLocationVOArrayList.add(event.getEvleliaUserResponse().getEvleliaLocationVO());
                    }
                    if (isAddNewloc) {
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().
                                getEvleliaParentSharedPreference().storeString("SECOUND_RIDE_PICKUP_LOCATION", new Gson().toJson(evleliaLocationVOArrayList));
                    }

                    event.getEvleliaUserResponse().getEvleliaLocationVO().setNew(true);
                    EventBus.getDefault().post(new UserLocationSelectedEvent(event.getEvleliaUserResponse().
                            getEvleliaLocationVO(), isAddNewloc));
                }
            } else if (event.getEvleliaUserResponse().getCode() != null) {
                EventBus.getDefault().
                        post(new DisplayAppAlertEvent(event.getEvleliaUserResponse().getMessage(),
                                null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
            } else {
                EventBus.getDefault().
                        post(new DisplayAppAlertEvent(EvleliaParentErrorConstants.SERVER_ERROR.getCode(),
                                null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));


            }

        }
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link SRLocationUpdateDialogEvent} is available.</p>
     *
     * @param event SRLocationUpdateDialogEvent
     * @return void
     */
    @Subscribe
    public void onEvent(SRLocationUpdateDialogEvent event) {
        // Stores which ride and which end is being edited before any dialog opens, because the
        // later handlers read these fields.
        position = event.getPosition();
        isPickup = event.isPickUp();
        isPrivate = event.isPrivate();
        isAddNewloc = event.isNew();
        //check location
        if (event.isNew()) {
            showLocationPickerDialog();
        } else {
            showUserLocationDialog(isPrivate, isAddNewloc);
        }
    }

    /**
     * <p>purpose:onEvent is subscribe method which notify after service call response of {@link OpenWeekDayDialogEvent} is available.</p>
     *
     * @param event OpenWeekDayDialogEvent
     * @return void
     */
    @Subscribe
    public void onEvent(OpenWeekDayDialogEvent event) {
        // Adds the day only if it is checked and not yet in the list, and removes it only if it is
        // unchecked and present. Example: [Mon] with Tue checked becomes [Mon, Tue]. The event's
        // list then becomes the ride's days.
        position = event.getPosition();
        if (!event.getWeekDays().contains(event.getDay())) {
            //check if ride is selected
            if (event.isChecked()) {
                event.getWeekDays().add(event.getDay());
            }
        } else {
            if (!event.isChecked()) {
                //if unchecked
                event.getWeekDays().remove(event.getDay());
            }
        }
        Log.i("SRConfirmations", "WeekDays" + new Gson().toJson(event.getWeekDays()));

        leadRequest.getLeadVO().getRides().get(position).setDaysOfWeek(event.getWeekDays());
        updateLeadRequestInPref(leadRequest);
        serviceRequestLeadRideAdapter.notifyDataSetChanged();

    }

    /**
     * Builds one row per entry of the weekdays array, ticking those that exactly match a day
     * already on the ride. The dialog cannot be cancelled, so it closes only through its close
     * button.
     */
    private void showWeekdaysDialog(ArrayList<String> weekDays) {
        weekDaysDialog = new Dialog(this);
        weekDaysDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        weekDaysDialog.setContentView(R.layout.weekdays_dialog);
        weekDaysDialog.setCancelable(false);

        mWeekdayViews = weekDaysDialog.findViewById(R.id.weekdays);
        mWeekdayViews.setLayoutManager(new LinearLayoutManager(ServiceRequestConfirmationActivity.this));
        mWeekdayViews.setHasFixedSize(true);
        mCloseWeekDialog = weekDaysDialog.findViewById(R.id.close_dialog);
        mCloseWeekDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with no days left puts "Mon" back, so a ride always keeps at least one
                // day once this dialog closes.
                if (leadRequest.getLeadVO().getRides().get(position).getDaysOfWeek().size() == 0) {
                    leadRequest.getLeadVO().getRides().get(position).getDaysOfWeek().add("Mon");
                    serviceRequestLeadRideAdapter.notifyDataSetChanged();
                }
                weekDaysDialog.dismiss();
            }
        });

        List<String> weekdays = Arrays.asList(getResources().getStringArray(R.array.weekdays));
        ArrayList<WeekDayVO> weekDayVOArrayList = new ArrayList<>();
        for (String item : weekdays) {
            WeekDayVO weekDayVO = new WeekDayVO();
            weekDayVO.setWeekday(item);
            for (String selectedDays : weekDays) {
                if (selectedDays.equals(item)) {
                    weekDayVO.setSelected(true);
                }
            }
            weekDayVOArrayList.add(weekDayVO);
        }

        weekDaysAdapter = new WeekDaysAdapter(weekDayVOArrayList);
        mWeekdayViews.setAdapter(weekDaysAdapter);
        weekDaysDialog.show();

    }

    @Subscribe
    public void onEvent(WeekdaySelectEvent event) {
        // Collects the ticked days into a new list. An empty result posts the select-a-day error
        // but is still stored on the ride at position.
        if (event.getWeekDayVO().size() > 0) {
            ArrayList<String> weekDays = new ArrayList<>();
            for (WeekDayVO weekDayVO : event.getWeekDayVO()) {
                if (weekDayVO.isSelected()) {
                    weekDays.add(weekDayVO.getWeekday());
                }
            }
            if (weekDays.size() == 0) {
                handleErrorMessage(MCRTextConstants.MESSAGE.getText(), ServiceRequestTextConstants.SELECT_DAY_RIDE_ERR.getErrorMsg());
            }
            leadRequest.getLeadVO().getRides().get(position).setDaysOfWeek(weekDays);
            updateLeadRequestInPref(leadRequest);
            weekDaysAdapter.notifyDataSetChanged();
            serviceRequestLeadRideAdapter.notifyDataSetChanged();
        }
    }

    private boolean isValid() {
        // An empty name and a whitespace-only name get different error messages; both block the
        // confirm.
        if (mLocationName.getText().toString().length() == 0) {
            mLocationName.setError("Please enter location name.");
            return false;
        } else if (mLocationName.getText().toString().length() > 0 && mLocationName.getText().toString().trim().length() == 0) {
            //It contains white spaces only.
            mLocationName.setError("Location name should not contain whitespace characters.");
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit item's action view is turned into a Cancel text button, and the edit icon is
        // hidden.
        getMenuInflater().inflate(R.menu.menu_edit_parent_profile, menu);

        final MenuItem menuItem = menu.findItem(R.id.edit);
        MenuItemCompat.setActionView(menuItem, R.layout.layout_edit_parent_profile);
        final RelativeLayout relativeLayout = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        mSaveProfileButton = relativeLayout.findViewById(R.id.save_profile);

        mSaveProfileButton.setText(getResources().getString(R.string.cancel));
        mSearchPlaces = relativeLayout.findViewById(R.id.edit_profile);
        mSearchPlaces.setVisibility(View.GONE);
        mSaveProfileButton.setVisibility(View.VISIBLE);
        mSaveProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isConfirmationPage false means OK discards the request and returns to the create
                // screen.
                pageAlert(MCRTextConstants.CONFIRMATION.getText(), false, ServiceRequestTextConstants.CANCEL_ALERT.getErrorMsg(), false);
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The title picks the icon and the colour of the title text; an ALERT title is shown as
     * MESSAGE. isSuccess hides the Cancel button. OK closes the dialog and routes on the flags.
     * Success removes the request and opens the home screen. A non-confirmation alert removes the
     * request and reopens the create screen. The confirmation page runs validateServiceRequest and
     * stays here. The dialog cannot be cancelled, so one of its two buttons must be tapped.
     */
    private void pageAlert(String title, boolean isSuccess, String description, boolean isConfirmationPage) {

        int titleImage = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
        int imageBG = getResources().getColor(R.color.alert_dialogue_error_bg);
        //Note: pass alert message.
        if (title.equals(MCRTextConstants.ALERT.getText())) {
            title = MCRTextConstants.MESSAGE.getText();
            titleImage = MCRErrorConstantsIcon.ALERT_ICON.getIcon();
            imageBG = getResources().getColor(R.color.alert_dialogue_error_bg);
        } else if (title.equals(MCRTextConstants.SUCCESS.getText())) {
            title = MCRTextConstants.SUCCESS.getText();
            titleImage = MCRErrorConstantsIcon.CONFIRMATION_ICON.getIcon();
            imageBG = getResources().getColor(R.color.alert_dialogue_success_bg);
        } else if (title.equals(MCRTextConstants.INFORMATION.getText())) {
            title = MCRTextConstants.INFORMATION.getText();
            titleImage = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
            imageBG = getResources().getColor(R.color.alert_dialogue_information_bg);
        } else if (title.equals(MCRTextConstants.CONFIRMATION.getText())) {
            title = MCRTextConstants.CONFIRMATION.getText();
            titleImage = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
            imageBG = getResources().getColor(R.color.alert_dialogue_information_bg);
        }

        AlertDialog.Builder promptBuilder = new AlertDialog.Builder(this);
        promptBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View promptView = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView imageView = promptView.findViewById(R.id.image_icon);
        imageView.setImageResource(titleImage);
        CommonTextMedium titleTV = promptView.findViewById(R.id.custom_title);
        titleTV.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTV.setText(title);
        titleTV.setTextColor(imageBG);
        CommonTextMedium descriptionTV = promptView.findViewById(R.id.custom_description);
        descriptionTV.setText(description);
        promptBuilder.setView(promptView);
        promptBuilder.create();

        final AlertDialog dialog = promptBuilder.show();

        final CommonTextMedium okText = promptView.findViewById(R.id.ok_text);
        okText.setText(R.string.alert_ok_txt);
        final CommonTextMedium cancelText = promptView.findViewById(R.id.cancel_textORview_details);
        cancelText.setText(R.string.cancel);

        if (isSuccess) {
            cancelText.setVisibility(View.GONE);
        } else {
            cancelText.setVisibility(View.VISIBLE);
        }
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isSuccess) {
                    //Remove Service Request and redirect to EvleliaParentHomeActivity.
                    removeServiceRequest();
                    startActivity(new Intent(ServiceRequestConfirmationActivity.this, EvleliaParentHomeActivity.class));
                    finish();
                } else {
                    if (!isConfirmationPage) {
                        removeServiceRequest();
                        startActivity(new Intent(ServiceRequestConfirmationActivity.this, CreateServiceRequestActivity.class));
                        finish();
                    } else {
                        if (isConfirmationPage) {
                            validateServiceRequest();
                        }
                    }
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Error alerts go through EventBus with the given title, rather than through pageAlert.
     */
    private void handleErrorMessage(String title, String description) {
        EventBus.getDefault().
                post(new DisplayAppAlertEvent(description,
                        null, false, MCRTextConstants.ALERT_FAILURE.getText(), title));
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back always asks first, and confirming removes the request and
        // opens the create screen.
        pageAlert(MCRTextConstants.ALERT.getText(), false, ServiceRequestTextConstants.CANCEL_ALERT.getErrorMsg(), false);
    }


    /**
     * Re-centres the single draggable marker and geocodes the new point, so addressVO follows the
     * chosen place.
     */
    private void moveMarker(LatLng addressLatLng) {
        gMapSetLatLngOnMap(addressLatLng, "Tapped Location", false);
    }


    @Subscribe
    public void onEvent(ShowDialogLoaderEvent event) {
        if (dialogLoader != null) {
            // Raised above the map view so the loader stays visible while a request runs.
            dialogLoader.bringToFront();
            dialogLoader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <p>hideLoaderEvent is subscribe method which notify after service call response is available to hide loader.</p>
     *
     * @return void
     */
    @Subscribe
    public void onEvent(HideDialogLoaderEvent event) {
        if (dialogLoader != null) {
            dialogLoader.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(UpdateLeadRideRemovedEvent event) {
        // Undoes the ride-position step for a ride deleted from the list.
        leadRequest.removeRidePosition();
        updateLeadRequestInPref(leadRequest);
    }


}
