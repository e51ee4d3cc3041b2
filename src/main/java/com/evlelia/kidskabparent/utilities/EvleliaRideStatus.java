package com.evlelia.kidskabparent.utilities;

/**
 * Constant names are the server's ride status codes in this exact case (see EvleliaConstants), so
 * valueOf(rideStatus) must match. The pending-deletion codes "Booked-delete" and "Holiday-delete"
 * cannot be constant names; callers show them as "Pending Approval" before the lookup.
 */
public enum EvleliaRideStatus {
    Booked("Scheduled"),
    Absent("Absent"),
    Cancel("Cancelled"),
    Picked("Picked Up"),
    Dropped("Dropped");

    EvleliaRideStatus(String rideStatus) {
        this.rideStatus = rideStatus;
    }

    public String getRideStatus() {
        return rideStatus;
    }

    private String rideStatus;
}
