/*
 * Wraps one EvleliaUserResponse stored by reference; the constructor and setResponse take null
 * unchecked, and getResponse returns the last stored value.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class DayRidesEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public DayRidesEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
