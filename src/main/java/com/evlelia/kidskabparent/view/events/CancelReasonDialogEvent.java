/*
 * Wraps one EvleliaRidesVO, stored by reference at construction and replaceable through
 * setRidesVO; getRidesVO returns that same object, not a copy.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;

public class CancelReasonDialogEvent {
    private EvleliaRidesVO ridesVO;

    public EvleliaRidesVO getRidesVO() {
        return ridesVO;
    }

    public void setRidesVO(EvleliaRidesVO ridesVO) {
        this.ridesVO = ridesVO;
    }

    public CancelReasonDialogEvent(EvleliaRidesVO ridesVO) {
        this.ridesVO = ridesVO;
    }
}
