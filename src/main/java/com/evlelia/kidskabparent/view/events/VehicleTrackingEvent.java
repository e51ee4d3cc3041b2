/*
 * Carries one EvleliaUserResponse as a typed message, set at construction and replaceable through
 * the setter.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class VehicleTrackingEvent {

    private EvleliaUserResponse response;

    /**
     * Stores the reference as given; a null argument is kept as null.
     */
    public VehicleTrackingEvent(EvleliaUserResponse response) {
        this.response = response;
    }

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }
}
