/*
 * Pairs a lead ride id with a boolean flag, both set by the only constructor and each replaceable
 * by its own setter.
 */
package com.evlelia.kidskabparent.view.events;

public class CancelDeleteLeadRideEvent {
    private boolean isCancel;
    private long leadRideId;

    public CancelDeleteLeadRideEvent(boolean isCancel, long leadRideId) {
        this.isCancel = isCancel;
        this.leadRideId = leadRideId;
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * The field is named isCancel and so is its getter, so the setter writes the field without a
     * this prefix.
     */
    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public long getLeadRideId() {
        return leadRideId;
    }

    public void setLeadRideId(long leadRideId) {
        this.leadRideId = leadRideId;
    }
}
