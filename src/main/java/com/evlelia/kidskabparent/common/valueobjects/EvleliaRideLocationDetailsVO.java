/*
 * A mutable holder for a ride's pickup and drop details. Its getters and setters store and return
 * values exactly as given, with no parsing or checks.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

/**
 * Pickup and drop of a ride: times as "h:mm a" and the two locations.
 */
public class EvleliaRideLocationDetailsVO implements Serializable {
    /**
     * Kept as text such as "7:00 AM"; EvleliaParentDateUtils.getTimeInInteger reads that as 420
     * minutes, and text in any other form as 0.
     */
    private String pickupTime;
    private String dropTime;
    /**
     * Both locations stay null until their setters are called.
     */
    private EvleliaLocationVO pickupLocation;
    private EvleliaLocationVO dropLocation;

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public EvleliaLocationVO getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(EvleliaLocationVO pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public EvleliaLocationVO getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(EvleliaLocationVO dropLocation) {
        this.dropLocation = dropLocation;
    }
}
