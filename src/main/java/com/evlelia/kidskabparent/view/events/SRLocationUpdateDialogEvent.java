/*
 * Groups a pick-up flag, an int position, a list of EvleliaRidesVO, and new and private flags, all
 * five required by the constructor. The booleans follow the isX getter and setX setter pattern, so
 * the setters read setPickUp, setNew and setPrivate. The list is kept by reference, not copied.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;

import java.util.ArrayList;

public class SRLocationUpdateDialogEvent {
    private boolean isPickUp;
    private int position;
    private ArrayList<EvleliaRidesVO> ridesVOS;
    private boolean isNew;
    private boolean isPrivate;

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public SRLocationUpdateDialogEvent(boolean isPickUp, int position, ArrayList<EvleliaRidesVO> ridesVOS,
                                       boolean isNew, boolean isPrivate) {
        this.isPickUp = isPickUp;
        this.position = position;
        this.ridesVOS = ridesVOS;
        this.isNew = isNew;
        this.isPrivate = isPrivate;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the stored list itself, which may be null, since unlike
     * ParentNotificationPreferencesEvent no empty list is created here.
     */
    public ArrayList<EvleliaRidesVO> getRidesVOS() {
        return ridesVOS;
    }

    public void setRidesVOS(ArrayList<EvleliaRidesVO> ridesVOS) {
        this.ridesVOS = ridesVOS;
    }
}
