/*
 * Holds either a CompanyFranchiseCommonVO or a CompanyVO, chosen by which of the two constructors
 * is called; the other field stays null until its setter is used.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.CompanyFranchiseCommonVO;
import com.evlelia.kidskabparent.common.valueobjects.CompanyVO;

public class CompanyFranchiseSelectionEvent {
    private CompanyFranchiseCommonVO companyFranchiseCommonVO;
    private CompanyVO companyVO;

    /**
     * Leaves companyVO null, so getCompanyVO returns null for events built here.
     */
    public CompanyFranchiseSelectionEvent(CompanyFranchiseCommonVO companyFranchiseCommonVO) {
        this.companyFranchiseCommonVO = companyFranchiseCommonVO;
    }

    public CompanyFranchiseCommonVO getCompanyFranchiseCommonVO() {
        return companyFranchiseCommonVO;
    }

    public void setCompanyFranchiseCommonVO(CompanyFranchiseCommonVO companyFranchiseCommonVO) {
        this.companyFranchiseCommonVO = companyFranchiseCommonVO;
    }

    /**
     * Leaves companyFranchiseCommonVO null, so readers must check which getter returns a value.
     */
    public CompanyFranchiseSelectionEvent(CompanyVO companyVO) {
        this.companyVO = companyVO;
    }

    public CompanyVO getCompanyVO() {
        return companyVO;
    }

    public void setCompanyVO(CompanyVO companyVO) {
        this.companyVO = companyVO;
    }
}
