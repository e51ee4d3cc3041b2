/*
 * Plain mutable holder for one chooser row: whoever builds it copies values in through the
 * setters, and the row's reader takes them back through the getters. Nothing is checked or
 * defaulted. A setter never called leaves its String or the location null, the id at 0 and every
 * flag false.
 */
package com.evlelia.kidskabparent.common.valueobjects;

/**
 * One row of the company or franchise chooser, built from a CompanyVO or a FranchiseVO;
 * franchise tells which.
 */
public class CompanyFranchiseCommonVO {
    /**
     * Id of the company or of the franchise, depending on franchise; it is 0 until setId is
     * called.
     */
    private long id;
    private String titleName;
    private String userName;
    private String url;
    private String appUrl;
    private String domainUrl;
    /**
     * Stored by reference as given, so later edits to the passed location show through this row.
     */
    private EvleliaLocationVO evleliaLocationVO;
    /**
     * Defaults to false, so a row whose builder never calls setFranchise(true) reads as a company
     * row.
     */
    private boolean franchise;
    /**
     * Both preference flags start false and are only changed through their setters.
     */
    private boolean notificationPreference;
    private boolean birthdayPreference;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public EvleliaLocationVO getEvleliaLocationVO() {
        return evleliaLocationVO;
    }

    public void setEvleliaLocationVO(EvleliaLocationVO evleliaLocationVO) {
        this.evleliaLocationVO = evleliaLocationVO;
    }

    public boolean isFranchise() {
        return franchise;
    }

    public void setFranchise(boolean franchise) {
        this.franchise = franchise;
    }

    public boolean isNotificationPreference() {
        return notificationPreference;
    }

    public void setNotificationPreference(boolean notificationPreference) {
        this.notificationPreference = notificationPreference;
    }

    public boolean isBirthdayPreference() {
        return birthdayPreference;
    }

    public void setBirthdayPreference(boolean birthdayPreference) {
        this.birthdayPreference = birthdayPreference;
    }
}
