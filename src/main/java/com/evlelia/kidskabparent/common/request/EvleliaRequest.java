package com.evlelia.kidskabparent.common.request;

import java.io.Serializable;

/**
 * Fields shared by every request body: paging (start is the page asked for, length its size), the
 * user and franchise the request is about, and the flags some endpoints read. Numbers and flags
 * are primitives, so an unset one is sent as 0 or false.
 */
public class EvleliaRequest implements Serializable {

    private int start;
    private int length;
    private long userId;
    private long sessionUserId;
    private long franchiseId;
    private String franchiseName;
    private boolean fromParentApp;
    private boolean parentSide;
    private boolean inactiveRides;

    public void setStart(int start) {
        this.start = start;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSessionUserId(long sessionUserId) {
        this.sessionUserId = sessionUserId;
    }

    public long getFranchiseId() {
        return franchiseId;
    }

    public void setFranchiseId(long franchiseId) {
        this.franchiseId = franchiseId;
    }

    public String getFranchiseName() {
        return franchiseName;
    }

    public void setFranchiseName(String franchiseName) {
        this.franchiseName = franchiseName;
    }

    public void setFromParentApp(boolean fromParentApp) {
        this.fromParentApp = fromParentApp;
    }

    public void setParentSide(boolean parentSide) {
        this.parentSide = parentSide;
    }

    public void setInactiveRides(boolean inactiveRides) {
        this.inactiveRides = inactiveRides;
    }
}
