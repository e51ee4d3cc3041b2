/*
 * Wraps one EvleliaUserResponse given to the constructor and replaceable through setResponse;
 * getResponse returns the stored reference, null included, with no checks.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class CancelledRidesEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public CancelledRidesEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
