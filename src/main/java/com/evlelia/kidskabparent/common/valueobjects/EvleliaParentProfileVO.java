/*
 * Mutable bean of one person's profile. Most fields have both a getter and a setter, but a few go
 * one way: emailId, secondaryParentUserStatus and url can only be read, while evleliaRidersVO can
 * only be written. Each of the three phone numbers is kept as three independent strings (number,
 * country, country code), and nothing ties them together.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

/**
 * A parent (or second parent / authorised person) with phones and address.
 */
public class EvleliaParentProfileVO implements Serializable {
    /**
     * A primitive, so an unset id reads 0 rather than null.
     */
    private long parentProfileId;
    private String firstName;
    private String lastName;
    /**
     * Two separate email fields. email has a setter, emailId is read only, and nothing here copies
     * one into the other.
     */
    private String email;
    private String emailId;
    private String gender;
    private String relationship;
    /**
     * The number, country and code of the cell phone are set separately. Setting only the number
     * leaves the earlier country and code in place, and the home and work phones behave the same
     * way.
     */
    private String cellPhone;
    private String cellPhoneCountry;
    private String cellPhoneCountryCode;
    private String homePhone;
    private String homePhoneCountry;
    private String homePhoneCountryCode;
    private String workPhone;
    private String workPhoneCountry;
    private String workPhoneCountryCode;
    /**
     * The address reuses EvleliaLocationVO, so comparing two addresses checks only id, name and
     * coordinates.
     */
    private EvleliaLocationVO evleliaParentAddressVO;
    /**
     * No getter exists, so app code cannot read the linked rider back from this class.
     */
    private EvleliaRidersVO evleliaRidersVO;
    /**
     * 0 when unset, since it is a primitive.
     */
    private long authorizedPersonId;
    /**
     * Reads false unless setAllowLogin(true) is called.
     */
    private boolean allowLogin;
    /**
     * No setter, so its value comes only from whatever filled the object.
     */
    private String secondaryParentUserStatus;
    private String url;

    public long getParentProfileId() {
        return parentProfileId;
    }

    public void setParentProfileId(long parentProfileId) {
        this.parentProfileId = parentProfileId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getCellPhoneCountry() {
        return cellPhoneCountry;
    }

    public void setCellPhoneCountry(String cellPhoneCountry) {
        this.cellPhoneCountry = cellPhoneCountry;
    }

    public String getCellPhoneCountryCode() {
        return cellPhoneCountryCode;
    }

    public void setCellPhoneCountryCode(String cellPhoneCountryCode) {
        this.cellPhoneCountryCode = cellPhoneCountryCode;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getHomePhoneCountry() {
        return homePhoneCountry;
    }

    public void setHomePhoneCountry(String homePhoneCountry) {
        this.homePhoneCountry = homePhoneCountry;
    }

    public String getHomePhoneCountryCode() {
        return homePhoneCountryCode;
    }

    public void setHomePhoneCountryCode(String homePhoneCountryCode) {
        this.homePhoneCountryCode = homePhoneCountryCode;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getWorkPhoneCountry() {
        return workPhoneCountry;
    }

    public void setWorkPhoneCountry(String workPhoneCountry) {
        this.workPhoneCountry = workPhoneCountry;
    }

    public String getWorkPhoneCountryCode() {
        return workPhoneCountryCode;
    }

    public void setWorkPhoneCountryCode(String workPhoneCountryCode) {
        this.workPhoneCountryCode = workPhoneCountryCode;
    }

    public EvleliaLocationVO getEvleliaParentAddressVO() {
        return evleliaParentAddressVO;
    }

    /**
     * Keeps the passed location by reference without copying, so later changes to it show through
     * this profile.
     */
    public void setEvleliaParentAddressVO(EvleliaLocationVO evleliaParentAddressVO) {
        this.evleliaParentAddressVO = evleliaParentAddressVO;
    }

    /**
     * Stored by reference like the address; there is no matching getter.
     */
    public void setEvleliaRidersVO(EvleliaRidersVO evleliaRidersVO) {
        this.evleliaRidersVO = evleliaRidersVO;
    }

    public long getAuthorizedPersonId() {
        return authorizedPersonId;
    }

    public void setAuthorizedPersonId(long authorizedPersonId) {
        this.authorizedPersonId = authorizedPersonId;
    }

    public boolean isAllowLogin() {
        return allowLogin;
    }

    public void setAllowLogin(boolean allowLogin) {
        this.allowLogin = allowLogin;
    }

    public String getSecondaryParentUserStatus() {
        return secondaryParentUserStatus;
    }

    public String getUrl() {
        return url;
    }
}
