/*
 * Pairs a from MessageVO and a to MessageVO under one numeric conversation id, with a creation
 * date held as a long; MyChildRideConversationResponse carries a list of these. Either message may
 * be null, and the id and date read 0 until set.
 */
package com.evlelia.kidskabparent.common.valueobjects;

public class ConversationVO {
    private long conversationId;
    private MessageVO fromMessage;
    private MessageVO toMessage;
    private long createdDate;

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public MessageVO getFromMessage() {
        return fromMessage;
    }

    public void setFromMessage(MessageVO fromMessage) {
        this.fromMessage = fromMessage;
    }

    public MessageVO getToMessage() {
        return toMessage;
    }

    public void setToMessage(MessageVO toMessage) {
        this.toMessage = toMessage;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
