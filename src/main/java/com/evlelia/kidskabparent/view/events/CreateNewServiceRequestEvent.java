package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

/**
 * Despite the request name, it carries a user response, reached through getEvleliaUserResponse,
 * stored by reference.
 */
public class CreateNewServiceRequestEvent {
    private EvleliaUserResponse evleliaUserResponse;

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    public CreateNewServiceRequestEvent(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
