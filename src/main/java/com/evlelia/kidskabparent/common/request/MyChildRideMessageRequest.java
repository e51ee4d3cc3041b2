package com.evlelia.kidskabparent.common.request;

import com.evlelia.kidskabparent.common.valueobjects.MessageVO;

/**
 * Body of the message calls: the conversation list of a user, the messages of one conversation,
 * and a reply (messageVO from fromUserId to toUserId).
 */
public class MyChildRideMessageRequest extends EvleliaRequest {

    private long fromUserId;
    private long toUserId;
    private long conversationId;
    private MessageVO messageVO;

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }
}
