/*
 * Bundles Long notification ids, an int position and a changed flag, all set by the constructor.
 * The list is held by reference, not copied, so callers share it.
 */
package com.evlelia.kidskabparent.view.events;

import java.util.ArrayList;

public class ParentNotificationPreferencesEvent {
    private ArrayList<Long> notificationIds;
    private int position;
    private boolean isChanges;

    public boolean isChanges() {
        return isChanges;
    }

    public void setChanges(boolean changes) {
        isChanges = changes;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ParentNotificationPreferencesEvent(ArrayList<Long> notificationIds, int position, boolean isChanges) {
        this.notificationIds = notificationIds;
        this.position = position;
        this.isChanges = isChanges;
    }

    public ArrayList<Long> getNotificationIds() {
        // A null list is replaced by a new empty one and kept, so after constructing with null and
        // adding 5L, the next call returns [5].
        if(notificationIds == null) {
            notificationIds = new ArrayList<>();
        }
        return notificationIds;
    }

    public void setNotificationIds(ArrayList<Long> notificationIds) {
        this.notificationIds = notificationIds;
    }
}
