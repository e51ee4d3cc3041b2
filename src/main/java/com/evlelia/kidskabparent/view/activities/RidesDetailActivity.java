/*
 * Shows one ride's details to a parent, draws its route and live vehicle position on a Google map,
 * and lets the parent mark the ride absent or restore it. Each onResume sends a details request
 * for the intent's rideId. The RideProfileEvent reply fills two mirrored panels (full and compact,
 * swapped by tapping the map or the compact panel), sets up the absent and restore buttons, and
 * calls initMap, which loads the map and asks for the pickup-to-drop route. For Booked or Picked
 * rides a tracking request follows; each VehicleTrackingEvent moves the vehicle marker, requests
 * the vehicle's route leg and arms a one-shot 30 second timer that asks again. Button taps post
 * events back to this class, which confirm in a dialog before calling the service manager, and
 * success replies reload the details.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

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
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.ActionByVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaTrackerVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.common.valueobjects.RoutesVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.EvleliaRideStatus;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AbsentRideEvent;
import com.evlelia.kidskabparent.view.events.CancelEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.GoogleMapEvent;
import com.evlelia.kidskabparent.view.events.ImageViewerEvent;
import com.evlelia.kidskabparent.view.events.RestoreRideEvent;
import com.evlelia.kidskabparent.view.events.RideProfileEvent;
import com.evlelia.kidskabparent.view.events.RideRefreshEvent;
import com.evlelia.kidskabparent.view.events.RideRestoreEvent;
import com.evlelia.kidskabparent.view.events.VehicleTrackingEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class RidesDetailActivity extends EventedBaseAppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.passenger)
    CommonTextMedium mPassenger;

    @BindView(R.id.profile_image)
    CircleImageView mPassengerImage;

    @BindView(R.id.driver_image)
    CircleImageView mDriverImage;

    @BindView(R.id.ride_date)
    CommonTextBook mRideDate;

    @BindView(R.id.ride_stime)
    CommonTextLight mRideStartTime;

    @BindView(R.id.ride_etime)
    CommonTextLight mRideEndTime;

    @BindView(R.id.ride_sAtime)
    CommonTextLight mRideActualStartTime;

    @BindView(R.id.ride_eAtime)
    CommonTextLight mRideActualEndTime;

    @BindView(R.id.rideStatus)
    CommonTextLight mRideStatus;

    @BindView(R.id.ride_driver)
    CommonTextLight mRideDriver;

    @BindView(R.id.ride_vehicle)
    CommonTextLight mRideVehicle;

    @BindView(R.id.ride_pickup)
    CommonTextLight mRidePickUpLocation;

    @BindView(R.id.ride_drop)
    CommonTextLight mRideDropLocation;

    @BindView(R.id.status_bg)
    LinearLayoutCompat mStatusBackground;

    @BindView(R.id.status_icon)
    AppCompatImageView mStatusIcon;

    @BindView(R.id.absent_button)
    MaterialRippleLayout mAbsentButton;

    @BindView(R.id.reestore_button)
    MaterialRippleLayout mRestoreButton;

    @BindView(R.id.view_reason)
    AppCompatImageView mViewReason;

    @BindView(R.id.button_info_text)
    CommonTextLight button_info_text;

    @BindView(R.id.driverDetailsLayout)
    LinearLayoutCompat driverDetailsLayout;

    /**
     * The X-suffixed views through mStatusIconX belong to the compact panel (mRideSubLayout) and
     * get the same text, images and colours as their full-panel counterparts, so either panel
     * shows current data when it is swapped in.
     */
    @BindView(R.id.passengerX)
    CommonTextMedium mPassengerX;

    @BindView(R.id.userImage)
    CircleImageView mPassengerImageX;

    @BindView(R.id.ride_dateX)
    CommonTextBook mRideDateX;

    @BindView(R.id.ride_stimeX)
    CommonTextLight mRideStartTimeX;

    @BindView(R.id.ride_etimeX)
    CommonTextLight mRideEndTimeX;

    @BindView(R.id.ride_sAtimeX)
    CommonTextLight mRideActualStartTimeX;

    @BindView(R.id.ride_eAtimeX)
    CommonTextLight mRideActualEndTimeX;

    @BindView(R.id.rideStatusX)
    CommonTextLight mRideStatusX;

    @BindView(R.id.ride_pickupX)
    CommonTextLight mRidePickUpLocationX;

    @BindView(R.id.ride_dropX)
    CommonTextLight mRideDropLocationX;

    @BindView(R.id.status_bgX)
    LinearLayoutCompat mStatusBackgroundX;

    @BindView(R.id.status_iconX)
    AppCompatImageView mStatusIconX;

    /**
     * mRideMainLayout holds the full details and mRideSubLayout the compact ones; a map tap shows
     * the compact panel and a tap on the compact panel brings the full one back.
     */
    @BindView(R.id.ride_main)
    RelativeLayout mRideMainLayout;

    @BindView(R.id.ride_sub)
    LinearLayoutCompat mRideSubLayout;

    /**
     * Filled by injection in onCreate and used for every server call in this class: details,
     * route, tracking, absent and restore.
     */
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    private SupportMapFragment mapFragment;

    /**
     * Taken from the last successful details reply; when false the absent dialog formats
     * unschedule_info with cancelRefundDay, when true it shows unschedule_alert.
     */
    private boolean cancellationRefundDay;

    private int cancelRefundDay = 0;

    private String rideStatus = EvleliaConstants.STATUS_BOOKED.getCode();

    /**
     * Bounds covering pickup and drop, rebuilt by initMap; its centre is the target of INIT.
     */
    private LatLngBounds mapLocation;

    /**
     * Camera position built by initMap at the pickup/drop midpoint with zoom 14, bearing 0 and no
     * tilt.
     */
    private CameraPosition INIT;

    /**
     * Set only in onMapReady, so it stays null until the first getMapAsync callback has run.
     */
    private GoogleMap mMap;

    /**
     * Reused for every vehicle marker; vehicleIconMarker overwrites its position, rotation,
     * snippet and icon before each addMarker.
     */
    private MarkerOptions markerOptions;

    /**
     * Number of vehicle samples drawn since the activity was created; while it is 0 the next
     * sample gets no rotation and no animation.
     */
    private int count = 0;

    /**
     * Parsed from the ride's location strings in initMap; onMapReady reads both, so they must be
     * set before getMapAsync is called.
     */
    private LatLng pickupLocation;

    private LatLng dropLocation;

    /**
     * Rotation in degrees applied to the vehicle marker, computed from the previous sample to the
     * current one, so it stays 0 until a second sample is drawn.
     */
    float bearing = 0;

    /**
     * Initial compass bearing from pickup to drop, set by initMap.
     */
    float targetBearing;

    /**
     * These four hold the coordinates initMap saved in shared preferences, read back for each
     * tracking sample to build route request strings.
     */
    private String pickupLoc_lat;

    private String pickupLoc_long;

    private String dropLoc_lat;

    private String dropLoc_long;

    private CircleImageView dMUserImage;

    private CommonTextMedium dMTitle;

    private CommonTextMedium dMUserName;

    private CommonTextLightItalic dMUserType;

    private CommonTextLight dMReason;

    private CommonTextLight dMDate;

    private ScrollView dMReasonScrollView;

    private AppCompatImageView closeIcon;

    private LinearLayoutCompat timeLayout;

    /**
     * The first ride of the last successful details reply. Click listeners, the timer task and the
     * tracking handler read this field when they run, so they see the latest reply, not the one
     * current when they were created.
     */
    private EvleliaRidesVO ridesVO;

    /**
     * The vehicle marker now on the map; replaced on each drawn sample and moved by animateMarker.
     */
    private Marker vehicleMarker;

    /**
     * Set to true by getRideDetails. While true, initMap starts a map load and the pickup-to-drop
     * route request, and the route handler zooms to the route; zoomRoute, vehicleIconMarker and
     * the tracking handler set it back to false, after which initMap only re-adds the two markers.
     */
    private boolean ismapzoominzoomout;

    private LatLng vehicleLocation;

    /**
     * Last drawn vehicle position; the next bearing and animation start here. The first sample
     * seeds it with itself.
     */
    private LatLng previousVehicleLocation;

    private int rideGraceTime;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Delay before the next tracking request: 1000 * 30 = 30000 ms.
     */
    private static final int REFRESH_TIME_OUT = 1000 * 30;

    /**
     * Created with the activity on the main thread, so runnables posted to it from the Timer
     * thread run on the main thread, where views and the map can be touched.
     */
    private Handler handler = new Handler();

    private MaterialRippleLayout confirmButton;

    private MaterialRippleLayout cancelButton;

    private CommonTextBook cancelTextTitle;

    private MaterialEditText absentReason;

    /**
     * Reason typed in the absent dialog, stored once it passes validation and sent by absentRide.
     */
    private String absentReasonText;

    /**
     * On Create rides detail screen.
     *
     * @param savedInstanceState - store data with bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rides_detail);
        // Must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        // Fills the @Inject field evleliaParentServiceManager through the application's component;
        // any server call before this line would hit a null field.
        EvleliaParentApplication.get(this).applicationComponent(this)
                .inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mScreenName.setText("Ride Details");
        // Only looked up here; the map itself loads later when initMap calls getMapAsync.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Tapping the compact panel returns to the full details; the reverse switch is set on map
        // clicks in onMapReady.
        mRideSubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRideSubLayout.setVisibility(View.GONE);
                mRideMainLayout.setVisibility(View.VISIBLE);
            }
        });

        markerOptions = new MarkerOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also restarts tracking through the details reply; onPause
        // cancels the timer, so polling only runs while the screen is in the foreground.
        getRideDetails();
    }

    /**
     * Get Rides Details.
     */
    private void getRideDetails() {
        // Nothing is requested when the intent has no extras or rideId is missing or not positive;
        // Bundle.getLong returns 0 for a missing key.
        if (getIntent().getExtras() != null && getIntent().getExtras().getLong("rideId") > 0) {
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaRidesVO evleliaRidesVO = new EvleliaRidesVO();
            evleliaRidesVO.setRideId(getIntent().getExtras().getLong("rideId"));
            evleliaUserRequest.setRidesVO(evleliaRidesVO);
            evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
            evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
            // Raised before the request so that the reply's initMap loads the map and the first
            // drawn route fits the camera.
            ismapzoominzoomout = true;
            evleliaParentServiceManager.getRideDetails(evleliaUserRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This callback method called, when Google map is Ready.
     *
     * @param googleMap - it has information about map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Bottom padding keeps markers and routes in the upper part of the map; for a screen
        // height of 1920 px it is 1920 / 2 - 200 = 760 px.
        mMap.setPadding(0, 0, 0, (EvleliaParentUtils.getScreenHeight(getApplicationContext()) / 2) - 200);
        // pickupLocation and dropLocation must already be set here; initMap assigns them before
        // calling getMapAsync.
        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pickup_icon))
                .position(pickupLocation).title("PickUp Location"));
        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_dropoff_icon))
                .position(dropLocation).title("Drop Location"));

        // Any tap on the map hides the full panel and shows the compact one.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mRideMainLayout.setVisibility(View.GONE);
                mRideSubLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This callback methods will be used to Draw Route on map.
     *
     * @param googleMapEvent - it has information about GoogleMap.
     */
    @Subscribe
    public void onEvent(GoogleMapEvent googleMapEvent) {
        // Only the first route of the reply is drawn. A colour tag equal to MAP_ROUTE_COLOUR, the
        // tag used for the pickup-to-drop requests, gives a grey line of width 3; any other tag,
        // such as the empty one used for vehicle legs, gives a blue line of width 8.
        if (googleMapEvent.getResponse().getRoutes().size() > 0) {
            List<RoutesVO> routesVOList = googleMapEvent.getResponse().getRoutes();
            PolylineOptions line = new PolylineOptions();
            PolylineOptions line1 = new PolylineOptions();
            if (routesVOList.get(0).getOverview_polyline() != null &&
                    (routesVOList.get(0).getOverview_polyline().getPoints() != null &&
                            !routesVOList.get(0).getOverview_polyline().getPoints().isEmpty())) {
                // PolyUtil.decode turns the encoded overview polyline into its list of points.
                List<LatLng> list = PolyUtil.decode(routesVOList.get(0).getOverview_polyline().getPoints());
                if (googleMapEvent.getMapRouteColour().equalsIgnoreCase(MCRTextConstants.MAP_ROUTE_COLOUR.getText())) {
                    line.addAll(list);
                    line.width(3);
                    line.color(Color.GRAY);
                    mMap.addPolyline(line);
                } else {
                    line1.addAll(list);
                    line1.width(8);
                    line1.color(Color.BLUE);
                    mMap.addPolyline(line1);
                }
                // Only a route drawn while the flag is still set moves the camera, and zoomRoute
                // clears it, so later routes leave the view alone.
                if (ismapzoominzoomout) {
                    zoomRoute(mMap, list);
                }
            }
        }
    }

    /**
     * Fits the camera to every point of a route with 100 px padding, then clears
     * ismapzoominzoomout; a null map or a null or empty list returns without any change.
     */
    public void zoomRoute(GoogleMap googleMap, List<LatLng> lstLatLngRoute) {

        if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);

        int routePadding = 100;
        LatLngBounds latLngBounds = boundsBuilder.build();

        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding));
        ismapzoominzoomout = false;
    }

    /**
     * This method will used for display ride status in UI.
     *
     * @param rideStatus          - ride status code. [ Boooked, Picked, Droppped, Absent, Cancel etc.]
     * @param rideDate            - ride date.
     * @param absentBy            - display ride cancellation detail.
     * @param actionByVO          - display who approves the ride.
     * @param absentCancelMessage - show ride absent reason.
     */
    private void setRideStatusInView(String rideStatus, String rideDate, EvleliaUserVO absentBy, ActionByVO actionByVO, String absentCancelMessage) {
        // A null status hides both status rows; otherwise each status check below sets the label
        // colour and icon in both panels.
        if (rideStatus != null) {
            mStatusBackground.setVisibility(View.VISIBLE);
            mStatusBackgroundX.setVisibility(View.VISIBLE);
            if (rideStatus.equals("Booked-delete") || rideStatus.equals("Holiday-delete")) {
                mRideStatus.setText("Pending Approval");
                mRideStatusX.setText("Pending Approval");
            } else {
                // EvleliaRideStatus.valueOf looks up an enum constant by its exact name. The
                // delete statuses contain a hyphen and can never match a constant, so the branch
                // above must catch them first. Any other status that is not a constant name throws
                // IllegalArgumentException here.
                mRideStatus.setText(EvleliaRideStatus.valueOf(rideStatus).getRideStatus());
                mRideStatusX.setText(EvleliaRideStatus.valueOf(rideStatus).getRideStatus());
            }

            if (rideStatus.equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                mRideStatus.setTextColor(getResources().getColor(R.color.Scheduled));
                Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIcon);

                mRideStatusX.setTextColor(getResources().getColor(R.color.Scheduled));
                Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIconX);
            }

            // Hidden first so a reason icon from an earlier Absent or Cancel reply does not stay
            // visible after the status changes; only Absent and Cancel can show it again.
            mViewReason.setVisibility(View.GONE);
            if (rideStatus.equals(EvleliaConstants.STATUS_ABSENT.getCode())) {
                Picasso.get().load(R.mipmap.absent_ic_new).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.absent_red));

                Picasso.get().load(R.mipmap.absent_ic_new).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.absent_red));

                // The icon appears only when the ride records who acted; both sources go to
                // displayReasonDialog, which prefers actionByVO. Absent and Cancel both use the
                // title "Cancelled By".
                if (absentBy != null || actionByVO != null) {
                    mViewReason.setVisibility(View.VISIBLE);
                    mViewReason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            displayReasonDialog(absentBy, actionByVO, absentCancelMessage, "Cancelled By");
                        }
                    });
                }
            }
            if (rideStatus.equals(EvleliaConstants.STATUS_CANCEL.getCode())) {
                Picasso.get().load(R.mipmap.absent_red).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.cancel_red));

                Picasso.get().load(R.mipmap.absent_red).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.cancel_red));

                if (absentBy != null || actionByVO != null) {
                    mViewReason.setVisibility(View.VISIBLE);
                    mViewReason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            displayReasonDialog(absentBy, actionByVO, absentCancelMessage, "Cancelled By");
                        }
                    });
                }
            }
            if (rideStatus.equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                mRideStatus.setTextColor(getResources().getColor(R.color.colorPrimaryX));
                Picasso.get().load(R.mipmap.picked_ic_new).into(mStatusIcon);

                mRideStatusX.setTextColor(getResources().getColor(R.color.colorPrimaryX));
                Picasso.get().load(R.mipmap.picked_ic_new).into(mStatusIconX);
            }
            if (rideStatus.equals(EvleliaConstants.STATUS_DROPPED.getCode())) {
                mRideStatus.setTextColor(getResources().getColor(R.color.red));
                Picasso.get().load(R.mipmap.dropped_ic_new).into(mStatusIcon);

                mRideStatusX.setTextColor(getResources().getColor(R.color.red));
                Picasso.get().load(R.mipmap.dropped_ic_new).into(mStatusIconX);
            }
            if (rideStatus.equals(EvleliaConstants.BOOKED_DELETE.getCode())) {
                Picasso.get().load(R.mipmap.pending_approval_icnew).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.booked_delete));

                Picasso.get().load(R.mipmap.pending_approval_icnew).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.booked_delete));
            }
            if (rideStatus.equals(EvleliaConstants.HOLIDAY_DELETE.getCode())) {
                Picasso.get().load(R.mipmap.pending_approval_icnew).into(mStatusIcon);
                mRideStatus.setTextColor(getResources().getColor(R.color.booked_delete));

                Picasso.get().load(R.mipmap.pending_approval_icnew).into(mStatusIconX);
                mRideStatusX.setTextColor(getResources().getColor(R.color.booked_delete));
            }

            // For a ride dated in the past, any status other than Absent, Cancel, Dropped, Picked
            // or the two delete statuses is shown as Booked with the booked icon and colour,
            // overriding what was set above.
            if (EvleliaParentDateUtils.isPastRide(rideDate)) {
                if (!rideStatus.equals(EvleliaConstants.STATUS_ABSENT.getCode()) && !rideStatus.equals(EvleliaConstants.STATUS_CANCEL.getCode()) &&
                        !rideStatus.equals(EvleliaConstants.STATUS_DROPPED.getCode()) && !rideStatus.equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                    if (!rideStatus.equals("Booked-delete") && !rideStatus.equals("Holiday-delete")) {
                        Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIcon);
                        mRideStatus.setTextColor(getResources().getColor(R.color.Scheduled));
                        mRideStatus.setText(EvleliaRideStatus.Booked.getRideStatus());

                        Picasso.get().load(R.mipmap.confirm_ic_new).into(mStatusIconX);
                        mRideStatusX.setTextColor(getResources().getColor(R.color.Scheduled));
                        mRideStatusX.setText(EvleliaRideStatus.Booked.getRideStatus());
                    }
                }
            }
        } else {
            mStatusBackground.setVisibility(View.GONE);
            mStatusBackgroundX.setVisibility(View.GONE);
        }
    }

    /**
     * This callback method will used for Display Ride details in screen.
     *
     * @param rideProfileEvent - it has information about ride.
     */
    @Subscribe
    public void onEvent(RideProfileEvent rideProfileEvent) {
        // A null response is ignored; a non-success status goes to handleAppAlerts with the
        // server's code and message.
        if (rideProfileEvent.getResponse() != null) {
            if (rideProfileEvent.getResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                // Stops any pending tracking poll; the tracking request at the end of this handler
                // arms a new one through its reply.
                cancelTimer();
                // An empty ride list leaves the screen as it was.
                if (rideProfileEvent.getResponse().getRidesVO().size() > 0) {
                    if (rideProfileEvent.getResponse().isShowDriverVehicle()) {
                        driverDetailsLayout.setVisibility(View.VISIBLE);
                    } else {
                        driverDetailsLayout.setVisibility(View.GONE);
                    }
                    // Only the first ride in the reply is shown.
                    ridesVO = rideProfileEvent.getResponse().getRidesVO().get(0);
                    // These refund values are read later, when the absent dialog text is chosen.
                    cancellationRefundDay = rideProfileEvent.getResponse().isRideCancelRefund();
                    cancelRefundDay = rideProfileEvent.getResponse().getCancellationRefundDay();
                    rideGraceTime = rideProfileEvent.getResponse().getRideGraceTime();
                    // Without a URL, both avatars keep whatever they showed and get no new click
                    // listener.
                    if (ridesVO.getUrl() != null) {
                        Picasso.get().load(ridesVO.getUrl())
                                .placeholder(R.drawable.progress_animation)
                                .centerInside()
                                .fit()
                                .into(mPassengerImage);
                        Picasso.get().load(ridesVO.getUrl())
                                .placeholder(R.drawable.progress_animation)
                                .centerInside()
                                .fit()
                                .into(mPassengerImageX);
                        // Tapping either avatar posts an ImageViewerEvent with the current ride's
                        // URL.
                        mPassengerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new ImageViewerEvent(ridesVO.getUrl()));
                            }
                        });

                        mPassengerImageX.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new ImageViewerEvent(ridesVO.getUrl()));
                            }
                        });

                    }
                    mPassenger.setText(ridesVO.getRiderName() != null ? ridesVO.getRiderName() : "");

                    mPassengerX.setText(ridesVO.getRiderName() != null ? ridesVO.getRiderName() : "");
                    // A date that fails to format is printed and leaves the previous date text in
                    // place.
                    try {
                        mRideDate.setText(EvleliaParentDateUtils.getAndroidDateStringToDate(ridesVO.getRideDate(), this));
                        mRideDateX.setText(EvleliaParentDateUtils.getAndroidDateStringToDate(ridesVO.getRideDate(), this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Make, model and reference name are joined with spaces; with no vehicle the
                    // text is empty.
                    mRideVehicle.setText(ridesVO.getVehicleVO() != null ? ridesVO.getVehicleVO().getMake() + " " + ridesVO.getVehicleVO().getModel() + " " + ridesVO.getVehicleVO().getVehicleRefName() : "");

                    mRideStartTime.setText(ridesVO.getPickupTime());
                    mRideStartTimeX.setText(ridesVO.getPickupTime());

                    mRideEndTime.setText(ridesVO.getDropTime());
                    mRideEndTimeX.setText(ridesVO.getDropTime());

                    // Actual times are hidden first and shown only when non-empty, wrapped in
                    // brackets, so "08:05" becomes "(08:05)".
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

                    // Addresses are built as HTML by constructAddressVO and rendered with
                    // Html.fromHtml; a missing location gives empty text. getRideLocationDetails
                    // must be non-null, since it is dereferenced directly.
                    mRidePickUpLocation.setText(ridesVO.getRideLocationDetails().getPickupLocation() != null ?
                            Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getPickupLocation(), true, true, true)) : "");
                    mRideDropLocation.setText(ridesVO.getRideLocationDetails().getDropLocation() != null ?
                            Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getDropLocation(), true, true, true)) : "");

                    mRidePickUpLocationX.setText(ridesVO.getRideLocationDetails().getPickupLocation() != null ?
                            Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getPickupLocation(), true, true, true)) : "");
                    mRideDropLocationX.setText(ridesVO.getRideLocationDetails().getDropLocation() != null ?
                            Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideLocationDetails().getDropLocation(), true, true, true)) : "");

                    mRideDriver.setText(ridesVO.getDriversVO() != null ? ridesVO.getDriversVO().getDriverFirstName() + " " +
                            ridesVO.getDriversVO().getDriverLastName() : "Driver detail not available.");
                    // For the two delete statuses the nested getRideVO, when present, supplies the
                    // pickup and drop addresses and times, replacing those just set from the ride
                    // itself.
                    if (ridesVO.getRideStatus().equals("Booked-delete") || ridesVO.getRideStatus().equals("Holiday-delete")) {
                        if (ridesVO.getRideVO() != null) {
                            mRidePickUpLocation.setText(ridesVO.getRideVO().getRideLocationDetails().getPickupLocation() != null ?
                                    Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideVO().getRideLocationDetails().getPickupLocation(), true, true, true)) : "");
                            mRideDropLocation.setText(ridesVO.getRideVO().getRideLocationDetails().getDropLocation() != null ?
                                    Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideVO().getRideLocationDetails().getDropLocation(), true, true, true)) : "");

                            mRidePickUpLocationX.setText(ridesVO.getRideVO().getRideLocationDetails().getPickupLocation() != null ?
                                    Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideVO().getRideLocationDetails().getPickupLocation(), true, true, true)) : "");
                            mRideDropLocationX.setText(ridesVO.getRideVO().getRideLocationDetails().getDropLocation() != null ?
                                    Html.fromHtml(EvleliaParentUtils.constructAddressVO(ridesVO.getRideVO().getRideLocationDetails().getDropLocation(), true, true, true)) : "");
                            mRideStartTime.setText(ridesVO.getRideVO().getPickupTime());
                            mRideStartTimeX.setText(ridesVO.getRideVO().getPickupTime());

                            mRideEndTime.setText(ridesVO.getRideVO().getDropTime());
                            mRideEndTimeX.setText(ridesVO.getRideVO().getDropTime());
                        }
                    }

                    // The driver image is shown only when a driver exists; without a URL it keeps
                    // its earlier picture and listener.
                    if (ridesVO.getDriversVO() != null) {
                        mDriverImage.setVisibility(View.VISIBLE);
                        if (ridesVO.getDriversVO().getUrl() != null) {
                            Picasso.get().load(ridesVO.getDriversVO().getUrl()).placeholder(R.drawable.progress_animation).
                                    centerInside().fit().into(mDriverImage);
                            mDriverImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    EventBus.getDefault().post(new ImageViewerEvent(ridesVO.getDriversVO().getUrl()));
                                }
                            });
                        }
                    }

                    // Status fields come from this ride; the tracking reply later calls the same
                    // method with its own copy of the ride.
                    setRideStatusInView(ridesVO.getRideStatus(), ridesVO.getRideDate(),
                            ridesVO.getAbsentBy(), ridesVO.getActionByVO(), ridesVO.getUnPickedReason());

                    // Both buttons start hidden. The chain below is tried in this order:
                    // cancellable, restore allowed, cancel disabled on a Booked ride, then the
                    // cases where restore is not allowed.
                    mAbsentButton.setVisibility(View.GONE);
                    mRestoreButton.setVisibility(View.GONE);

                    if (ridesVO.isCancellable()) {
                        mAbsentButton.setVisibility(View.VISIBLE);
                        mRestoreButton.setVisibility(View.GONE);
                        mAbsentButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tap only posts AbsentRideEvent; this class's handler for it
                                // opens the reason dialog.
                                EventBus.getDefault().post(new AbsentRideEvent(ridesVO.getRideId(), ridesVO.getRideDate(), ridesVO.getCancellationRefundDay(), ridesVO.isRideCancelRefund(), false));

                            }
                        });
                    } else if (ridesVO.isAllowRestore()) {
                        mAbsentButton.setVisibility(View.GONE);
                        mRestoreButton.setVisibility(View.VISIBLE);
                        mRestoreButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new RestoreRideEvent(ridesVO.getRideId()));
                            }
                        });
                    } else if (ridesVO.isCancelButtonDisable() && ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                        mAbsentButton.setVisibility(View.VISIBLE);
                        mRestoreButton.setVisibility(View.GONE);
                        // Shown faded at 0.2 alpha with ABSENT_INFO_TXT explaining why the ride
                        // cannot be marked absent.
                        mAbsentButton.setAlpha(0.2f);
                        button_info_text.setVisibility(View.VISIBLE);
                        button_info_text.setText(MCRTextConstants.ABSENT_INFO_TXT.getText());
                    } else if (!ridesVO.isAllowRestore()) {
                        // Before completion or pickup time a faded restore button with
                        // RESTORE_INFO_TXT is shown, unless the ride is already Picked or Dropped,
                        // in which case both buttons and the text are hidden; after that time
                        // everything is hidden.
                        if (!ridesVO.isRideCompletedOrPastPickupTime()) {
                            mAbsentButton.setVisibility(View.GONE);
                            mRestoreButton.setVisibility(View.VISIBLE);
                            mRestoreButton.setAlpha(0.2f);
                            button_info_text.setVisibility(View.VISIBLE);
                            button_info_text.setText(MCRTextConstants.RESTORE_INFO_TXT.getText());
                            if (ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode()) ||
                                    ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode())) {
                                hideAbsentRestoreButtons();
                            }
                        } else if (ridesVO.isRideCompletedOrPastPickupTime()) {
                            hideAbsentRestoreButtons();
                        }
                        // These checks run after the ones above and override them: a cancel-lead
                        // ride hides both buttons with SR_CANCEL_RESTORE_INFO_TXT, and the delete
                        // statuses hide both, showing EDIT_RIDE_BOOKED_DELETE_STATUS only while
                        // the ride is not completed or past pickup.
                        if (ridesVO.isCancelLeadRide()) {
                            mAbsentButton.setVisibility(View.GONE);
                            mRestoreButton.setVisibility(View.GONE);
                            button_info_text.setVisibility(View.VISIBLE);
                            button_info_text.setText(MCRTextConstants.SR_CANCEL_RESTORE_INFO_TXT.getText());
                        }
                        if (ridesVO.getRideStatus().equals("Booked-delete") || ridesVO.getRideStatus().equals("Holiday-delete")) {
                            mAbsentButton.setVisibility(View.GONE);
                            mRestoreButton.setVisibility(View.GONE);
                            if (!ridesVO.isRideCompletedOrPastPickupTime()) {
                                button_info_text.setVisibility(View.VISIBLE);
                                button_info_text.setText(MCRTextConstants.EDIT_RIDE_BOOKED_DELETE_STATUS.getText());
                            } else {
                                button_info_text.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mAbsentButton.setVisibility(View.GONE);
                        mRestoreButton.setVisibility(View.GONE);
                    }
                    //Hide the absent and restore buttons for completed rides
                    if (getIntent().getExtras() != null && getIntent().getExtras().get("rideType") != null && getIntent().getExtras().get("rideType").equals(EvleliaConstants.COMPLETED_RIDES.getCode())) {
                        mAbsentButton.setVisibility(View.GONE);
                        mRestoreButton.setVisibility(View.GONE);
                        button_info_text.setVisibility(View.GONE);
                    }


                    // The map is cleared and rebuilt on every details reply. Tracking is also
                    // requested for Booked rides, and for Picked rides only when the reply allows
                    // parent tracking and a vehicle is set; an exception from parsing or map calls
                    // is printed and the rest of the screen stays as filled.
                    try {
                        if (ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode()) || (ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode()) && rideProfileEvent.getResponse().isParentTracking() &&
                                ridesVO.getVehicleVO() != null)) {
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
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                handleAppAlerts(rideProfileEvent.getResponse().getCode(), rideProfileEvent.getResponse().getMessage());
            }
        }
    }

    private void hideAbsentRestoreButtons() {
        mAbsentButton.setVisibility(View.GONE);
        mRestoreButton.setVisibility(View.GONE);
        button_info_text.setVisibility(View.GONE);
    }

    /**
     * Collects the reason dialog's header: absentBy gives name and type, and a present actionByVO
     * replaces both and adds image and date. With both null, the dialog shows "-" for the type and
     * no date row.
     */
    private void displayReasonDialog(EvleliaUserVO evleliaUserVO, ActionByVO actionByVO, String absentCancelMessage, String title) {
        String by_userName = null;
        String by_userType = null;
        String by_userImage = null;
        String reason_date = null;
        if (evleliaUserVO != null) {
            by_userName = evleliaUserVO.getFirstName();
            by_userType = evleliaUserVO.getUserType();
        }
        if (actionByVO != null) {
            by_userName = actionByVO.getActionBy();
            by_userImage = actionByVO.getUrl();
            reason_date = actionByVO.getActionDate();
            by_userType = actionByVO.getActionByType();
        }
        showAbsentReasonDialog(absentCancelMessage, by_userName, by_userImage, by_userType, title, reason_date);
    }

    /**
     * Rebuilds pickup and drop state from the ride, then either starts a fresh map load with a
     * route request, when ismapzoominzoomout is set, or re-adds the two markers to the loaded map.
     */
    private void initMap(EvleliaRidesVO kidsRidesVO) {
        try {
            // Coordinates arrive as strings; Double.valueOf throws on null or non-numeric text,
            // and the catch at the end then skips every later step of this method.
            pickupLocation = new LatLng(Double.valueOf(kidsRidesVO.getRideLocationDetails().getPickupLocation().getLatitude()), Double.valueOf(kidsRidesVO.getRideLocationDetails().getPickupLocation().getLongitude()));
            dropLocation = new LatLng(Double.valueOf(kidsRidesVO.getRideLocationDetails().getDropLocation().getLatitude()), Double.valueOf(kidsRidesVO.getRideLocationDetails().getDropLocation().getLongitude()));
            // Saved so tracking replies can build route requests from stored strings. The status
            // comes from the ridesVO field, which both callers pass in as the argument.
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("RIDE_STATUS", ridesVO.getRideStatus());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PICKUP_LOC_LAT", kidsRidesVO.getRideLocationDetails().getPickupLocation().getLatitude());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("PICKUP_LOC_LONG", kidsRidesVO.getRideLocationDetails().getPickupLocation().getLongitude());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DROP_LOC_LAT", kidsRidesVO.getRideLocationDetails().getDropLocation().getLatitude());
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("DROP_LOC_LONG", kidsRidesVO.getRideLocationDetails().getDropLocation().getLongitude());


            Location startPoint = new Location("startingPoint");
            startPoint.setLatitude(Double.valueOf(kidsRidesVO.getRideLocationDetails().getPickupLocation().getLatitude()));
            startPoint.setLongitude(Double.valueOf(kidsRidesVO.getRideLocationDetails().getPickupLocation().getLongitude()));

            Location endPoint = new Location("endingPoint");
            endPoint.setLatitude(Double.valueOf(kidsRidesVO.getRideLocationDetails().getDropLocation().getLatitude()));
            endPoint.setLongitude(Double.valueOf(kidsRidesVO.getRideLocationDetails().getDropLocation().getLongitude()));

            // Location.bearingTo gives the initial compass bearing in degrees east of true north,
            // in the range -180 to 180.
            targetBearing = startPoint.bearingTo(endPoint);


            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(pickupLocation);
            builder.include(dropLocation);
            mapLocation = builder.build();

            // getMapAsync leads to onMapReady, which sets mMap and adds the markers; the route
            // reply is drawn grey because the request carries MAP_ROUTE_COLOUR.
            if (ismapzoominzoomout) {
                INIT = new CameraPosition.Builder()
                        .target(mapLocation.getCenter())
                        .zoom(14.f)
                        .bearing(0)
                        .tilt(.0f)
                        .build();
                mapFragment.getMapAsync(this);
                evleliaParentServiceManager.getRouteOnGoogleMap(kidsRidesVO.getRideLocationDetails().getPickupLocation().getLatitude() + "," + kidsRidesVO.getRideLocationDetails().getPickupLocation().getLongitude(),
                        kidsRidesVO.getRideLocationDetails().getDropLocation().getLatitude() + "," + kidsRidesVO.getRideLocationDetails().getDropLocation().getLongitude(),
                        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"),
                        MCRTextConstants.MAP_ROUTE_COLOUR.getText());
            } else {
                // This branch relies on mMap already set by onMapReady; a null mMap throws into
                // the catch below and no markers are added.
                mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pickup_icon))
                        .position(pickupLocation).title("PickUp Location"));

                mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_dropoff_icon))
                        .position(dropLocation).title("Drop Location"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only Booked or Picked rides are tracked. The request names the ride date, the ride's single
     * vehicle id and the intent's rideId; getVehicleVO must be non-null here.
     */
    private void getVehicleLocation(EvleliaRidesVO ridesVO) {
        if (ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode()) ||
                ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaTrackerVO evleliaTrackerVO = new EvleliaTrackerVO();
            evleliaTrackerVO.setTrackDate(ridesVO.getRideDate());
            evleliaTrackerVO.getVehicleIds().add(Long.valueOf(ridesVO.getVehicleVO().getVehicleId()));
            evleliaTrackerVO.setRideId(getIntent().getExtras().getLong("rideId"));
            evleliaUserRequest.setTrackerVO(evleliaTrackerVO);
            evleliaParentServiceManager.getVehicleLocation(evleliaUserRequest);
        }
    }

    /**
     * Get vehicle tracking location will called using this method.
     *
     * @param vehicleTrackingEvent - contains vehicle tracking location information.
     */
    @Subscribe
    public void onEvent(VehicleTrackingEvent vehicleTrackingEvent) {
        try {
            // Acts only on a success reply with at least one tracker entry and a ride; entries
            // lacking either coordinate are skipped.
            if (vehicleTrackingEvent.getResponse() != null) {
                if (vehicleTrackingEvent.getResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode()) &&
                        vehicleTrackingEvent.getResponse().getVehicleTrackerVOs().size() > 0 && vehicleTrackingEvent.getResponse().getEvleliaRidesVO() != null) {
                    for (EvleliaTrackerVO trackerVO : vehicleTrackingEvent.getResponse().getVehicleTrackerVOs()) {
                        if (trackerVO.getLatitude() != null && trackerVO.getLongitude() != null && !trackerVO.getLatitude().isEmpty() && !trackerVO.getLongitude().isEmpty()) {
                            // Stored by initMap, so these hold the coordinates of the last ride
                            // initMap processed.
                            pickupLoc_lat = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PICKUP_LOC_LAT");
                            pickupLoc_long = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PICKUP_LOC_LONG");
                            dropLoc_lat = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DROP_LOC_LAT");
                            dropLoc_long = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("DROP_LOC_LONG");
                            // For a started ride with a driver and a loaded map, the map is
                            // cleared and rebuilt, the grey pickup-to-drop route is requested
                            // again, and a blue leg is requested from the vehicle to pickup when
                            // the reply says Booked, or to drop when it says Picked.
                            if (ridesVO.isRideStarted()) {
                                if (ridesVO.getDriversVO() != null && mMap != null) {
                                    mMap.clear();
                                    initMap(ridesVO);
                                    evleliaParentServiceManager.getRouteOnGoogleMap(pickupLoc_lat + "," + pickupLoc_long,
                                            dropLoc_lat + "," + dropLoc_long,
                                            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"),
                                            MCRTextConstants.MAP_ROUTE_COLOUR.getText());

                                    if (vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                                        evleliaParentServiceManager.getRouteOnGoogleMap(trackerVO.getLatitude() + "," + trackerVO.getLongitude(),
                                                pickupLoc_lat + "," + pickupLoc_long,
                                                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"),
                                                "");
                                    } else if (vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                                        evleliaParentServiceManager.getRouteOnGoogleMap(trackerVO.getLatitude() + "," + trackerVO.getLongitude(),
                                                dropLoc_lat + "," + dropLoc_long,
                                                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"),
                                                "");
                                    }

                                }
                            }
                            // A non-numeric tracker coordinate throws into the outer catch, which
                            // also skips the status update and the refresh below.
                            vehicleLocation = new LatLng(Double.valueOf(trackerVO.getLatitude()), Double.valueOf(trackerVO.getLongitude()));


                            // The first sample becomes its own previous point, so it yields no
                            // rotation.
                            if (previousVehicleLocation == null) {
                                previousVehicleLocation = vehicleLocation;
                            }

                            //Calculate vehicle icon rotation factor
                            Location previousLocation = new Location("previousLocation");
                            previousLocation.setLatitude(previousVehicleLocation.latitude);
                            previousLocation.setLongitude(previousVehicleLocation.longitude);

                            // From the second drawn sample on, the marker faces the direction of
                            // travel: moving from (10.0, 20.0) to (10.001, 20.0) gives a bearing
                            // of about 0 degrees, due north.
                            if (count != 0) {
                                Location currentLocation = new Location("currentLocation");
                                currentLocation.setLatitude(vehicleLocation.latitude);
                                currentLocation.setLongitude(vehicleLocation.longitude);

                                bearing = previousLocation.bearingTo(currentLocation);
                            }
                            // The marker is drawn only for a started ride with a driver whose
                            // status in the reply is not Dropped, Absent or Cancel. Every path
                            // here leaves ismapzoominzoomout false, so later routes do not move
                            // the camera.
                            if (ridesVO.getDriversVO() != null && ridesVO.isRideStarted() && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_DROPPED.getCode()
                            ) && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode())
                                    && !vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())) {

                                if (ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                                    if (!ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
                                        vehicleIconMarker();
                                    } else {
                                        ismapzoominzoomout = false;
                                        vehicleIconMarker();

                                    }
                                } else {
                                    ismapzoominzoomout = false;
                                    vehicleIconMarker();
                                }
                            } else {
                                ismapzoominzoomout = false;
                            }
                        }
                    }
                    // The status row follows the tracking reply's ride, which can be newer than
                    // the details reply.
                    setRideStatusInView(vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus(),
                            vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideDate(),
                            vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getAbsentBy(),
                            vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getActionByVO(),
                            vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getUnPickedReason());
                    // Polling continues only while the reply's ride is Booked or Picked; any other
                    // status lets the loop end.
                    if (vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode()) ||
                            vehicleTrackingEvent.getResponse().getEvleliaRidesVO().getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode())) {
                        getAutomaticRefresh();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the vehicle marker at vehicleLocation, rotated by bearing, then places it directly
     * for the first sample or animates it from the previous point. When the map is not loaded it
     * returns early, leaving count and previousVehicleLocation unchanged.
     */
    private void vehicleIconMarker() {
        ismapzoominzoomout = false;
        if (mMap == null) {
            return;
        }
        // getVehicleVO must be non-null, since its make becomes the snippet. The 0.5/0.5 anchor
        // with flat(true) turns the icon about its centre, lying flat on the map.
        markerOptions.position(vehicleLocation).anchor(0.5f, 0.5f).rotation(bearing).flat(true).snippet(ridesVO.getVehicleVO().getMake()).title("").icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_vehicle_marker));

        // Removing the old marker first keeps a single vehicle marker on the map.
        if (vehicleMarker != null) {
            vehicleMarker.remove();
        }
        vehicleMarker = mMap.addMarker(markerOptions);
        if (ismapzoominzoomout) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLocation, 15));
        }
        vehicleMarker.setPosition(vehicleLocation);
        if (count == 0) {
            vehicleMarker.setPosition(vehicleLocation);
        } else {
            animateMarker(previousVehicleLocation, vehicleLocation, false);
        }
        // The current point becomes the start of the next animation and bearing.
        previousVehicleLocation = vehicleLocation;
        count++;
    }

    /**
     * Animate vehicle marker.
     *
     * @param startPosition - previous vehicle location.
     * @param finalPosition - current vehicle location.
     * @param hideMarker    - not used.
     */
    private void animateMarker(final LatLng startPosition, final LatLng finalPosition, final boolean hideMarker) {
        // Moves the marker along a straight line in latitude and longitude over 3000 ms,
        // repositioning it every 16 ms on this handler's thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        final long duration = 3*1000;
        handler.post(new Runnable() {
            long elapsed;
            float t;
            float v;

            @Override
            public void run() {
                // Calculate progress using interpolator
                elapsed = SystemClock.uptimeMillis() - start;
                // For example, 1500 ms after the start t = 1500 / 3000 = 0.5, so the marker sits
                // halfway between the two points.
                t = elapsed / (float) duration;
                v = interpolator.getInterpolation(t);

                double lng = v * finalPosition.longitude + (1 - v) * startPosition.longitude;
                double lat = v * finalPosition.latitude + (1 - v) * startPosition.latitude;
                // Uses the vehicleMarker field, so if a newer sample replaced the marker in the
                // meantime, the newest marker is the one moved.
                vehicleMarker.setPosition(new LatLng(lat, lng));
                // Repeat till progress is complete.
                if (v < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }


    /**
     * Automatic refresh of the vehicle location after 30 sec.
     */
    public void getAutomaticRefresh() {
        // Each call replaces any pending refresh rather than adding a second one.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the screen leaves the foreground; onResume starts it again
        // through a new details request.
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    /**
     * Schedule the task to run once after 30 sec.
     */
    private void startTimer() {
        // Cancelling first means at most one refresh is ever pending.
        cancelTimer();
        timer = new Timer();
        // Must follow the new Timer, since initializeTimerTask returns without building a task
        // when timer is null.
        initializeTimerTask();
        // Fires once after REFRESH_TIME_OUT, which is 1000 * 30 = 30000 ms. It does not repeat; the
        // next tracking response arms a new timer.
        timer.schedule(timerTask, REFRESH_TIME_OUT);
    }

    /**
     * Task has been initialized using this method.
     */
    private void initializeTimerTask() {
        if (timer == null) {
            return;
        }
        timerTask = new TimerTask() {
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the work is posted to the
                // main-thread handler before it sends requests or touches views.
                handler.post(new Runnable() {
                    public void run() {
                        // The status is read from the ridesVO field when the timer fires, so the
                        // newest details reply decides whether another tracking request goes out.
                        if ((ridesVO != null && ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) || ridesVO.getRideStatus().equals(EvleliaConstants.STATUS_PICKED.getCode()) && ridesVO.getVehicleVO() != null) {
                            getVehicleLocation(ridesVO);
                        }
                    }
                });
            }
        };
    }

    /**
     * cancel the timer task.
     */
    private void cancelTimer() {
        // Timer.cancel discards the scheduled task and ends the timer thread; clearing the field
        // lets startTimer build a fresh timer. With no timer, the call only sets the field to
        // null.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

    }

    @Subscribe
    public void onEvent(AbsentRideEvent absentRideEvent) {
        try {
            // When the refund flag is false, MessageFormat puts cancelRefundDay into the
            // unschedule_info pattern's argument, e.g. 2; otherwise the fixed unschedule_alert
            // text is used. Both open the reason dialog in absent mode.
            if (!cancellationRefundDay) {
                absentAlertDialog(absentRideEvent.getRideId(), MessageFormat.format(getResources().getString(R.string.unschedule_info), cancelRefundDay), true);
            } else {
                absentAlertDialog(absentRideEvent.getRideId(), getResources().getString(R.string.unschedule_alert), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common request for absent and restore: user id and session user id are both the stored
     * PARENT_USER_ID, plus the device's time zone, current date and 24-hour time.
     */
    private EvleliaUserRequest getUserRequestForAbsentAndRestoreRide() {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserRequest.setSessionUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserRequest.setTimeZone(EvleliaParentDateUtils.getTimeZone());
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
        return evleliaUserRequest;
    }

    /**
     * Sends the ride id with the reason last stored by the dialog, wrapped in a rider object. The
     * local ridesVO shadows the field, so the displayed ride is left untouched.
     */
    private void absentRide(long rideId) {
        EvleliaUserRequest evleliaUserRequest = getUserRequestForAbsentAndRestoreRide();
        EvleliaRidersVO riderVO = new EvleliaRidersVO();
        EvleliaRidesVO ridesVO = new EvleliaRidesVO();
        ridesVO.setRideId(rideId);
        ridesVO.setUnPickedReason(absentReasonText);
        riderVO.setRide(ridesVO);
        evleliaUserRequest.setRiderVO(riderVO);
        evleliaParentServiceManager.absentKidRide(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(CancelEvent cancelEvent) {
        // On success the details reload here and KidsProfileActivity's static flags are changed
        // for that screen to read.
        if ("success".equals(cancelEvent.getResponse().getStatus())) {
            EventBus.getDefault().post(new DisplayAppAlertEvent("Ride cancelled successfully.", null, true, MCRTextConstants.ALERT_SUCCESS.getText(), null));
            getRideDetails();
            KidsProfileActivity.isDataRendered = false;
            KidsProfileActivity.isCalendarRendered = false;
            KidsProfileActivity.currentRide = false;
            KidsProfileActivity.needSelectedDateResetAgainInCalendarView = true;
        } else {
            // Error code EC_078 gets a fixed message that the pickup time has passed; any other
            // failure uses the server's own message.
            String errorMessage = (cancelEvent.getResponse().getCode() != null && "EC_078".equals(cancelEvent.getResponse().getCode())) ? "Ride pickup time has crossed. So ride cannot be unscheduled" : cancelEvent.getResponse().getMessage();
            handleAppAlerts(cancelEvent.getResponse().getCode(), errorMessage);
        }
    }

    /**
     * Restore needs only the ride id on top of the common request.
     */
    private void restoreRide(long rideId) {
        EvleliaUserRequest evleliaUserRequest = getUserRequestForAbsentAndRestoreRide();
        EvleliaRidesVO ridesVO = new EvleliaRidesVO();
        ridesVO.setRideId(rideId);
        evleliaUserRequest.setRidesVO(ridesVO);
        evleliaParentServiceManager.restoreRide(evleliaUserRequest);
    }

    @Subscribe
    public void onEvent(RestoreRideEvent restoreRideEvent) {
        // Restore asks only for a yes/no confirmation, with no reason; isCancel false makes OK
        // call restoreRide.
        cancelRideAlertDialog(restoreRideEvent.getRideId(), "Are you sure want to restore this ride?", false);
    }

    /**
     * Restore ride result data will set here.
     *
     * @param rideRestoreEvent - status, message has been stored in it.
     */
    @Subscribe
    public void onEvent(RideRestoreEvent rideRestoreEvent) {
        // Mirrors the cancel reply: on success an alert, a reload and the same KidsProfileActivity
        // flag changes; otherwise handleAppAlerts.
        if (rideRestoreEvent.getResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(rideRestoreEvent.getResponse().getStatus())) {
                EventBus.getDefault().post(new DisplayAppAlertEvent("Ride restored successfully.", null, true, MCRTextConstants.ALERT_SUCCESS.getText(), null));
                getRideDetails();
                KidsProfileActivity.isDataRendered = false;
                KidsProfileActivity.isCalendarRendered = false;
                KidsProfileActivity.currentRide = false;
                KidsProfileActivity.needSelectedDateResetAgainInCalendarView = true;
            } else {
                handleAppAlerts(rideRestoreEvent.getResponse().getCode(), rideRestoreEvent.getResponse().getMessage());
            }
        }
    }

    /**
     * Confirmation dialog on the custom error layout with the information icon and colour;
     * setCancelable(false) means only its two buttons close it.
     */
    private void cancelRideAlertDialog(final long rideId, String message, final boolean isCancel) {
        String title = MCRTextConstants.CONFIRMATION.getText();
        int iconResId = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int titleTextColor = getResources().getColor(R.color.alert_dialogue_information_bg);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RidesDetailActivity.this);
        alertDialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView iconImageView = alertLayout.findViewById(R.id.image_icon);
        iconImageView.setImageResource(iconResId);
        CommonTextMedium titleTextView = alertLayout.findViewById(R.id.custom_title);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setText(title);
        titleTextView.setTextColor(titleTextColor);
        CommonTextMedium messageTextView = alertLayout.findViewById(R.id.custom_description);
        messageTextView.setText(message);
        alertDialog.setView(alertLayout);
        alertDialog.create();
        // The dialog returned by show is the one both buttons dismiss.
        final AlertDialog alertDialog1 = alertDialog.show();
        CommonTextMedium okTextView = alertLayout.findViewById(R.id.ok_text);
        okTextView.setText(R.string.ok);
        CommonTextMedium cancelTextView = alertLayout.findViewById(R.id.cancel_textORview_details);
        cancelTextView.setText(R.string.cancel);
        cancelTextView.setVisibility(View.VISIBLE);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK dispatches on isCancel, true marking the ride absent and false restoring it,
                // and then closes the dialog.
                if (isCancel) {
                    absentRide(rideId);
                } else {
                    restoreRide(rideId);
                }
                alertDialog1.dismiss();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Reason dialog for marking a ride absent; the message passed in is shown above the input, and
     * confirm sends the request only after the reason passes validation. The view fields assigned
     * here are reused by closeKeyboard.
     */
    private void absentAlertDialog(final long rideId, String message, final boolean isCancel) {

        final Dialog dialog = new Dialog(RidesDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_picked_reason_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton = (MaterialRippleLayout) dialog.findViewById(R.id.save_button);
        cancelButton = (MaterialRippleLayout) dialog.findViewById(R.id.cancel_button);
        cancelTextTitle = (CommonTextBook) dialog.findViewById(R.id.cancelText);
        absentReason = (MaterialEditText) dialog.findViewById(R.id.reasonText);
        cancelTextTitle.setText(message);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank or whitespace-only reason is rejected, and so is one longer than 250
                // characters counted before trimming, so 250 passes and 251 fails. The stored text
                // keeps its surrounding spaces.
                if (absentReason.getText().toString().trim().isEmpty()) {
                    absentReason.setError("Please enter reason.");
                    return;
                } else if (!absentReason.getText().toString().isEmpty()) {
                    if (absentReason.getText().length() > 250) {
                        absentReason.setError("Maximum characters exceeded.");
                        return;
                    }
                    absentReasonText = absentReason.getText().toString();
                }
                // The AbsentRideEvent handler passes true, so this sends absentRide with the
                // stored reason.
                if (isCancel) {
                    absentRide(rideId);
                } else {
                    restoreRide(rideId);
                }
                closeKeyboard();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Uses absentReason's window token, so it works on the absent dialog and needs
     * absentAlertDialog to have run first.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(absentReason.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.company_logo_menu, menu);
        MenuItem item = menu.findItem(R.id.logo);
        MenuItemCompat.setActionView(item, R.layout.menubar_logo);
        LinearLayoutCompat logoActionView = (LinearLayoutCompat) MenuItemCompat.getActionView(item);
        AppCompatImageView imageView = logoActionView.findViewById(R.id.company_logo);

        // A stored company logo URL is loaded into the toolbar logo; without one the bundled app
        // logo is used.
        if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL") != null) {
            Picasso.get().load(
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("COMPANY_IMAGE_URL"))
                    .placeholder(R.drawable.progress_animation)
                    .centerInside()
                    .fit()
                    .into(imageView);
        } else {
            Picasso.get().load(R.mipmap.app_logo)
                    .placeholder(R.drawable.progress_animation)
                    .centerInside()
                    .fit()
                    .into(imageView);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void onEvent(RideRefreshEvent rideRefreshEvent) {
        // runOnUiThread lets the event arrive on any thread; the reload re-arms the map zoom and
        // tracking just as onResume does.
        runOnUiThread(new Runnable() {
            public void run() {
                getRideDetails();
            }
        });
    }

    /**
     * Read-only dialog showing who acted, their user type, the reason and the date; only the close
     * icon dismisses it.
     */
    private void showAbsentReasonDialog(String absentCancelMessage, String by_userName, String by_userImage, String by_userType, String title, String reason_date) {
        final Dialog dialog = new Dialog(RidesDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reason_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        closeIcon = (AppCompatImageView) dialog.findViewById(R.id.closeIcon);
        // The title view is looked up with the id from com.hbb20.R rather than this app's R.
        dMTitle = (CommonTextMedium) dialog.findViewById(com.hbb20.R.id.title);
        dMUserName = (CommonTextMedium) dialog.findViewById(R.id.by_user_name);
        dMUserType = (CommonTextLightItalic) dialog.findViewById(R.id.by_user_type);
        dMReason = (CommonTextLight) dialog.findViewById(R.id.user_reason);
        dMUserImage = (CircleImageView) dialog.findViewById(R.id.by_user_img);
        dMDate = (CommonTextLight) dialog.findViewById(R.id.reason_date);
        dMReasonScrollView = (ScrollView) dialog.findViewById(R.id.user_reason_view);
        timeLayout = (LinearLayoutCompat) dialog.findViewById(R.id.timeLayout);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dMTitle.setText(title);
        dMUserName.setText(by_userName);
        // A missing type or reason shows "-", and a missing or empty date hides the whole time
        // row.
        dMUserType.setText(by_userType == null ? "-" : by_userType);
        dMReason.setText(absentCancelMessage == null ? "-" : absentCancelMessage);
        if (reason_date == null || reason_date.isEmpty()) {
            timeLayout.setVisibility(View.GONE);
        } else {
            dMDate.setText(EvleliaParentDateUtils.getAndroidDateStringToDate(reason_date, this));
        }
        // A placeholder is loaded first so a missing image URL still shows an avatar; a URL then
        // replaces it, with a progress placeholder while it loads.
        Picasso.get().load(R.mipmap.placeholder).into(dMUserImage);
        if (by_userImage != null && !by_userImage.isEmpty()) {
            Picasso.get().load(by_userImage)
                    .placeholder(R.drawable.progress_animation)
                    .centerCrop()
                    .fit()
                    .into(dMUserImage);
        }
        dialog.show();
    }
}
