/*
 * Wraps one LeadRequest, stored by reference by the constructor and replaceable through
 * setLeadRequest; getLeadRequest returns that same object, null included.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.request.LeadRequest;

public class CreateNewLeadRequestEvent {
    private LeadRequest leadRequest;

    public CreateNewLeadRequestEvent(LeadRequest leadRequest) {
        this.leadRequest = leadRequest;
    }

    public LeadRequest getLeadRequest() {
        return leadRequest;
    }

    public void setLeadRequest(LeadRequest leadRequest) {
        this.leadRequest = leadRequest;
    }
}
