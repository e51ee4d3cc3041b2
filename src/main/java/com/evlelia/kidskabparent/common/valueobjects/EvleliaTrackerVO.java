package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Vehicle tracking query and answer: the vehicles and date asked for, and the last position.
 * vehicleIds starts empty so callers can add to it.
 */
public class EvleliaTrackerVO implements Serializable {
    private String trackDate;
    private ArrayList<Long> vehicleIds = new ArrayList<>();
    private long rideId;
    private String latitude;
    private String longitude;

    public void setTrackDate(String trackDate) {
        this.trackDate = trackDate;
    }

    public ArrayList<Long> getVehicleIds() {
        return vehicleIds;
    }

    public void setRideId(long rideId) {
        this.rideId = rideId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
