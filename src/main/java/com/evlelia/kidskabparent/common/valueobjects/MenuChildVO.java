/*
 * Mutable holder with no checks. Nothing stops both companyVO and evleliaRidersVO from being set,
 * or neither, so readers must test each for null. Both are stored by reference.
 */
package com.evlelia.kidskabparent.common.valueobjects;

/**
 * Entry under a drawer menu item: a company, a kid, or a plain titled item.
 */
public class MenuChildVO {
    private String title;
    /**
     * A plain int, 0 until setIcon is called.
     */
    private int icon;
    /**
     * false until setSrPref(true) is called.
     */
    private boolean srPref;
    private CompanyVO companyVO;
    private EvleliaRidersVO evleliaRidersVO;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSrPref() {
        return srPref;
    }

    public void setSrPref(boolean srPref) {
        this.srPref = srPref;
    }

    public CompanyVO getCompanyVO() {
        return companyVO;
    }

    public void setCompanyVO(CompanyVO companyVO) {
        this.companyVO = companyVO;
    }

    public EvleliaRidersVO getEvleliaRidersVO() {
        return evleliaRidersVO;
    }

    public void setEvleliaRidersVO(EvleliaRidersVO evleliaRidersVO) {
        this.evleliaRidersVO = evleliaRidersVO;
    }
}
