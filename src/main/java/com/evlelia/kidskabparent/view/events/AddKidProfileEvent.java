/*
 * Wraps one EvleliaUserResponse, stored by reference at construction and replaceable through
 * setResponse; a null argument is kept as is and returned by getResponse.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class AddKidProfileEvent {

    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public AddKidProfileEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
