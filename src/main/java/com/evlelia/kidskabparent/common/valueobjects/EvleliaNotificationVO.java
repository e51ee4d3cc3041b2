/*
 * A received notification's text, creation time and type, plus the ride it concerns and a
 * reference id. It has only getters, so app code reads it and never fills it.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

public class EvleliaNotificationVO implements Serializable {
    private String notificationText;
    private String notificationCreateTime;
    private String notificationType;
    /**
     * Both ids are primitives, so either reads 0 when absent.
     */
    private long rideId;
    private long referenceId;

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationCreateTime() {
        return notificationCreateTime;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public long getRideId() {
        return rideId;
    }

    public long getReferenceId() {
        return referenceId;
    }
}
