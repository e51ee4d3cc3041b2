/*
 * Wraps one EvleliaUserResponse given to the constructor and replaceable through setResponse;
 * getResponse returns that same reference, null included, with no checks made.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class DriverGroupNotificationDataEvent {
    private EvleliaUserResponse response;

    public EvleliaUserResponse getResponse() {
        return response;
    }

    public void setResponse(EvleliaUserResponse response) {
        this.response = response;
    }

    public DriverGroupNotificationDataEvent(EvleliaUserResponse response) {
        this.response = response;
    }

}
