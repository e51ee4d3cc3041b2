/*
 * Pairs an EvleliaRidersVO, stored by reference, with an int position. Two constructors exist, one
 * taking both values and one taking only the rider object.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;

public class ServiceRequestKidSelectEvent {
    private EvleliaRidersVO evleliaRidersVO;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets both fields directly; position is not checked against any range, so a negative value is
     * kept as given.
     */
    public ServiceRequestKidSelectEvent(EvleliaRidersVO evleliaRidersVO, int position) {
        this.evleliaRidersVO = evleliaRidersVO;
        this.position = position;
    }

    public EvleliaRidersVO getEvleliaRidersVO() {
        return evleliaRidersVO;
    }

    public void setEvleliaRidersVO(EvleliaRidersVO evleliaRidersVO) {
        this.evleliaRidersVO = evleliaRidersVO;
    }

    public ServiceRequestKidSelectEvent(EvleliaRidersVO evleliaRidersVO) {
        this.evleliaRidersVO = evleliaRidersVO;
        this.position = position;
    }
}
