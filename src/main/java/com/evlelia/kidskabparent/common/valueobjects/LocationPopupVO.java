package com.evlelia.kidskabparent.common.valueobjects;

/**
 * One row of the location chooser sheet. A row without subHeader is a plain action ("add new
 * location"); pickup tells whether the sheet picks the pickup or the drop location.
 */
public class LocationPopupVO {
    private String header;
    private String subHeader;
    private boolean pickup;

    public LocationPopupVO(String header, String subHeader, boolean pickup) {
        this.header = header;
        this.subHeader = subHeader;
        this.pickup = pickup;
    }

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return subHeader;
    }
}
