/*
 * Pairs a list of EvleliaRidesVO with an int position, both set by the constructor and each
 * replaceable by its setter.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;

import java.util.ArrayList;

public class KidListUpdateEvent {

    private ArrayList<EvleliaRidesVO> ridesVOS;
    private int position;

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getRidesVOS; position is not checked against the list size and may be negative or out of
     * range.
     */
    public KidListUpdateEvent(ArrayList<EvleliaRidesVO> ridesVOS, int position) {
        this.ridesVOS = ridesVOS;
        this.position = position;
    }

    public ArrayList<EvleliaRidesVO> getRidesVOS() {
        return ridesVOS;
    }

    public void setRidesVOS(ArrayList<EvleliaRidesVO> ridesVOS) {
        this.ridesVOS = ridesVOS;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
