package com.evlelia.kidskabparent.view.events;

/**
 * Tells that the ride at position was removed from the service request being made. The receiver
 * only needs the signal.
 */
public class UpdateLeadRideRemovedEvent {
    private int position;

    public UpdateLeadRideRemovedEvent(int position) {
        this.position = position;
    }
}
