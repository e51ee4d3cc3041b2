/*
 * Carries a LeadResponse by reference, the same payload type as ServiceRequestDetailsEvent; the
 * class name alone separates the two.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.LeadResponse;

public class ServiceRequestWithdrawEvent {
    private LeadResponse response;


    public ServiceRequestWithdrawEvent(LeadResponse response) {
        this.response = response;
    }

    public LeadResponse getResponse() {
        return response;
    }

    public void setResponse(LeadResponse response) {
        this.response = response;
    }
}
