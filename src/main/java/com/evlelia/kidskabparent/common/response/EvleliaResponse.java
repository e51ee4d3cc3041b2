package com.evlelia.kidskabparent.common.response;

import java.io.Serializable;

/**
 * Envelope of every backend reply. status is "success" when the call worked; otherwise code and
 * message describe the failure. start echoes the page asked for and lastPage tells that no
 * further page follows.
 */
public class EvleliaResponse implements Serializable {

    private String status;
    private String code;
    private String message;
    private int start;
    private boolean lastPage;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getStart() {
        return start;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
