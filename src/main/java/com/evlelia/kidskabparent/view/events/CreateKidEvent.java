/*
 * Wraps one EvleliaRidersVO passed to the constructor; the field has package access, so classes in
 * this package can read or replace it directly.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;

public class CreateKidEvent {
    EvleliaRidersVO ridersVO;

    public EvleliaRidersVO getRidersVO() {
        return ridersVO;
    }

    public void setRidersVO(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }
    public CreateKidEvent(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }

}
