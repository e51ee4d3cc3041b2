package com.evlelia.kidskabparent.view.events;

/**
 * Asks to confirm and restore the ride with this id. RideRestoreEvent carries the reply.
 */
public class RestoreRideEvent {
    private long rideId;

    public RestoreRideEvent(long rideId) {
        this.rideId = rideId;
    }

    public long getRideId() {
        return rideId;
    }
}
