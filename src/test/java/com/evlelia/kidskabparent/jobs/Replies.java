package com.evlelia.kidskabparent.jobs;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;
import com.evlelia.kidskabparent.view.events.ParentAddressUpdateEvent;
import com.evlelia.kidskabparent.view.events.ValidateLocationEvent;
import com.evlelia.kidskabparent.view.events.VehicleTrackingEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend replies the app receives on its event bus while a test runs: the vehicle's positions, and
 * the places the backend saved (a new location, my home address) with their coordinates.
 */
public class Replies extends ExternalResource {

    public final List<VehicleTrackingEvent> fixes = new ArrayList<>();
    public final List<EvleliaLocationVO> saved = new ArrayList<>();

    @Override
    protected void before() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ValidateLocationEvent event) {
        saved.add(event.getEvleliaUserResponse().getEvleliaLocationVO());
    }

    @Subscribe
    public void onEvent(ParentAddressUpdateEvent event) {
        saved.add(event.getEvleliaUserResponse().getEvleLiaParentProfileVO().getEvleliaParentAddressVO());
    }

    @Subscribe
    public void onEvent(VehicleTrackingEvent event) {
        fixes.add(event);
    }

    /** The vehicle's position in the last reply, "lat,lng". */
    public String position() {
        VehicleTrackingEvent last = fixes.get(fixes.size() - 1);
        return last.getResponse().getVehicleTrackerVOs().get(0).getLatitude() + ","
                + last.getResponse().getVehicleTrackerVOs().get(0).getLongitude();
    }

    /** The coordinates of the place the backend saved last, "lat,lng". */
    public String savedPlace() {
        EvleliaLocationVO last = saved.get(saved.size() - 1);
        return last.getLatitude() + "," + last.getLongitude();
    }
}
