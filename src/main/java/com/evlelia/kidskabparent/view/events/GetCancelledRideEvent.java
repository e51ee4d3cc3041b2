/*
 * Holds a single ride date String, kept as given with no parsing, so null or any format is
 * returned as is.
 */
package com.evlelia.kidskabparent.view.events;

public class GetCancelledRideEvent {
    private String rideDate;

    public String getRideDate() {
        return rideDate;
    }

    public void setRideDate(String rideDate) {
        this.rideDate = rideDate;
    }
    public GetCancelledRideEvent(String rideDate) {
        this.rideDate = rideDate;
    }
}
