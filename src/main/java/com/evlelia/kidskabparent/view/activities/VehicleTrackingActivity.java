/*
 * Shows one ride on a map with pickup and drop markers, a blue route line and a vehicle marker
 * that moves as new locations arrive. onCreate reads the ride details from the launching intent,
 * asks the service manager for a route and starts the asynchronous map load. Results come back
 * later as event-bus events, handled by the two onEvent methods. The route can arrive before
 * onMapReady, so its polyline is parked in pendingRoute and drawn once the map exists. Each
 * successful tracking response schedules another location request 60 seconds later, and pause,
 * Back or Up cancels the scheduled one.
 */
package com.evlelia.kidskabparent.view.activities;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaTrackerVO;
import com.evlelia.kidskabparent.common.valueobjects.RoutesVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.DoubleArrayEvaluator;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.GoogleMapEvent;
import com.evlelia.kidskabparent.view.events.VehicleTrackingEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class VehicleTrackingActivity extends EventedBaseAppCompatActivity
        implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; both event handlers check it before drawing anything.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Starting camera centred on the pickup point; it is built in onCreate before getMapAsync so
     * that onMapReady can apply it.
     */
    private CameraPosition INIT;
    private String pickUpLat, pickUpLongitude, dropLat, dropLongitude, rideDate, driverName, vehicleName, driverURL;
    private LatLng pickupLocation, dropLocation, vehicleLocation;
    /**
     * Reused for every vehicle update: its position keeps the vehicle's previous location, which
     * animateMarker uses as the start of each move.
     */
    private MarkerOptions markerOptions;
    private Marker vehicleMarker;
    /**
     * Route decoded before the map was ready; onMapReady draws it and then clears it.
     */
    private PolylineOptions pendingRoute;
    private Handler handler;
    private Runnable runnable;
    /**
     * Delay between automatic tracking requests, in milliseconds (60 seconds).
     */
    private static final int REFRESH_TIME_OUT = 60000;
    /**
     * Stays 0 when the intent has no "vehicleId" extra, and that value is still sent in the
     * tracking request.
     */
    private long vehicleId = 0;

    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.app_bar)
    Toolbar toolbar;

    @BindView(R.id.screen_name)
    CommonTextHeavy mScreenName;

    @BindView(R.id.driver_image)
    AppCompatImageView mDriverImage;

    @BindView(R.id.driver_name)
    CommonTextMedium mDriverName;

    @BindView(R.id.vehicle)
    CommonTextLight mVehicleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_tracking);
        ButterKnife.bind(this);
        // Binding and injection have to come before the setText calls and the service-manager call
        // further down, which use those fields.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mScreenName.setText("Vehicle Tracking");
        markerOptions = new MarkerOptions();

        pickUpLat = getIntent().getStringExtra("pickUpLat");
        pickUpLongitude = getIntent().getStringExtra("pickUpLongitude");
        dropLat = getIntent().getStringExtra("dropLat");
        dropLongitude = getIntent().getStringExtra("dropLongitude");
        rideDate = getIntent().getStringExtra("rideDate");
        // A missing driver name is shown as "-".
        if (getIntent().getStringExtra("driverName") != null) {
            driverName = getIntent().getStringExtra("driverName");
        } else {
            driverName = "-";
        }

        vehicleName = getIntent().getStringExtra("vehicleName");

        if (getIntent().getStringExtra("driverURL") != null) {
            driverURL = getIntent().getStringExtra("driverURL");
        } else {
            driverURL = null;
        }
        // The four coordinate extras must be numeric strings, because Double.valueOf below throws
        // on null or malformed text and stops the activity from starting.
        vehicleId = getIntent().getLongExtra("vehicleId", 0);
        // Pick up location Latitude & Longitude
        pickupLocation = new LatLng(Double.valueOf(pickUpLat), Double.valueOf(pickUpLongitude));

        // Drop Location Latitude & Longitude
        dropLocation = new LatLng(Double.valueOf(dropLat), Double.valueOf(dropLongitude));


        // Zoom 10.5 with no bearing or tilt gives a flat, north-up view around the pickup point.
        INIT =
                new CameraPosition.Builder()
                        .target(pickupLocation).zoom(10.5f).bearing(0).tilt(0)
                        .build();
        // onMapReady is called later, so mMap stays null for the rest of onCreate.
        mapFragment.getMapAsync(this);

        // Origin and destination go out as "lat,lng" strings, with the key read from shared
        // preferences; the reply arrives as a GoogleMapEvent.
        evleliaParentServiceManager.getRouteOnGoogleMap(pickUpLat + "," + pickUpLongitude, dropLat + "," + dropLongitude,
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"), "DEF");

        mDriverName.setText(driverName);
        mVehicleInfo.setText(vehicleName);

        // The image loads only when a URL was passed; otherwise the view keeps whatever the layout
        // gives it.
        if (driverURL != null) {
            Picasso.get()
                    .load(driverURL)
                    .placeholder(R.drawable.progress_animation)
                    .centerInside()
                    .fit()
                    .into(mDriverImage);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(INIT));
        // Start Icon
        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ride_pick_icon))
                .position(pickupLocation).title("PickUp Location"));

        // End Icon
        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ride_drop_icon))
                .position(dropLocation).title("Drop Location"));

        // A route that arrived early is drawn here, and the field is cleared so onMapReady does
        // not draw it again.
        if (pendingRoute != null) {
            mMap.addPolyline(pendingRoute);
            pendingRoute = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks for the route again and makes an immediate tracking request, which
        // restarts polling after onPause cancelled it.
        evleliaParentServiceManager.getRouteOnGoogleMap(pickUpLat + "," + pickUpLongitude, dropLat + "," + dropLongitude,
                EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("GOOGLE_MAP_API_KEY"), "DEF");
        getVehicleLocation();
    }

    /**
     * Asks for the tracked location of this one vehicle on rideDate; the answer comes back as a
     * VehicleTrackingEvent.
     */
    private void getVehicleLocation() {
        EvleliaUserRequest request = new EvleliaUserRequest();
        EvleliaTrackerVO trackerVO = new EvleliaTrackerVO();
        trackerVO.setTrackDate(rideDate);
        trackerVO.getVehicleIds().add(vehicleId);
        request.setTrackerVO(trackerVO);
        evleliaParentServiceManager.getVehicleLocation(request);
    }

    @Subscribe
    public void onEvent(VehicleTrackingEvent vehicleTrackingEvent) {
        // Only a non-null success response gets past this check, and a failed or null response
        // schedules no further refresh, so polling stops there.
        if (vehicleTrackingEvent.getResponse() != null && vehicleTrackingEvent.getResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
            if (vehicleTrackingEvent.getResponse().getVehicleTrackerVOs().size() > 0) {
                for (EvleliaTrackerVO tracker : vehicleTrackingEvent.getResponse().getVehicleTrackerVOs()) {
                    // A tracker is skipped while the map is not ready or when either coordinate is
                    // null or empty.
                    if (mMap != null && tracker.getLatitude() != null && tracker.getLongitude() != null && !tracker.getLatitude().isEmpty() && !tracker.getLongitude().isEmpty()) {
                        // Vehicle Location Latitude & Longitude
                        vehicleLocation = new LatLng(Double.valueOf(tracker.getLatitude()), Double.valueOf(tracker.getLongitude()));
                        // Vehicle Icon
                        if (markerOptions.getPosition() == null) {
                            // First fix: there is no earlier position, so the start is set to the
                            // current one and the first animation moves nowhere.
                            markerOptions.position(vehicleLocation);
                        }
                        markerOptions.title("Vehicle Location")
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_icon));
                        // The old marker is removed first so the map shows just one vehicle
                        // marker.
                        if (vehicleMarker != null) {
                            vehicleMarker.remove();
                        }
                        // The new marker starts at the previous location still held in
                        // markerOptions and is animated to the new one. Example: last (10,20), now
                        // (11,21): the marker is added at (10,20), glides to (11,21) over 600 ms,
                        // then the options store (11,21).
                        vehicleMarker = mMap.addMarker(markerOptions);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLocation, 13));
                        animateMarker(vehicleLocation);
                        // Saved after the animation starts, so the next update animates from this
                        // point.
                        markerOptions.position(vehicleLocation);
                    }
                }
            }
            // Runs after every successful response, even one with no trackers, which keeps the
            // one-minute polling going.
            getAutomaticRefresh();
        }
    }


    /**
     * Moves vehicleMarker from markerOptions' stored position to the new location, interpolating
     * latitude and longitude together through DoubleArrayEvaluator over 600 ms with a decelerating
     * curve. It needs a non-null stored position and a live vehicleMarker, and onEvent provides
     * both before calling it.
     */
    private void animateMarker(LatLng vehicleLocation) {
        final double[] startPosition = {
                markerOptions.getPosition().latitude, markerOptions.getPosition().longitude
        };
        final double[] endPosition = {vehicleLocation.latitude, vehicleLocation.longitude};

        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new DoubleArrayEvaluator(),
                startPosition, endPosition);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double[] liveLocation = (double[]) animation.getAnimatedValue();
                vehicleMarker.setPosition(new LatLng(liveLocation[0], liveLocation[1]));
            }
        });
        valueAnimator.start();

    }


    private String getMapsApiDirectionsUrl() {
        String origin = "json?origin=" + pickupLocation.latitude + "," + pickupLocation.longitude;
        String dest = "&destination=" + dropLocation.latitude + "," + dropLocation.longitude;
        String sensor = origin + dest + "&sensor=false";
        getResources().getString(R.string.google_app_id);
        return sensor += "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
    }

    @Subscribe
    public void onEvent(GoogleMapEvent googleMapEvent) {
        // Only the first route is used: its encoded overview polyline is decoded by PolyUtil into
        // map points and drawn 10 px wide in blue.
        if (googleMapEvent.getResponse().getRoutes().size() > 0) {
            List<RoutesVO> routes = googleMapEvent.getResponse().getRoutes();
            PolylineOptions polylineOptions = new PolylineOptions();
            if (routes.get(0).getOverview_polyline() != null &&
                    routes.get(0).getOverview_polyline().getPoints() != null && !routes.get(0).getOverview_polyline().getPoints().isEmpty()) {
                List<LatLng> list = PolyUtil.decode(routes.get(0).getOverview_polyline().getPoints());
                polylineOptions.addAll(list);
                polylineOptions.width(10);
                polylineOptions.color(Color.BLUE);
                // If the map is not ready yet, the options wait for onMapReady, and a later route
                // replaces an earlier pending one.
                if (mMap != null) {
                    mMap.addPolyline(polylineOptions);
                } else {
                    pendingRoute = polylineOptions;
                }
            }
        }
    }

    //Automatic refresh
    public void getAutomaticRefresh() {
        // Each call makes a new Handler and a one-shot runnable, so the repeat comes from the next
        // successful tracking response calling this again.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                getVehicleLocation();
            }
        };
        handler.postDelayed(runnable, REFRESH_TIME_OUT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the scheduled poll so no request is made after leaving; handler is still null if
        // no successful response has come in yet.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops polling, and onResume starts it again with an immediate request.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up cancels the pending poll, then closes the activity; the superclass result is
                // still returned.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
