/*
 * Carries one EvleliaUserResponse as a typed message, set at construction and replaceable through
 * the setter.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class UpcomingRidesEvent {

    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    /**
     * Stores the reference as given; a null argument is kept as null.
     */
    public UpcomingRidesEvent(EvleliaUserResponse response){
        this.response = response;
    }
}
