package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * Wraps a single EvleliaUserResponse. The constructor accepts null, and the getter returns
 * whatever was stored, null included.
 */
public class EvleliaParentForgotPasswordEvent {
    private EvleliaUserResponse evleliaUserResponse;

    public EvleliaParentForgotPasswordEvent(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
