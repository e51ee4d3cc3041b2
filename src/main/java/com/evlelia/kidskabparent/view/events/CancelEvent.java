/*
 * Wraps one EvleliaUserResponse stored by reference; the constructor and setResponse accept null
 * without checks, and getResponse returns whatever was last stored.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class CancelEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public CancelEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
