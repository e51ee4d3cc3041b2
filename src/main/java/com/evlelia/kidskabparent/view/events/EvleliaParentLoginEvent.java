/*
 * Holds one EvleliaUserResponse by reference, set in the constructor and replaceable by the
 * setter. No null check is made, so getEvleliaUserResponse can return null.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;

public class EvleliaParentLoginEvent {
    private EvleliaUserResponse evleliaUserResponse;

    public EvleliaParentLoginEvent(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }

    public EvleliaUserResponse getEvleliaUserResponse() {
        return evleliaUserResponse;
    }

    public void setEvleliaUserResponse(EvleliaUserResponse evleliaUserResponse) {
        this.evleliaUserResponse = evleliaUserResponse;
    }
}
