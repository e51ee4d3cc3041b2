/*
 * Holds one franchise's identity, location, owning user record, contact emails and phone, and
 * regional settings such as time zone, currency and distance unit, as a mutable Serializable bean.
 * Every field is plain storage with no validation; strings read null, the id reads 0 and the
 * boolean flags read false until set.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

/**
 * Serializing an instance also writes franchiseLocation and userVO when they are non-null, so both
 * of their classes must then be serializable, or writeObject throws NotSerializableException.
 */
public class FranchiseVO implements Serializable {
    /**
     * Numeric id, distinct from externalFranchiseId below, which is a string; nothing here ties
     * the two together.
     */
    private long franchiseId;
    private String franchiseName;
    private EvleliaLocationVO franchiseLocation;
    /**
     * A stored flag only; nothing in this class stops several FranchiseVO objects from all marking
     * themselves primary.
     */
    private boolean primaryFranchise;
    private EvleliaUserVO userVO;
    /**
     * The three email fields are independent strings with no format check, and each may be null.
     */
    private String secondaryEmail;
    private String senderEmail;
    private String supportEmail;
    /**
     * Country code and number are kept apart and never combined here, so a caller that needs a
     * full number has to join the two strings itself.
     */
    private String supportPhoneNumberCountryCode;
    private String supportPhoneNumber;
    private String externalFranchiseId;
    /**
     * Time zone, currency and distance unit are stored as given text; nothing parses them into
     * TimeZone, Currency or unit types.
     */
    private String franchiseTimeZone;
    private String currency;
    private String distanceUnit;
    private boolean birthdayNotificationEnabled;
    /**
     * Separate from birthdayNotificationEnabled; the two flags are set and read independently.
     */
    private boolean notificationPreference;

    public boolean isBirthdayNotificationEnabled() {
        return birthdayNotificationEnabled;
    }

    public void setBirthdayNotificationEnabled(boolean birthdayNotificationEnabled) {
        this.birthdayNotificationEnabled = birthdayNotificationEnabled;
    }

    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    public void setSupportPhoneNumber(String supportPhoneNumber) {
        this.supportPhoneNumber = supportPhoneNumber;
    }

    public String getSupportPhoneNumberCountryCode() {
        return supportPhoneNumberCountryCode;
    }

    public void setSupportPhoneNumberCountryCode(String supportPhoneNumberCountryCode) {
        this.supportPhoneNumberCountryCode = supportPhoneNumberCountryCode;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    public EvleliaLocationVO getFranchiseLocation() {
        return franchiseLocation;
    }

    public void setFranchiseLocation(EvleliaLocationVO franchiseLocation) {
        this.franchiseLocation = franchiseLocation;
    }

    public EvleliaUserVO getUserVO() {
        return userVO;
    }

    public void setUserVO(EvleliaUserVO userVO) {
        this.userVO = userVO;
    }

    public long getFranchiseId() {
        return franchiseId;
    }

    public void setFranchiseId(long franchiseId) {
        this.franchiseId = franchiseId;
    }

    public String getFranchiseName() {
        return franchiseName;
    }

    public void setFranchiseName(String franchiseName) {
        this.franchiseName = franchiseName;
    }

    public boolean isPrimaryFranchise() {
        return primaryFranchise;
    }

    public void setPrimaryFranchise(boolean primaryFranchise) {
        this.primaryFranchise = primaryFranchise;
    }

    public String getExternalFranchiseId() {
        return externalFranchiseId;
    }

    public void setExternalFranchiseId(String externalFranchiseId) {
        this.externalFranchiseId = externalFranchiseId;
    }

    public String getFranchiseTimeZone() {
        return franchiseTimeZone;
    }

    public void setFranchiseTimeZone(String franchiseTimeZone) {
        this.franchiseTimeZone = franchiseTimeZone;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public boolean isNotificationPreference() {
        return notificationPreference;
    }

    public void setNotificationPreference(boolean notificationPreference) {
        this.notificationPreference = notificationPreference;
    }
}
