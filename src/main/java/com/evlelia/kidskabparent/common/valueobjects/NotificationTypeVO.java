/*
 * Read-only pair of an id and a display name. It has no setters, and the id reads 0 if absent.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

public class NotificationTypeVO implements Serializable {
    private long notificationId;
    private String displayName;

    public long getNotificationId() {
        return notificationId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
