/*
 * Holds either a user response or a set of ride details, depending on which constructor built it;
 * nothing ties the two groups together, and every field can be replaced afterwards through its own
 * setter.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class AbsentRideEvent {
    private long rideId;
    private String rideDate;
    private boolean upcomingRide;
    private int cancellationRefundDay;
    private boolean RideCancelRefund;
    private EvleliaUserResponse response;

    /**
     * Sets only the response, so rideId and cancellationRefundDay stay 0, rideDate stays null and
     * both boolean flags stay false.
     */
    public AbsentRideEvent(EvleliaUserResponse response) {
        this.response = response;
    }

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public String getRideDate() {
        return rideDate;
    }

    public void setRideDate(String rideDate) {
        this.rideDate = rideDate;
    }

    public long getRideId() {
        return rideId;
    }

    /**
     * Sets every ride field but leaves response null; the argument order differs from the field
     * order, with upcomingRide passed last.
     */
    public AbsentRideEvent(long rideId, String rideDate, int cancellationRefundDay, boolean rideCancelRefund, boolean upcomingRide) {
        this.rideId = rideId;
        this.rideDate = rideDate;
        this.upcomingRide = upcomingRide;
        this.cancellationRefundDay = cancellationRefundDay;
        this.RideCancelRefund = rideCancelRefund;
    }

    public void setRideId(long rideId) {
        this.rideId = rideId;
    }

    public boolean isUpcomingRide() {
        return upcomingRide;
    }

    public void setUpcomingRide(boolean upcomingRide) {
        this.upcomingRide = upcomingRide;
    }

    public int getCancellationRefundDay() {
        return cancellationRefundDay;
    }

    public void setCancellationRefundDay(int cancellationRefundDay) {
        this.cancellationRefundDay = cancellationRefundDay;
    }

    /**
     * Reads the field RideCancelRefund, whose capitalized name the setter below writes without a
     * this prefix.
     */
    public boolean isRideCancelRefund() {
        return RideCancelRefund;
    }

    public void setRideCancelRefund(boolean rideCancelRefund) {
        RideCancelRefund = rideCancelRefund;
    }
}
