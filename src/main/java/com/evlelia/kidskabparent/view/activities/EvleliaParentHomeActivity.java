/*
 * Drives the parent home screen: on each resume it loads the first page of the parent's kids, and
 * every kids response, whatever its outcome, triggers a fresh load of today's rides from their
 * first page. The onEvent methods receive the response events. They fill or extend the two lists,
 * switch the empty-state texts and keep paging state in start/isLastPage for rides and
 * kidStart/isKidLastPage for kids. Pagination events from the lists ask for the next page. When
 * today's picked and started rides differ from the ids stored under RIDE_IDTRACKING in shared
 * preferences, it stores them and opens a tracking screen, so the same set does not open it again
 * on the next load.
 */
package com.evlelia.kidskabparent.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.EvleLiaTodayRideEvent;
import com.evlelia.kidskabparent.view.events.KidsListEvent;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.evlelia.kidskabparent.view.events.PaginationEvent;
import com.evlelia.kidskabparent.view.presenters.KidsListAdapter;
import com.evlelia.kidskabparent.view.presenters.KidsRideAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This activity class will handle kid list and today's rides list.
 */
public class EvleliaParentHomeActivity extends CompanySelectionBaseActivity {
    /**
     * Set during injection in onCreate. The kids and rides requests go through it, and their
     * results are read from the response events handled below, not from a return value.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;
    @BindView(R.id.app_bar)
    Toolbar toolbar;
    /**
     * An ExpandableListView despite its name. It is bound as optional, so it can be null, and it
     * is passed with Drawer and toolbar to loadMenu after each successful kids response.
     */
    @BindView(R.id.RecyclerView)
    ExpandableListView mRecyclerView;
    @BindView(R.id.DrawerLayout)
    DrawerLayout Drawer;
    @BindView(R.id.kidsList)
    RecyclerView kidsRecyclerview;
    RecyclerView.Adapter mAdapter;
    private KidsListAdapter kidsListAdapter;
    private KidsRideAdapter todayRideAdapter;
    @BindView(R.id.ride_list)
    RecyclerView mTodayRides;
    @BindView(R.id.today_date)
    CommonTextLight mTodayDate;
    @BindView(R.id.empty_text)
    CommonTextLight mEmptyText;
    @BindView(R.id.kid_empty)
    CommonTextLight mKidEmptyText;
    /**
     * Ride paging state: start holds the start value last reported by the server, where 0 means
     * the adapter is rebuilt, and isLastPage stops further page requests.
     */
    private int start = 0;
    private boolean isLastPage = false;
    /**
     * Kids paging state, kept the same way as start and isLastPage but driven by KidsListEvent and
     * KidsPaginationEvent.
     */
    private int kidStart = 0;
    private boolean isKidLastPage = false;
    /**
     * Ids of today's rides that are both picked and started, rebuilt from each successful rides
     * response and compared with the stored tracking value.
     */
    private ArrayList<Long> rideIds = new ArrayList<>();
    /**
     * Comma-joined ride ids with a trailing comma, e.g. ids 12 and 15 give "12,15,"; stored under
     * RIDE_IDTRACKING when several rides have started.
     */
    private String rideids = "";
    /**
     * Copy of RIDE_IDTRACKING read at each successful rides response, "" when unset; it holds
     * either one bare id or the comma-joined form with trailing comma.
     */
    private String sharedprefrideidWithTrackingStatus;
    @BindView(R.id.today_ride_text)
    CommonTextHeavy mTodayRideText;
    private String rideidTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evlelia_parent_home);
        ButterKnife.bind(this);
        // Injection runs after binding and before onResume, which calls
        // evleliaParentServiceManager.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mScreenName.setText("Home");
        // Kids scroll horizontally in one row, while today's rides below use a vertical list.
        kidsRecyclerview.setHasFixedSize(true);
        kidsRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTodayRides.setHasFixedSize(true);
        mTodayRides.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts from the first kids page on every resume, and because the kids reply chains
        // into the rides load, coming back from a tracking or detail screen refreshes both lists.
        getKidskList(0);
    }

    /**
     * @param start
     * get kids list from server.
     */
    private void getKidskList(int start) {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        // Pages of ten kids, requested for the parent id kept in shared preferences under
        // PARENT_USER_ID.
        evleliaUserRequest.setLength(10);
        evleliaUserRequest.setStart(start);
        evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaParentServiceManager.getKidsList(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(KidsListEvent event) {
        if (event.getResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(event.getResponse().getStatus())) {
                // The server's start value, not the requested one, decides below whether this page
                // replaces the list or is appended to it.
                kidStart = event.getResponse().getStart();
                isKidLastPage = event.getResponse().isLastPage();
                if (event.getResponse().getFranchiseVO() != null) {
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES", event.getResponse().getFranchiseVO().isBirthdayNotificationEnabled());
                }
                if (event.getResponse().getEvleliaRidersVO().size() > 0) {
                    mKidEmptyText.setVisibility(View.GONE);
                    // Stores only this page's riders as JSON, replacing any earlier value, so
                    // after a later page the stored list holds just that page.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("CHILDREN_LIST", new Gson().toJson(event.getResponse().getEvleliaRidersVO()));
                    /****Render Action Bar using dynamic resources****/
                    loadMenu(mRecyclerView, Drawer, toolbar);
                    if (kidStart == 0) {
                        kidsRecyclerview.setVisibility(View.VISIBLE);
                        kidsListAdapter = new KidsListAdapter(this, event.getResponse().getEvleliaRidersVO());
                        kidsRecyclerview.setAdapter(kidsListAdapter);
                    } else {
                        kidsListAdapter.addKids(event.getResponse().getEvleliaRidersVO());
                        kidsListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page stores an empty JSON list and shows the empty text; an
                    // empty later page keeps the kids already shown.
                    if (kidStart == 0) {
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("CHILDREN_LIST", new Gson().toJson(event.getResponse().getEvleliaRidersVO()));
                        mKidEmptyText.setVisibility(View.VISIBLE);
                        mKidEmptyText.setText("No kids available.");
                        mKidEmptyText.setTextColor(getResources().getColor(R.color.textMedium));
                        kidsRecyclerview.setVisibility(View.GONE);
                    }
                    /****Render Action Bar using dynamic resources****/
                    loadMenu(mRecyclerView, Drawer, toolbar);
                }
            } else {
                // A non-success status shows the server's code and message through the inherited
                // alert handler, and the rides still load below.
                handleAppAlerts(event.getResponse().getCode(), event.getResponse().getMessage());
            }
        }
        // Runs after every kids event, including a null response, a failure and each later kids
        // page, so rides always reload from their first page afterwards.
        getTodayRide(0);
    }

    /**
     * @param start
     * get today's ride list from server.
     */
    private void getTodayRide(int start) {
        rideIds.clear();
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        // Date and time come from the device clock via EvleliaParentDateUtils.
        evleliaUserRequest.setRideStartDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
        evleliaUserRequest.setStart(start);
        // Ten rides per page; start is 0 when called from the kids handler and the incremented
        // value when called from PaginationEvent.
        evleliaUserRequest.setLength(10);
        evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaParentServiceManager.getParentKidRides(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(EvleLiaTodayRideEvent event) {
        try {
            if (event.getEvleliaUserResponse() != null) {
                if (event.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                    // Read once per successful response; a null stored value becomes "" so
                    // isRideIdAvailable treats nothing as tracked.
                    sharedprefrideidWithTrackingStatus = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("RIDE_IDTRACKING") != null ? EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("RIDE_IDTRACKING") : "";
                    Log.i("TrackingStatus", sharedprefrideidWithTrackingStatus);
                    if (event.getEvleliaUserResponse().getRides().size() > 0) {
                        rideIds.clear();
                        for (int i = 0; i < event.getEvleliaUserResponse().getRides().size(); i++) {
                            // Only rides in picked status that are also flagged as started count
                            // for tracking; other rides are listed but never open a tracking
                            // screen.
                            if ((event.getEvleliaUserResponse().getRides().get(i).getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode())) && (event.getEvleliaUserResponse().getRides().get(i).isRideStarted())) {
                                rideIds.add(event.getEvleliaUserResponse().getRides().get(i).getRideId());
                            }
                        }
                        /***open tracking for started rides that are not tracked yet*/
                        if (!isRideIdAvailable(rideIds)) {
                            if (rideIds.size() > 0) {
                                if (rideIds.size() > 1) {
                                    /****Multiple started rides open the group notification screen****/
                                    Intent intentDriverGroupNotification = new Intent(EvleliaParentHomeActivity.this, EvleLiaDriverGroupNotificationActivity.class);
                                    rideids = "";
                                    for (int i = 0; i < rideIds.size(); i++) {
                                        rideids = rideids + String.valueOf(rideIds.get(i)) + ",";
                                    }
                                    intentDriverGroupNotification.putExtra("riderId", rideids);
                                    // Storing the ids before starting the screen lets the next
                                    // rides load see this set as already tracked.
                                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("RIDE_IDTRACKING", rideids);
                                    startActivity(intentDriverGroupNotification);
                                } else {
                                    // A single started ride opens its detail screen as a today
                                    // ride and stores only its bare id, which isRideIdAvailable
                                    // tells apart from the group form by the missing comma.
                                    Intent intent = new Intent(EvleliaParentHomeActivity.this, RidesDetailActivity.class);
                                    intent.putExtra("rideId", rideIds.get(0));
                                    intent.putExtra("rideType", EvleliaConstants.TODAY_RIDES.getCode());
                                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("RIDE_IDTRACKING", String.valueOf(rideIds.get(0)));
                                    this.startActivity(intent);
                                }
                            }
                        }
                        mTodayRides.setVisibility(View.VISIBLE);
                        mTodayRideText.setVisibility(View.VISIBLE);
                        mEmptyText.setVisibility(View.GONE);
                        // Both values follow the server's reply: start 0 rebuilds the adapter with
                        // the grace time and parent-tracking flag, and any other value appends the
                        // rides to the existing adapter.
                        start = event.getEvleliaUserResponse().getStart();
                        isLastPage = event.getEvleliaUserResponse().isLastPage();
                        if (start == 0) {
                            todayRideAdapter = new KidsRideAdapter(event.getEvleliaUserResponse().getRides(), EvleliaParentHomeActivity.this, true, EvleliaConstants.TODAY_RIDES.getCode(), event.getEvleliaUserResponse().getRideGraceTime(), event.getEvleliaUserResponse().isParentTracking());
                            mTodayRides.setAdapter(todayRideAdapter);
                        } else {
                            todayRideAdapter.addRides(event.getEvleliaUserResponse().getRides());
                            todayRideAdapter.notifyDataSetChanged();
                        }
                    } else if (event.getEvleliaUserResponse().getStart() == 0) {
                        mEmptyText.setVisibility(View.VISIBLE);
                        mEmptyText.setText("No ride for today.");
                        mTodayRides.setVisibility(View.GONE);
                    }
                    // The header date uses the server's time-zone date text when one is sent;
                    // otherwise it keeps its last text.
                    if (event.getEvleliaUserResponse().getCurrentDateTimeByTimeZone() != null) {
                        mTodayDate.setText(event.getEvleliaUserResponse().getCurrentDateTimeByTimeZone());
                    }
                } else {
                    handleAppAlerts(event.getEvleliaUserResponse().getCode(), event.getEvleliaUserResponse().getMessage());
                }
            }
        } catch (Exception ex) {

        }
    }

    @Subscribe
    public void onEvent(PaginationEvent event) {
        // start moves on before the check, even on the last page, and the next successful response
        // overwrites it; e.g. after a reply with start 0 that is not the last page, the request
        // uses start 1.
        start++;
        if (!isLastPage) {
            getTodayRide(start);
        }
    }

    @Subscribe
    public void onEvent(KidsPaginationEvent event) {
        // Works like ride paging, and each kids page that arrives also reloads the rides from
        // their first page through the kids handler.
        kidStart++;
        if (!isKidLastPage) {
            getKidskList(kidStart);
        }
    }

    @Override
    public void onBackPressed() {
        /*****Wont destroy the activity just move to launcher****/
        Intent startMain = new Intent();
        startMain.setAction(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /***Company logo using custom menu bar **/
        this.getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(menuItem, R.layout.menubar_logo);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) MenuItemCompat.getActionView(menuItem);
        AppCompatImageView imageView = (AppCompatImageView) linearLayoutCompat.findViewById(R.id.company_logo);
        // The logo comes from the company image URL stored in shared preferences, or the bundled
        // app logo when none is stored, with the animated placeholder shown while it loads.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
            Picasso.get()
                    .load(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL"))
                    .placeholder(R.drawable.progress_animation)
                    .centerInside()
                    .fit()
                    .into(imageView);
        } else {
            Picasso.get()
                    .load(R.mipmap.app_logo)
                    .placeholder(R.drawable.progress_animation)
                    .centerInside()
                    .fit()
                    .into(imageView);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true if the list holds any ride id other than the given one.
     */
    private boolean checkIfRideNotExist(ArrayList<Long> arrayList, long rideId) {
        // E.g. list [12] with rideId 12 gives false; [12, 15] with 12 gives true once 15 is
        // reached; an empty list gives false.
        boolean trackRide = false;
        for (Long id : arrayList) {
            if (rideId != id) {
                trackRide = true;
                break;
            }
        }
        return trackRide;
    }

    /**
     * @param rideIdList
     * @return true/false
     * Logic to verify whether ride is existing or not.
     */
    private boolean isRideIdAvailable(ArrayList<Long> rideIdList) {
        // Nothing stored means nothing is tracked, so the caller opens a screen for any started
        // rides.
        if (sharedprefrideidWithTrackingStatus != null && !sharedprefrideidWithTrackingStatus.isEmpty()) {
            if (sharedprefrideidWithTrackingStatus.contains(",")) {
                // split drops the trailing empty piece, so "12,15," yields 12 and 15; each piece
                // is parsed with Long.valueOf.
                String[] items = sharedprefrideidWithTrackingStatus.split(",");
                /**** It converts to Long instead of string to match from the backend response ***/
                ArrayList<Long> rideIdListFromSharedPref = new ArrayList<>();
                for (String item : items) {
                    rideIdListFromSharedPref.add(Long.valueOf(item));
                }
                // The two containsAll checks make a set match that ignores order and repeats:
                // stored 12,15 matches [15, 12] but not [12] or [12, 15, 20].
                if (rideIdList.containsAll(rideIdListFromSharedPref) && rideIdListFromSharedPref.containsAll(rideIdList)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                /****More than one ride against a single stored ride id counts as not tracked yet ****/
                if (rideIdList.size() > 1) {
                    return false;
                } else {
                    /******the ride counts as available only if it matches the one from shared preference**********/
                    if (checkIfRideNotExist(rideIdList, Long.valueOf(sharedprefrideidWithTrackingStatus)))
                        return false;
                    else
                        return true;
                }
            }
        }
        /*************return false if no ride from shared preference ****/
        return false;
    }
}
