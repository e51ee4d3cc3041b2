package com.evlelia.kidskabparent.jobs;

import com.evlelia.kidskabparent.view.events.GoogleMapEvent;
import com.evlelia.kidskabparent.view.events.VehicleTrackingEvent;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The route and vehicle replies the app receives on its event bus while a test runs: the map that
 * would draw them is not on this host, so a test looks at what it would have drawn.
 */
public class Replies extends ExternalResource {

    public final List<GoogleMapEvent> routes = new ArrayList<>();
    public final List<VehicleTrackingEvent> fixes = new ArrayList<>();

    @Override
    protected void before() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(GoogleMapEvent event) {
        routes.add(event);
    }

    @Subscribe
    public void onEvent(VehicleTrackingEvent event) {
        fixes.add(event);
    }

    /** The routes asked for with the given colour tag, each as "from lat,lng to lat,lng". */
    public List<String> routes(String colour) {
        List<String> ends = new ArrayList<>();
        for (GoogleMapEvent route : routes) {
            if (route.getMapRouteColour().equals(colour)) {
                List<LatLng> points = PolyUtil.decode(route.getResponse().getRoutes().get(0).getOverview_polyline().getPoints());
                ends.add(point(points.get(0)) + " to " + point(points.get(points.size() - 1)));
            }
        }
        return ends;
    }

    /** The vehicle's position in the last reply, "lat,lng". */
    public String position() {
        VehicleTrackingEvent last = fixes.get(fixes.size() - 1);
        return last.getResponse().getVehicleTrackerVOs().get(0).getLatitude() + ","
                + last.getResponse().getVehicleTrackerVOs().get(0).getLongitude();
    }

    private static String point(LatLng point) {
        return String.format(Locale.US, "%.4f,%.4f", point.latitude, point.longitude);
    }
}
