package com.evlelia.kidskabparent.common.valueobjects;

/**
 * One row of the location chooser sheet. A row without subHeader is a plain action ("add new
 * location"). Whether the sheet picks the pickup or the drop location (pickup) is not kept: no
 * one reads it back.
 */
public class LocationPopupVO {
    private String header;
    private String subHeader;

    public LocationPopupVO(String header, String subHeader, boolean pickup) {
        this.header = header;
        this.subHeader = subHeader;
    }

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return subHeader;
    }
}
