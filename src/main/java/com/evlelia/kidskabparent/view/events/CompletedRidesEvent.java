/*
 * Wraps one EvleliaUserResponse, stored by reference by the constructor and replaceable through
 * setResponse; getResponse returns it unchanged, null included.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class CompletedRidesEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }


    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public CompletedRidesEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
