package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * Same shape as the other response events, but the accessor is getEvleliaUserResponse, not
 * getResponse.
 */
public class CancelRidesEvent {
    private EvleliaUserResponse evleliaUserResponse;

    public CancelRidesEvent(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
