/*
 * Carries one EvleliaParentProfileVO by reference, the same payload RenderPrimaryParentInfoEvent
 * uses; only the class name tells secondary from primary. The constructor and setter store the
 * argument as passed, null included.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;

public class RenderSecondaryParentInfoEvent {
    private EvleliaParentProfileVO evleliaParentProfileVO;

    public EvleliaParentProfileVO getEvleliaParentProfileVO() {
        return evleliaParentProfileVO;
    }

    public void setEvleliaParentProfileVO(EvleliaParentProfileVO evleliaParentProfileVO) {
        this.evleliaParentProfileVO = evleliaParentProfileVO;
    }

    public RenderSecondaryParentInfoEvent(EvleliaParentProfileVO evleliaParentProfileVO) {
        this.evleliaParentProfileVO = evleliaParentProfileVO;
    }
}
