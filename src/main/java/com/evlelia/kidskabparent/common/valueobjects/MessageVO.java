/*
 * Holds a message's text, date and time as three independently set strings, plus its sender.
 * userVO has no setter, so a message built in the app through the setters keeps a null sender.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

/**
 * One message of a conversation; userVO is its sender.
 */
public class MessageVO implements Serializable {
    private String message;
    private String messageDate;
    /**
     * Set separately from messageDate; nothing joins or checks the two.
     */
    private String time;
    private EvleliaUserVO userVO;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public EvleliaUserVO getUserVO() {
        return userVO;
    }
}
