package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.LeadResponse;

/**
 * Carries the reply to cancelling one ride of a service request. The response may be null when the
 * call returned no body.
 */
public class CancelLeadRideEvent {
    private LeadResponse leadResponse;

    public CancelLeadRideEvent(LeadResponse leadResponse) {
        this.leadResponse = leadResponse;
    }

    public LeadResponse getLeadResponse() {
        return leadResponse;
    }
}
