package com.evlelia.kidskabparent.view.events;

/**
 * Tells that the ride at position was removed from the service request being made. The receiver
 * only needs the signal, so the position is not kept.
 */
public class UpdateLeadRideRemovedEvent {

    public UpdateLeadRideRemovedEvent(int position) {
    }
}
