/*
 * Holds one KidLeadResponse, set in the constructor and replaceable through the setter. The
 * reference is stored as given, so readers share the same object with the sender.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.KidLeadResponse;

public class ServiceRequestSummaryEvent {

    private KidLeadResponse kidLeadResponse;

    public ServiceRequestSummaryEvent(KidLeadResponse kidLeadResponse) {
        this.kidLeadResponse = kidLeadResponse;
    }

    public KidLeadResponse getKidLeadResponse() {
        return kidLeadResponse;
    }

    public void setKidLeadResponse(KidLeadResponse kidLeadResponse) {
        this.kidLeadResponse = kidLeadResponse;
    }
}
