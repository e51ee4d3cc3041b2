/*
 * Wraps one EvleliaRidersVO set at construction and replaceable through setRidersVO; the getter
 * returns that same reference, so changes made through it are shared.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;

public class AddKidDataCollectEvent {
    private EvleliaRidersVO ridersVO;

    public EvleliaRidersVO getRidersVO() {
        return ridersVO;
    }

    public void setRidersVO(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }

    public AddKidDataCollectEvent(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }
}
