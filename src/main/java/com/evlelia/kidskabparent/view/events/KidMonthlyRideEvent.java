package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * Carries the user response by reference through getEvleliaUserResponse; the constructor stores
 * null unchecked.
 */
public class KidMonthlyRideEvent {
    private EvleliaUserResponse evleliaUserResponse;

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    public KidMonthlyRideEvent(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
