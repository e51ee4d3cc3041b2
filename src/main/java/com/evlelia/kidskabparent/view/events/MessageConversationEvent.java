/*
 * Holds one MyChildRideConversationResponse by reference; the constructor stores it and the setter
 * may swap it later. MessageEvent and MessageSendEvent have the identical shape, so only the class
 * name separates the three when they are handled by type.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideConversationResponse;

public class MessageConversationEvent {
    private MyChildRideConversationResponse myChildRideConversationResponse;

    public MessageConversationEvent(MyChildRideConversationResponse myChildRideConversationResponse) {
        this.myChildRideConversationResponse = myChildRideConversationResponse;
    }

    public MyChildRideConversationResponse getMyChildRideConversationResponse() {
        return myChildRideConversationResponse;
    }

    public void setMyChildRideConversationResponse(MyChildRideConversationResponse myChildRideConversationResponse) {
        this.myChildRideConversationResponse = myChildRideConversationResponse;
    }
}
