/*
 * Wraps a MyChildRideConversationResponse exactly as given, with no copy and no null check, so a
 * reader of getMyChildRideConversationResponse sees any later change made to that object or made
 * through the setter.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideConversationResponse;

public class MessageEvent {
    private MyChildRideConversationResponse myChildRideConversationResponse;

    public MessageEvent(MyChildRideConversationResponse myChildRideConversationResponse) {
        this.myChildRideConversationResponse = myChildRideConversationResponse;
    }

    public MyChildRideConversationResponse getMyChildRideConversationResponse() {
        return myChildRideConversationResponse;
    }

    public void setMyChildRideConversationResponse(MyChildRideConversationResponse myChildRideConversationResponse) {
        this.myChildRideConversationResponse = myChildRideConversationResponse;
    }
}
