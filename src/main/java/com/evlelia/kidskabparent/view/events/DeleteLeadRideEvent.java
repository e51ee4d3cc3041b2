package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.LeadResponse;

/**
 * Carries the reply to deleting one ride of a service request. The response may be null when the
 * call returned no body.
 */
public class DeleteLeadRideEvent {
    private LeadResponse leadResponse;

    public DeleteLeadRideEvent(LeadResponse leadResponse) {
        this.leadResponse = leadResponse;
    }

    public LeadResponse getLeadResponse() {
        return leadResponse;
    }
}
