package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * The field and its accessors are named response, not evleliaUserResponse as in most sibling
 * events.
 */
public class RideProfileEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public RideProfileEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
