/*
 * Wraps a single user response with no other state; the only constructor sets it, and the setter
 * can swap it later without any check.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * Carries the user response by reference through getEvleliaUserResponse; null passes through
 * unchecked.
 */
public class ChangePasswordEvent {
    private EvleliaUserResponse evleliaUserResponse;

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    public ChangePasswordEvent(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
