package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;

/**
 * Carries a EvleliaParentProfileVO rather than a raw response. The value object is stored as
 * given, not copied.
 */
public class RenderPrimaryParentInfoEvent {
    private EvleliaParentProfileVO evleliaParentProfileVO;

    public EvleliaParentProfileVO getEvleliaParentProfileVO() {
        return evleliaParentProfileVO;
    }

    public void setEvleliaParentProfileVO(EvleliaParentProfileVO evleliaParentProfileVO) {
        this.evleliaParentProfileVO = evleliaParentProfileVO;
    }

    public RenderPrimaryParentInfoEvent(EvleliaParentProfileVO evleliaParentProfileVO) {
        this.evleliaParentProfileVO = evleliaParentProfileVO;
    }
}
