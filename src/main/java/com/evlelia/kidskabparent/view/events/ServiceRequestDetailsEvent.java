package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.LeadResponse;

/**
 * Carries a LeadResponse, unlike the EvleliaUserResponse used by most events here.
 */
public class ServiceRequestDetailsEvent {
    private LeadResponse response;

    public LeadResponse getResponse() {
        return response;
    }

    public void setResponse(LeadResponse response) {
        this.response = response;
    }

    public ServiceRequestDetailsEvent(LeadResponse response) {
        this.response = response;
    }
}
