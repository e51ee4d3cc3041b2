package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.LeadResponse;

/**
 * Carries the reply holding one service request and its rides. The response may be null when the
 * call returned no body.
 */
public class LeadRideDetailEvent {
    private LeadResponse leadResponse;

    public LeadRideDetailEvent(LeadResponse leadResponse) {
        this.leadResponse = leadResponse;
    }

    public LeadResponse getLeadResponse() {
        return leadResponse;
    }
}
