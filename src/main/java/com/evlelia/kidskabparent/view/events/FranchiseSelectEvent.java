/*
 * Wraps one FranchiseVO, stored by reference by the constructor and replaceable through
 * setFranchiseVO; getFranchiseVO returns that same object, null included.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.FranchiseVO;

public class FranchiseSelectEvent {
    private FranchiseVO franchiseVO;

    public FranchiseSelectEvent(FranchiseVO franchiseVO) {
        this.franchiseVO = franchiseVO;
    }

    public FranchiseVO getFranchiseVO() {
        return franchiseVO;
    }

    public void setFranchiseVO(FranchiseVO franchiseVO) {
        this.franchiseVO = franchiseVO;
    }
}
