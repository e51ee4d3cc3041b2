/*
 * Carries one MyChildRideConversationResponse, stored by reference in the constructor and exposed
 * through a getter and setter. The payload type matches MessageEvent and MessageConversationEvent;
 * nothing inside distinguishes them, so the class itself serves as the signal.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.MyChildRideConversationResponse;

public class MessageSendEvent {
    private MyChildRideConversationResponse myChildRideConversationResponse;

    public MessageSendEvent(MyChildRideConversationResponse myChildRideConversationResponse) {
        this.myChildRideConversationResponse = myChildRideConversationResponse;
    }

    public MyChildRideConversationResponse getMyChildRideConversationResponse() {
        return myChildRideConversationResponse;
    }

    public void setMyChildRideConversationResponse(MyChildRideConversationResponse myChildRideConversationResponse) {
        this.myChildRideConversationResponse = myChildRideConversationResponse;
    }
}
