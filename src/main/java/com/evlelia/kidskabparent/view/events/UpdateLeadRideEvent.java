/*
 * Carries one LeadRequest as a typed message, set at construction and replaceable through the
 * setter.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.request.LeadRequest;

public class UpdateLeadRideEvent {

    private LeadRequest leadRequest;

    public LeadRequest getLeadRequest() {
        return leadRequest;
    }

    public void setLeadRequest(LeadRequest leadRequest) {
        this.leadRequest = leadRequest;
    }

    /**
     * Stores the request reference as given; a null argument is kept as null.
     */
    public UpdateLeadRideEvent(LeadRequest leadRequest){
        this.leadRequest = leadRequest;
    }
}
