/*
 * Holds an EvleliaUserResponse under the accessor names getResponse and setResponse, as
 * RideProfileEvent does, stored by reference without checks.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class RideRestoreEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public RideRestoreEvent(EvleliaUserResponse response) {
        this.response = response;
    }
}
