/*
 * Shows a parent the details of a group of rides whose ids come in the launching intent: a list of
 * the children's rides, a map of each ride's pickup and drop points and, while a tracked ride is
 * active, a live vehicle marker. onResume parses the comma-separated ids and asks the service
 * manager for the rides, and each reply comes back as an EventBus event handled by one of the
 * @Subscribe onEvent methods. The first ride after sorting fills the detail views through
 * initRiderDetails, which draws the map through initMap and, for an active tracked ride, requests
 * the vehicle's position. Tapping another child in the list requests that ride's details and
 * repeats the same path. Each tracking reply redraws the routes, moves the vehicle marker and
 * schedules the next poll 30 seconds later, until the ride is absent, cancelled or dropped or the
 * activity pauses; the shared ismapzoominzoomout flag decides whether the map is loaded
 * asynchronously and whether the camera moves.
 */
package com.evlelia.kidskabparent.view.activities;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.ActionByVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaTrackerVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.RoutesVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.EvleliaRideStatus;
import com.evlelia.kidskabparent.utilities.MyChildRideComparatorUtil;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.DriverGroupNotificationDataEvent;
import com.evlelia.kidskabparent.view.events.GoogleMapEvent;
import com.evlelia.kidskabparent.view.events.ImageViewerEvent;
import com.evlelia.kidskabparent.view.events.KidListUpdateEvent;
import com.evlelia.kidskabparent.view.events.RideProfileEvent;
import com.evlelia.kidskabparent.view.events.VehicleTrackingEvent;
import com.evlelia.kidskabparent.view.presenters.KidsListForPickupNotificationAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class EvleLiaDriverGroupNotificationActivity extends CompanySelectionBaseActivity implements OnMapReadyCallback {
    /**
     * Sends every network request of this screen; its replies arrive later as the events handled
     * by the onEvent methods below. It is injected in onCreate after ButterKnife.bind, so it and
     * the bound views are null before that call.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    /**
     * Lists the rides of the group; its adapter is built on the first group reply and refilled
     * with addKids on later ones.
     */
    @BindView(R.id.kids_list_recycler_view)
    RecyclerView kidsListRecyclerView;

    /**
     * Both buttons are hidden on every initRiderDetails call, and this class never makes either of
     * them visible.
     */
    @BindView(R.id.absent_button)
    MaterialRippleLayout mAbsentButton;

    @BindView(R.id.reestore_button)
    MaterialRippleLayout mRestoreButton;

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;

    @BindView(R.id.status_bg)
    LinearLayoutCompat mStatusBackground;

    /**
     * Each view ending in X has an unsuffixed twin, and initRiderDetails and setRideStatusInView
     * write identical text, images and colors into both members of each pair, so a change to one
     * should be made to its twin as well.
     */
    @BindView(R.id.status_bgX)
    LinearLayoutCompat mStatusBackgroundX;

    @BindView(R.id.status_icon)
    AppCompatImageView mStatusIcon;

    @BindView(R.id.status_iconX)
    AppCompatImageView mStatusIconX;

    @BindView(R.id.profile_image)
    CircleImageView mPassengerImage;

    @BindView(R.id.userImage)
    CircleImageView mPassengerImageX;

    @BindView(R.id.driver_image)
    CircleImageView driverImageCircularView;

    @BindView(R.id.driverDetailsLayout)
    LinearLayoutCompat driverDetailsLayout;

    @BindView(R.id.passenger)
    CommonTextMedium mPassenger;

    @BindView(R.id.passengerX)
    CommonTextMedium mPassengerX;

    @BindView(R.id.ride_driver)
    CommonTextLight mRideDriver;

    @BindView(R.id.ride_date)
    CommonTextBook mRideDate;

    @BindView(R.id.ride_dateX)
    CommonTextBook mRideDateX;

    @BindView(R.id.ride_vehicle)
    CommonTextLight rideVehicle;

    @BindView(R.id.ride_sub)
    LinearLayoutCompat mRideSubLayout;

    @BindView(R.id.ride_main)
    RelativeLayout mRideMainLayout;

    @BindView(R.id.ride_stime)
    CommonTextLight mRideStartTime;

    @BindView(R.id.ride_sAtime)
    CommonTextLight mRideActualStartTime;

    @BindView(R.id.ride_sAtimeX)
    CommonTextLight mRideActualStartTimeX;

    @BindView(R.id.ride_eAtime)
    CommonTextLight mRideActualEndTime;

    @BindView(R.id.ride_eAtimeX)
    CommonTextLight mRideActualEndTimeX;

    @BindView(R.id.ride_stimeX)
    CommonTextLight mRideStartTimeX;

    @BindView(R.id.ride_etime)
    CommonTextLight mRideEndTime;

    @BindView(R.id.ride_etimeX)
    CommonTextLight mRideEndTimeX;

    @BindView(R.id.ride_pickup)
    CommonTextLight mRidePickUpLocation;

    @BindView(R.id.ride_drop)
    CommonTextLight mRideDropLocation;

    @BindView(R.id.ride_pickupX)
    CommonTextLight mRidePickUpLocationX;

    @BindView(R.id.ride_dropX)
    CommonTextLight mRideDropLocationX;

    @BindView(R.id.rideStatus)
    CommonTextLight mRideStatus;

    @BindView(R.id.rideStatusX)
    CommonTextLight mRideStatusX;

    @BindView(R.id.view_reason)
    AppCompatImageView mViewReason;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.button_info_text)
    CommonTextLight button_info_text;

    ArrayList<EvleliaRidesVO> rides;

    /**
     * Null until the first successful group reply; its null check in the group handler decides
     * between building the adapter and refilling it.
     */
    private KidsListForPickupNotificationAdapter kidsListForPickupNotificationAdapter;

    private static final int REFRESH_TIME_OUT = 30000;

    /**
     * The ride currently shown. It is set by the group handler and by initRiderDetails and read by
     * the tracking handler and the refresh runnable, so after the user picks another child,
     * polling follows the new ride.
     */
    private EvleliaRidesVO ridesVO;

    // Google Map
    private MarkerOptions markerOptions;
    /**
     * Null until onMapReady runs. Handlers that call clear or addMarker before then throw; several
     * of them catch and log the exception.
     */
    private GoogleMap mMap;
    /**
     * Parsed from the ride's string coordinates in initMap and read by onMapReady for the pickup
     * and drop markers.
     */
    private LatLng pickupLocation;
    private LatLng dropLocation;
    private LatLng vehicleLocation;
    /**
     * Bounds around pickup and drop; its center becomes the target of INIT.
     */
    private LatLngBounds mapLocation;
    /**
     * Last vehicle fix, used as the start point of both the bearing and the marker animation. It
     * starts null and is set to the first fix when that fix arrives.
     */
    private LatLng previousVehicleLocation;
    /**
     * First camera for a ride: bounds center, zoom 14, north up, no tilt. It is built in initMap
     * and applied in onMapReady only while ismapzoominzoomout is true.
     */
    private CameraPosition INIT;
    private Marker vehicleMarker;
    private int rideGraceTime;


    /**
     * Whether the parent may track the vehicle; taken from the group reply or from the selected
     * ride and passed to initRiderDetails.
     */
    private boolean isParentTracking;
    /**
     * Number of vehicle markers placed so far. Zero means there is no previous fix, so neither a
     * bearing nor an animation is computed.
     */
    private int count = 0;
    /**
     * Heading in degrees that rotates the vehicle marker, as returned by Location.bearingTo (east
     * of true north, from -180 to 180). It stays 0 until the second fix.
     */
    float bearing = 0;
    float targetBearing;
    /**
     * Pickup and drop coordinates as strings, reloaded from shared preferences on each tracking
     * fix after initMap has stored them there.
     */
    private String pickupLoc_lat, pickupLoc_long, dropLoc_lat, dropLoc_long;
    /**
     * True while the camera should frame the ride: initMap then loads the map asynchronously and
     * requests the planned route, onMapReady animates to INIT and the route handler fits the
     * route. False means markers go straight onto the existing map and the camera is left alone.
     */
    private boolean ismapzoominzoomout;

    /**
     * Handler and runnable of the pending 30-second tracking poll, kept as fields so that
     * getAutomaticRefresh and onPause can cancel that same runnable.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Looked up once in onCreate; initMap asks it for the map each time it takes the asynchronous
     * path.
     */
    private SupportMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vehicle_notification_rides);
        ButterKnife.bind(this);
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        kidsListRecyclerView.setLayoutManager(linearLayoutManager);
        kidsListRecyclerView.setHasFixedSize(true);
        mScreenName.setText("Ride(s) Details");

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Tapping the compact ride_sub panel swaps back to ride_main, and the map click listener
        // set in onMapReady does the reverse, so after either tap one panel is shown and the other
        // is gone.
        mRideSubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRideSubLayout.setVisibility(View.GONE);
                mRideMainLayout.setVisibility(View.VISIBLE);
            }
        });
        // One MarkerOptions is reused for every vehicle marker; vehicleIconMarker overwrites its
        // position, rotation and icon before each use.
        markerOptions = new MarkerOptions();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only an id list that contains a comma is fetched, so a single id such as "42" is
        // ignored. Each part must parse as a long with no spaces: "12,15" gives [12, 15], while
        // "12, 15" makes Long.parseLong throw NumberFormatException, which nothing here catches.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("riderId") != null
                && getIntent().getExtras().getString("riderId").contains(",")) {
            String rids = getIntent().getExtras().getString("riderId");

            List<Long> rideIds = new ArrayList<>();
            String[] rID = rids.split(",");
            for (String riderId : rID) {
                rideIds.add(Long.parseLong(riderId));
            }

            // Runs on every resume, so returning to the screen fetches the group again and the
            // reply refills the existing adapter.
            driverGroupNotification(rideIds);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending tracking poll so that no request goes out while paused. Polling
        // starts again only when a fresh tracking reply calls getAutomaticRefresh.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Sends all ids in one request; the reply arrives as a DriverGroupNotificationDataEvent.
     */
    private void driverGroupNotification(List<Long> rideIds) {
        EvleliaUserRequest evleliaRequestVO = new EvleliaUserRequest();
        evleliaRequestVO.setRideIds(rideIds);

        evleliaParentServiceManager.getGroupRidesByIds(evleliaRequestVO);

    }

    /**
     * Handles the group reply. A null response is ignored, and a non-success status goes to
     * handleAppAlerts with the server's code and message.
     */
    @Subscribe
    public void onEvent(DriverGroupNotificationDataEvent driverGroupNotificationDataEvent) {
        if (driverGroupNotificationDataEvent.getResponse() != null) {
            if (driverGroupNotificationDataEvent.getResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {

                // The list is sorted before anything reads index 0, so the ride shown first and
                // marked as toggled is the first by the date comparator. Sorting an empty list
                // does nothing, and the check right after returns before index 0 is read.
                Collections.sort(driverGroupNotificationDataEvent.getResponse().getRides(), new MyChildRideComparatorUtil.DateComparator());
                if (driverGroupNotificationDataEvent.getResponse().getRides().isEmpty()) {
                    return;
                }

                if (kidsListForPickupNotificationAdapter == null) {
                    // Marks the first ride as the selected row before the adapter receives the
                    // list.
                    driverGroupNotificationDataEvent.getResponse().getRides().get(0).setToggleElement(true);
                    kidsListForPickupNotificationAdapter = new KidsListForPickupNotificationAdapter(driverGroupNotificationDataEvent.getResponse().getRides(), EvleLiaDriverGroupNotificationActivity.this);
                    kidsListRecyclerView.setAdapter(kidsListForPickupNotificationAdapter);
                } else {
                    driverGroupNotificationDataEvent.getResponse().getRides().get(0).setToggleElement(true);
                    // On later replies, such as after onResume runs again, the existing adapter
                    // receives the new list instead of being rebuilt.
                    kidsListForPickupNotificationAdapter.addKids(driverGroupNotificationDataEvent.getResponse().getRides());
                    kidsListForPickupNotificationAdapter.notifyDataSetChanged();
                }

                // The driver photo comes from the first ride. Without a URL the placeholder image
                // is loaded, and with no driver the view is not touched here.
                if (driverGroupNotificationDataEvent.getResponse().getRides().get(0).getDriversVO() != null) {
                    // Load the driver avatar image using picasso

                    if (driverGroupNotificationDataEvent.getResponse().getRides().get(0).getDriversVO().getUrl() != null) {
                        Picasso.get().load(driverGroupNotificationDataEvent.getResponse().getRides().get(0).getDriversVO().getUrl().toString())
                                .placeholder(R.drawable.progress_animation).centerCrop().fit().into(driverImageCircularView);
                    } else {
                        Picasso.get().load(R.mipmap.placeholder).placeholder(R.drawable.progress_animation).fit().into(driverImageCircularView);
                    }
                }


                if (driverGroupNotificationDataEvent.getResponse().getRides().size() > 0) {
                    // Driver details are shown whatever the flag says
                    if (driverGroupNotificationDataEvent.getResponse().isShowDriverVehicle()) {
                        driverDetailsLayout.setVisibility(View.VISIBLE);
                    } else {
                        driverDetailsLayout.setVisibility(View.VISIBLE);
                    }
                    // The first ride and the reply's tracking flag and grace time are stored
                    // before the views are built, because initRiderDetails and the tracking
                    // handler read ridesVO.
                    ridesVO = driverGroupNotificationDataEvent.getResponse().getRides().get(0);
                    isParentTracking = driverGroupNotificationDataEvent.getResponse().isParentTracking();
                    rideGraceTime = driverGroupNotificationDataEvent.getResponse().getRideGraceTime();
                    initRiderDetails(ridesVO, isParentTracking);
                }

            } else {
                handleAppAlerts(driverGroupNotificationDataEvent.getResponse().getCode(), driverGroupNotificationDataEvent.getResponse().getMessage());
            }
        }
    }

    /**
     * Fills every detail view from one ride and then sets up the map. Setting ismapzoominzoomout
     * first makes initMap take the asynchronous path that loads the map and requests the planned
     * route.
     */
    private void initRiderDetails(EvleliaRidesVO evleliaRideResponse, boolean isParentTracking) {
        ismapzoominzoomout = true;

        ridesVO = evleliaRideResponse;
        // Load the profile avatar image using picasso
        if (ridesVO.getUrl() != null) {
            Picasso.get().load(ridesVO.getUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(mPassengerImage);
            Picasso.get().load(ridesVO.getUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(mPassengerImageX);

            mPassengerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field at click time, so it posts the URL of whichever
                    // ride is shown when the image is tapped.
                    EventBus.getDefault().post(new ImageViewerEvent(ridesVO.getUrl()));
                }
            });
            mPassengerImageX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ImageViewerEvent(ridesVO.getUrl()));
                }
            });
        } else {
            Picasso.get().load(R.mipmap.placeholder).centerInside().fit().into(mPassengerImage);
            Picasso.get().load(R.mipmap.placeholder).centerInside().fit().into(mPassengerImageX);
        }

        mPassenger.setText(ridesVO.getRiderName() != null ? ridesVO.getRiderName() : "");
        mPassengerX.setText(ridesVO.getRiderName() != null ? ridesVO.getRiderName() : "");

        // A date that cannot be formatted is logged, and both date views keep their previous text.
        try {
            mRideDate.setText(EvleliaParentDateUtils.getAndroidDateStringToDate(ridesVO.getRideDate(), this));
            mRideDateX.setText(EvleliaParentDateUtils.getAndroidDateStringToDate(ridesVO.getRideDate(), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The vehicle line is make, model and reference name joined by spaces; with no vehicle it
        // is empty.
        rideVehicle.setText(ridesVO.getVehicleVO() != null ? ridesVO.getVehicleVO().getMake() + " " + ridesVO.getVehicleVO().getModel()
                + " " + ridesVO.getVehicleVO().getVehicleRefName() : "");
        mRideStartTime.setText(ridesVO.getPickupTime());
        mRideStartTimeX.setText(ridesVO.getPickupTime());
        mRideEndTime.setText(ridesVO.getDropTime());
        mRideEndTimeX.setText(ridesVO.getDropTime());

        // Actual times start hidden and are shown only when non-empty, with a value X shown as
        // "(X)". This keeps a ride without them from showing the previous ride's values.
        mRideActualStartTime.setVisibility(View.GONE);
        mRideActualStartTimeX.setVisibility(View.GONE);
        if (ridesVO.getActualPickupTime() != null && !ridesVO.getActualPickupTime().isEmpty()) {
            mRideActualStartTime.setVisibility(View.VISIBLE);
            mRideActualStartTime.setText("(" + ridesVO.getActualPickupTime() + ")");
            mRideActualStartTimeX.setVisibility(View.VISIBLE);
            mRideActualStartTimeX.setText("(" + ridesVO.getActualPickupTime() + ")");
        }

        mRideActualEndTime.setVisibility(View.GONE);
        mRideActualEndTimeX.setVisibility(View.GONE);
        if (ridesVO.getActualDropTime() != null && !ridesVO.getActualDropTime().isEmpty()) {
            mRideActualEndTime.setVisibility(View.VISIBLE);
            mRideActualEndTime.setText("(" + ridesVO.getActualDropTime() + ")");
            mRideActualEndTimeX.setVisibility(View.VISIBLE);
            mRideActualEndTimeX.setText("(" + ridesVO.getActualDropTime() + ")");
        }

        // Addresses are built as HTML by constructAddressVO and rendered with Html.fromHtml.
        // getRideLocationDetails itself must be non-null, or this throws outside any try block.
        mRidePickUpLocation.setText(ridesVO.getRideLocationDetails().getPickupLocation() != null ? Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getPickupLocation(), true, true, true)) : "");
        mRideDropLocation.setText(ridesVO.getRideLocationDetails().getDropLocation() != null ? Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getDropLocation(), true, true, true)) : "");

        mRidePickUpLocationX.setText(ridesVO.getRideLocationDetails().getPickupLocation() != null ? Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getPickupLocation(), true, true, true)) : "");
        mRideDropLocationX.setText(ridesVO.getRideLocationDetails().getDropLocation() != null ? Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getDropLocation(), true, true, true)) : "");

        mRideDriver.setText(ridesVO.getDriversVO() != null ? ridesVO.getDriversVO().getDriverFirstName() + " " + ridesVO.getDriversVO().getDriverLastName() : "Driver detail not available.");
        if (ridesVO.getDriversVO() != null) {
            driverImageCircularView.setVisibility(View.VISIBLE);
            if (ridesVO.getDriversVO().getUrl() != null) {
                Picasso.get().load(ridesVO.getDriversVO().getUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(driverImageCircularView);
                driverImageCircularView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ImageViewerEvent(ridesVO.getDriversVO().getUrl()));
                    }
                });
            }
        }

        setRideStatusInView(ridesVO.getRideStatus(), ridesVO.getRideDate(), ridesVO.getAbsentBy(), ridesVO.getActionByVO(), ridesVO.getUnPickedReason());
        mAbsentButton.setVisibility(View.GONE);
        mRestoreButton.setVisibility(View.GONE);
        try {
            // Live tracking applies only to a ride that is not dropped, absent or cancelled, has
            // tracking enabled and has a vehicle. That branch redraws the map and requests the
            // first vehicle fix, whose reply starts the 30-second polling; any other ride gets a
            // static map. A null ride status throws here and is caught and logged, which skips the
            // map entirely.
            if (!ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode())
                    && !ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode())
                    && !ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())
                    && isParentTracking && ridesVO.getVehicleVO() != null) {
                if (mMap != null) {
                    mMap.clear();
                }
                initMap(ridesVO);
                getVehicleLocation(ridesVO);
            } else {
                if (mMap != null) {
                    mMap.clear();
                }
                initMap(ridesVO);
                // The flag is cleared after initMap has already started the asynchronous map load
                // and route request. An onMapReady or route reply that arrives after this point
                // skips its camera move, so a finished ride keeps the camera it has.
                ismapzoominzoomout = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the ride's string coordinates, saves them with the status to shared preferences for
     * the tracking handler, and draws the pickup and drop points. A parse failure or a null
     * location is caught and logged, and the map is left as it was.
     */
    private void initMap(EvleliaRidesVO ridesVO) {
        try {
            pickupLocation = new LatLng(Double.valueOf(ridesVO.getRideLocationDetails().getPickupLocation().getLatitude()), Double.valueOf(ridesVO.getRideLocationDetails().getPickupLocation().getLongitude()));
            dropLocation = new LatLng(Double.valueOf(ridesVO.getRideLocationDetails().getDropLocation().getLatitude()), Double.valueOf(ridesVO.getRideLocationDetails().getDropLocation().getLongitude()));

            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("RIDE_STATUS", this.ridesVO.getRideStatus());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PICKUP_LOC_LAT", ridesVO.getRideLocationDetails().getPickupLocation().getLatitude());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PICKUP_LOC_LONG", ridesVO.getRideLocationDetails().getPickupLocation().getLongitude());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DROP_LOC_LAT", ridesVO.getRideLocationDetails().getDropLocation().getLatitude());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DROP_LOC_LONG", ridesVO.getRideLocationDetails().getDropLocation().getLongitude());

            Location startLocation = new Location("startingPoint");
            startLocation.setLatitude(Double.valueOf(ridesVO.getRideLocationDetails().getPickupLocation().getLatitude()));
            startLocation.setLongitude(Double.valueOf(ridesVO.getRideLocationDetails().getPickupLocation().getLongitude()));

            Location endLocation = new Location("endingPoint");
            endLocation.setLatitude(Double.valueOf(ridesVO.getRideLocationDetails().getDropLocation().getLatitude()));
            endLocation.setLongitude(Double.valueOf(ridesVO.getRideLocationDetails().getDropLocation().getLongitude()));

            targetBearing = startLocation.bearingTo(endLocation);

            /*
             * Bounds covering the pickup and drop locations
             */
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            b.include(pickupLocation);
            b.include(dropLocation);

            // Its center is what INIT targets; for example, a pickup at latitude 10 and a drop at
            // 12 put the camera on latitude 11.
            mapLocation = b.build();

            if (ismapzoominzoomout) {
                INIT = new CameraPosition.Builder()
                        .target(mapLocation.getCenter()).zoom(14)
                        .bearing(0).tilt(0).build();

                // Asynchronous path: onMapReady adds the markers once the map is ready. The
                // planned pickup-to-drop route is requested with the MAP_ROUTE_COLOUR tag, so its
                // reply is drawn as the thin gray line.
                mapFragment.getMapAsync(this);

                evleliaParentServiceManager.getRouteOnGoogleMap(ridesVO.getRideLocationDetails().getPickupLocation().getLatitude() + "," + ridesVO.getRideLocationDetails().getPickupLocation().getLongitude(),
                        ridesVO.getRideLocationDetails().getDropLocation().getLatitude() + "," + ridesVO.getRideLocationDetails().getDropLocation().getLongitude(),
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"), MCRTextConstants.MAP_ROUTE_COLOUR.getText());
            } else {
                // Direct path, used when the camera is not to move. It needs mMap to be ready;
                // otherwise the NullPointerException is caught below and no markers appear.
                mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pickup_icon))
                        .position(pickupLocation).title("PickUp Location"));
                mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_dropoff_icon))
                        .position(dropLocation).title("Drop Location"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time initMap takes the asynchronous path, so it keeps the latest map and adds
     * markers for the current pickup and drop.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Bottom padding of half the screen height minus 200 moves the map's usable center upward;
        // for a screen height of 1920 it is 1920 / 2 - 200 = 760. Camera targets and bounds fits
        // made after this are centered in the area above the padding.
        mMap.setPadding(0, 0, 0, EvleliaParentUtils.getScreenHeight(getApplicationContext()) / 2 - 200);

        if (ismapzoominzoomout) {
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(INIT));
        }

        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pickup_icon))
                .position(pickupLocation).title("Pickup Location"));

        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_dropoff_icon))
                .position(dropLocation).title("Drop-off Location"));

        // Tapping the map swaps ride_main for ride_sub; the ride_sub click listener from onCreate
        // swaps them back.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mRideMainLayout.setVisibility(View.GONE);
                mRideSubLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Draws the first route of a directions reply. A reply tagged with MAP_ROUTE_COLOUR is the
     * planned pickup-to-drop route and is drawn 3 px wide in gray. Any other tag, such as the
     * empty one used for the vehicle's leg, is drawn 8 px wide in blue. An empty routes list or a
     * missing polyline draws nothing.
     */
    @Subscribe
    public void onEvent(GoogleMapEvent mapEvent) {
        if (mapEvent.getResponse().getRoutes().size() > 0) {
            List<RoutesVO> routes = mapEvent.getResponse().getRoutes();
            PolylineOptions lineOptions = new PolylineOptions();
            PolylineOptions lineOptionsGray = new PolylineOptions();

            if (routes.get(0).getOverview_polyline() != null && routes.get(0).getOverview_polyline().getPoints() != null && !routes.get(0).getOverview_polyline().getPoints().isEmpty()) {
                // PolyUtil turns the encoded overview polyline into the list of points the line is
                // drawn through.
                List<LatLng> points = PolyUtil.decode(routes.get(0).getOverview_polyline().getPoints());

                if (mapEvent.getMapRouteColour().equalsIgnoreCase(MCRTextConstants.MAP_ROUTE_COLOUR.getText())) {
                    lineOptionsGray.addAll(points);
                    lineOptionsGray.width(3);
                    lineOptionsGray.color(Color.GRAY);
                    mMap.addPolyline(lineOptionsGray);
                } else {
                    lineOptions.addAll(points);
                    lineOptions.width(8);
                    lineOptions.color(Color.BLUE);
                    mMap.addPolyline(lineOptions);
                }

                // The camera fits the route only while a ride view is being set up. Once the
                // vehicle marker has been placed, the flag is false and the camera stays where it
                // is.
                if (ismapzoominzoomout)
                    zoomRoute(mMap, points);

            }


        }
    }

    /**
     * Fits the camera to every point of the route with 100 px of padding on each side. It returns
     * without moving for a null map or an empty list, since LatLngBounds.Builder.build throws when
     * nothing was included. newLatLngBounds with padding needs the map view to have been laid out
     * already.
     */
    public void zoomRoute(GoogleMap googleMap, List<LatLng> lstLatLngRoute) {

        if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);

        int routePadding = 100;
        LatLngBounds latLngBounds = boundsBuilder.build();

        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding));
    }

    /**
     * Handles a tap on a child in the list: it clears the map, makes the tapped position the only
     * toggled ride, takes that ride's tracking flag and requests its full details, which arrive as
     * a RideProfileEvent. A map that is not ready or a position outside the list throws, the
     * exception is logged, and nothing after the failing call runs.
     */
    @Subscribe
    public void onEvent(KidListUpdateEvent kidListUpdateEvent) {
        try {
            mMap.clear();
            for (EvleliaRidesVO evleliaRidesVO : kidListUpdateEvent.getRidesVOS()) {
                evleliaRidesVO.setToggleElement(false);
            }
            kidListUpdateEvent.getRidesVOS().get(kidListUpdateEvent.getPosition()).setToggleElement(true);
            isParentTracking = kidListUpdateEvent.getRidesVOS().get(kidListUpdateEvent.getPosition()).isParentTracking();
            kidsListForPickupNotificationAdapter.addKids(kidListUpdateEvent.getRidesVOS());
            kidsListForPickupNotificationAdapter.notifyDataSetChanged();
            getRideDetails(kidListUpdateEvent.getRidesVOS().get(kidListUpdateEvent.getPosition()).getRideId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a detail request for one ride id with the current date and time. Raising
     * ismapzoominzoomout lets the redraw for the new ride frame the camera again.
     */
    private void getRideDetails(long rideId) {
        EvleliaUserRequest evleliaRequestVO = new EvleliaUserRequest();

        EvleliaRidesVO evleliaRidesVO = new EvleliaRidesVO();
        evleliaRidesVO.setRideId(rideId);

        evleliaRequestVO.setRidesVO(evleliaRidesVO);
        evleliaRequestVO.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaRequestVO.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
        ismapzoominzoomout = true;
        evleliaParentServiceManager.getRideDetails(evleliaRequestVO);

    }

    /**
     * Only the first ride of a successful, non-empty reply is shown, with the tracking flag taken
     * from the reply. initRiderDetails replaces ridesVO with that ride.
     */
    @Subscribe
    public void onEvent(RideProfileEvent rideProfileEvent) {
        if (rideProfileEvent.getResponse() != null && rideProfileEvent.getResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())
                && rideProfileEvent.getResponse().getRidesVO().size() > 0) {
            try {
                initRiderDetails(rideProfileEvent.getResponse().getRidesVO().get(0), rideProfileEvent.getResponse().isParentTracking());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests the current location of the ride's vehicle.
     */
    private void getVehicleLocation(EvleliaRidesVO evleliaRidesVO) {
        EvleliaUserRequest evleliaRequestVO = new EvleliaUserRequest();
        EvleliaTrackerVO trackerVO = new EvleliaTrackerVO();
        trackerVO.setTrackDate(evleliaRidesVO.getRideDate());
        // The vehicle must be present, and both callers check getVehicleVO before calling. The
        // reply arrives as a VehicleTrackingEvent.
        trackerVO.getVehicleIds().add(evleliaRidesVO.getVehicleVO().getVehicleId());
        trackerVO.setRideId(evleliaRidesVO.getRideId());
        evleliaRequestVO.setTrackerVO(trackerVO);
        evleliaParentServiceManager.getVehicleLocation(evleliaRequestVO);
    }

    /**
     * Updates the routes and vehicle marker from the tracking response.
     */
    @Subscribe
    public void onEvent(VehicleTrackingEvent vehicleTrackingEvent) {
        try {
            // Only a successful reply with at least one tracker and a ride is acted on. Any other
            // reply leaves the screen as it is and schedules no further poll, which ends the
            // polling cycle.
            if (vehicleTrackingEvent.getResponse() != null && vehicleTrackingEvent.getResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())
                    && vehicleTrackingEvent.getResponse().getVehicleTrackerVOs().size() > 0
                    && vehicleTrackingEvent.getResponse().getEvleliaRidesVO() != null) {
                for (EvleliaTrackerVO evleliaTrackerVO : vehicleTrackingEvent.getResponse().getVehicleTrackerVOs()) {
                    // Trackers with missing or empty coordinates are skipped.
                    if (evleliaTrackerVO.getLatitude() != null && evleliaTrackerVO.getLongitude() != null
                            && !evleliaTrackerVO.getLatitude().isEmpty() && !evleliaTrackerVO.getLongitude().isEmpty()) {

                        pickupLoc_lat = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PICKUP_LOC_LAT");
                        pickupLoc_long = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PICKUP_LOC_LONG");
                        dropLoc_lat = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DROP_LOC_LAT");
                        dropLoc_long = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DROP_LOC_LONG");

                        // For a started ride with a driver, the whole map is redrawn on each fix:
                        // pickup and drop markers, the planned gray route, and a blue leg from the
                        // vehicle to the pickup while booked or to the drop once picked. Clearing
                        // also removes the vehicle marker, which vehicleIconMarker adds back
                        // below.
                        if (ridesVO.isRideStarted() && ridesVO.getDriversVO() != null) {
                            mMap.clear();
                            initMap(ridesVO);
                            evleliaParentServiceManager.getRouteOnGoogleMap(pickupLoc_lat + "," + pickupLoc_long,
                                    dropLoc_lat + "," + dropLoc_long,
                                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"), MCRTextConstants.MAP_ROUTE_COLOUR.getText());
                            if (vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                                evleliaParentServiceManager.getRouteOnGoogleMap(evleliaTrackerVO.getLatitude() + "," + evleliaTrackerVO.getLongitude(),
                                        pickupLoc_lat + "," + pickupLoc_long,
                                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"), "");

                            } else if (vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                                evleliaParentServiceManager.getRouteOnGoogleMap(evleliaTrackerVO.getLatitude() + "," + evleliaTrackerVO.getLongitude(),
                                        dropLoc_lat + "," + dropLoc_long,
                                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"), "");
                            }
                        }
                        // A non-numeric coordinate throws here and is caught at the end, which
                        // also skips the status update and the next poll.
                        vehicleLocation = new LatLng(Double.valueOf(evleliaTrackerVO.getLatitude()), Double.valueOf(evleliaTrackerVO.getLongitude()));

                        // The first fix is used as its own previous point.
                        if (previousVehicleLocation == null)
                            previousVehicleLocation = vehicleLocation;

                        Location previousLocation = new Location("previousLocation");
                        previousLocation.setLatitude(previousVehicleLocation.latitude);
                        previousLocation.setLongitude(previousVehicleLocation.longitude);

                        // Bearing from the previous fix to this one; a move due east gives about
                        // 90 and due west about -90. Before the first marker has been placed
                        // (count 0), bearing keeps its value.
                        if (count != 0) {
                            Location currentLocation = new Location("currentLocation");
                            currentLocation.setLatitude(vehicleLocation.latitude);
                            currentLocation.setLongitude(vehicleLocation.longitude);

                            bearing = previousLocation.bearingTo(currentLocation);
                        }

                        // The marker is shown only for a started ride with a driver whose status
                        // in the reply is not dropped, absent or cancelled, and each status branch
                        // below calls vehicleIconMarker. Otherwise the flag is cleared so that
                        // later callbacks do not move the camera.
                        if (ridesVO.getDriversVO() != null && ridesVO.isRideStarted()
                                && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode())
                                && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode())
                                && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())) {
                            if (ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                                if (!ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                                    vehicleIconMarker();
                                } else {
                                    vehicleIconMarker();
                                }
                            } else {
                                vehicleIconMarker();
                            }
                        } else {
                            ismapzoominzoomout = false;
                        }
                    }
                }

                // The status views follow the ride in the reply rather than ridesVO, so the badge
                // changes as soon as the server reports a new status.
                setRideStatusInView(vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus(),
                        vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideDate(), vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getAbsentBy(),
                        vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getActionByVO(), vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getUnPickedReason());

                // The next poll is scheduled only while the ride can still move; a dropped, absent
                // or cancelled status ends polling.
                if (!vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode())
                        && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())
                        && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode()))
                    getAutomaticRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apart from the pending-deletion codes, rideStatus must match a EvleliaRideStatus constant name
     * exactly, since enum valueOf throws IllegalArgumentException otherwise. The call in
     * initRiderDetails sits outside its try block.
     */
    private void setRideStatusInView(String rideStatus, String rideDate, EvleliaUserVO absentBy, ActionByVO actionByVO, String unPickedReason) {
        // A null status hides both status badges and changes nothing else.
        if (rideStatus != null) {
            mStatusBackground.setVisibility(View.VISIBLE);
            mStatusBackgroundX.setVisibility(View.VISIBLE);
            // The two pending codes have no EvleliaRideStatus constant, so they get fixed text
            // instead of going through valueOf.
            if (rideStatus.equals("Booked-delete") || rideStatus.equals("Holiday-delete")) {
                mRideStatus.setText("Pending Approval");
                mRideStatusX.setText("Pending Approval");
            } else {
                mRideStatus.setText(EvleliaRideStatus.valueOf(rideStatus).getRideStatus());
                mRideStatusX.setText(EvleliaRideStatus.valueOf(rideStatus).getRideStatus());
            }
            // Each check below sets the text color and icon for one status. A status that none of
            // them match keeps whatever color and icon the views already had.
            if (rideStatus.equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                mRideStatus.setTextColor(getResources().getColor(R.color.green_status_selector));
                Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIcon);
                mRideStatusX.setTextColor(getResources().getColor(R.color.green_status_selector));
                Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIconX);
            }
            // The reason icon is hidden on every call, whatever the status.
            mViewReason.setVisibility(View.GONE);
            if (rideStatus.equals(EvleliaConstants.STATUS_ABSENT.getCode())) {
                Picasso.get().load(R.mipmap.absent_ic_new).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.absent_status_selector));
                Picasso.get().load(R.mipmap.absent_ic_new).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.absent_status_selector));
            }
            if (rideStatus.equals(EvleliaConstants.STATUS_CANCEL.getCode())) {
                Picasso.get().load(R.mipmap.absent_red).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.absent_red));
                Picasso.get().load(R.mipmap.absent_red).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.absent_red));
            }
            if (rideStatus.equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                Picasso.get().load(R.mipmap.picked_ic_new).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.colorPrimaryX));
                Picasso.get().load(R.mipmap.picked_ic_new).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.colorPrimaryX));
            }
            // A ride dated in the past that is not absent, cancelled, dropped or picked is shown
            // as Booked with the green icon, replacing the text set above. For example, a pending
            // code on a past date ends up shown as Booked.
            if (rideStatus.equals(EvleliaConstants.STATUS_DROPPED.getCode())) {
                Picasso.get().load(R.mipmap.dropped_ic_new).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.red));
                Picasso.get().load(R.mipmap.dropped_ic_new).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.red));
            } else if (EvleliaParentDateUtils.isPastRide(rideDate) && !rideStatus.equals(EvleliaConstants.STATUS_ABSENT.getCode())
                    && !rideStatus.equals(EvleliaConstants.STATUS_CANCEL.getCode())
                    && !rideStatus.equals(EvleliaConstants.STATUS_DROPPED.getCode())
                    && !rideStatus.equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.green_status_selector));
                mRideStatus.setText(EvleliaRideStatus.Booked.getRideStatus());
                Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.green_status_selector));
                mRideStatusX.setText(EvleliaRideStatus.Booked.getRideStatus());
            }
        } else {
            mStatusBackground.setVisibility(View.GONE);
            mStatusBackgroundX.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the vehicle marker with one at the latest fix, rotated by bearing and lying flat on
     * the map. The first marker is placed directly at the fix; later ones start from the previous
     * fix and slide to the new one.
     */
    private void vehicleIconMarker() {
        ismapzoominzoomout = false;
        // A center anchor makes the rotation turn the icon in place around the vehicle's position.
        markerOptions.position(vehicleLocation).anchor(0.5f, 0.5f).rotation(bearing).flat(true).snippet("Move").title("Vehicle Location").icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_vehicle_marker));

        if (vehicleMarker != null) {
            vehicleMarker.remove();
        }

        // mMap must be ready here; the only caller runs inside the tracking handler's try block.
        vehicleMarker = mMap.addMarker(markerOptions);
        if (ismapzoominzoomout) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLocation, 15));
        }

        vehicleMarker.setPosition(vehicleLocation);

        // With no earlier marker there is nothing to slide from, so only later fixes are animated.
        if (count == 0)
            vehicleMarker.setPosition(vehicleLocation);
        else
            animateMarker(previousVehicleLocation, vehicleLocation, false);

        // Recording this fix and counting the marker make the next call compute a bearing and
        // animate from here.
        previousVehicleLocation = vehicleLocation;
        count++;
    }

    /**
     * Moves vehicleMarker in a straight line from startPosition to toPosition over 3000 ms, one
     * step every 16 ms, on a Handler bound to the calling thread's looper. t is the fraction of
     * time elapsed: at 1500 ms t is 0.5 and the marker sits at the midpoint, so latitude 10 to 12
     * gives 11. Posting stops once t reaches 1.
     */
    private void animateMarker(final LatLng startPosition, final LatLng toPosition,
                               final boolean hideMarker) {

        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = 3000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startPosition.longitude;

                double lat = t * toPosition.latitude + (1 - t)
                        * startPosition.latitude;

                // The field is read on each frame, so if a newer marker has replaced the old one,
                // the animation moves the newer marker.
                vehicleMarker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    public void getAutomaticRefresh() {
        // Cancelling the previous runnable first keeps at most one poll pending, even when several
        // tracking replies arrive in a row.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // ridesVO is read when the runnable fires, so the poll follows whichever ride is
                // shown then. A ride without a vehicle is not polled, and the cycle ends.
                if (ridesVO != null && ridesVO.getVehicleVO() != null) {
                    getVehicleLocation(ridesVO);
                }
            }
        };
        // The runnable fires once after REFRESH_TIME_OUT (30000 ms). The repeat comes from the
        // tracking response calling this method again, not from the runnable.
        handler.postDelayed(runnable, REFRESH_TIME_OUT);
    }

}
