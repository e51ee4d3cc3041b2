/*
 * Carries a single EvleliaUserResponse stored by reference; the constructor and setResponse both
 * accept null without any check, so getResponse may return null.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * Holds a EvleliaUserResponse under the accessor name getResponse, not getEvleliaUserResponse.
 */
public class ServiceRequestListEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public ServiceRequestListEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
