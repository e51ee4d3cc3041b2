/*
 * Wraps one EvleliaUserResponse in a small mutable object so it can be passed around as a typed
 * message.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class UpdatePasswordEvent {

    private EvleliaUserResponse evleliaUserResponse;

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    /**
     * The reference is stored as given, with no null check, so the getter returns null if null was
     * passed.
     */
    public UpdatePasswordEvent(EvleliaUserResponse evleliaUserResponse){
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
