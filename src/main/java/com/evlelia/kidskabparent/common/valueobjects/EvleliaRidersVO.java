/*
 * Mutable bean for one kid: names, date of birth, age, phone, two notes, four requirement flags,
 * and links to a ride and a parent profile. Several fields go one way: url, status, birthday and
 * file can only be read, while age, parentProfileId and ride can only be written. Numbers and
 * flags are primitives, so any that are never set read as 0 or false.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

/**
 * A kid (rider). dob is "MM/dd/yyyy"; status is "ACTIVE" or "INACTIVE".
 */
public class EvleliaRidersVO implements Serializable {
    private long riderId;
    private String firstName;
    private String lastName;
    private String dob;
    /**
     * Kept beside dob with no link between them. setDob does not update age, so a caller that
     * changes one must set the other itself.
     */
    private int age;
    private String gender;
    private String grade;
    private String classRoomNo;
    private String cellPhone;
    private String cellPhoneCountry;
    /**
     * The cell phone's code is named mobilePhoneCountryCode here but cellPhoneCountryCode in the
     * parent profile. Code that copies between the two classes has to map the names by hand.
     */
    private String mobilePhoneCountryCode;
    /**
     * Two separate free-text notes; nothing here limits their length or content.
     */
    private String riderNote;
    private String riderDropNote;
    private String url;
    /**
     * No setter, so a kid's status can only be read through this class.
     */
    private String status;
    /**
     * All four requirement flags default to false until their setters are called.
     */
    private boolean boosterRequired;
    private boolean carSeatRequired;
    private boolean classRoomPickup;
    private boolean visorRequired;
    /**
     * Read only; no setter exists.
     */
    private boolean birthday;
    /**
     * Write only: there is no getter, so the parent id set here cannot be read back through this
     * class.
     */
    private long parentProfileId;
    /**
     * Write only, like parentProfileId; the linked ride is held by reference.
     */
    private EvleliaRidesVO ride;
    /**
     * Read only; no setter exists.
     */
    private String file;

    public long getRiderId() {
        return riderId;
    }

    public void setRiderId(long riderId) {
        this.riderId = riderId;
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

    public String getDob() {
        return dob;
    }

    /**
     * Stores the text as given; nothing checks it against the date form or parses it.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassRoomNo() {
        return classRoomNo;
    }

    public void setClassRoomNo(String classRoomNo) {
        this.classRoomNo = classRoomNo;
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

    public String getMobilePhoneCountryCode() {
        return mobilePhoneCountryCode;
    }

    public void setMobilePhoneCountryCode(String mobilePhoneCountryCode) {
        this.mobilePhoneCountryCode = mobilePhoneCountryCode;
    }

    public String getRiderNote() {
        return riderNote;
    }

    public void setRiderNote(String riderNote) {
        this.riderNote = riderNote;
    }

    public String getRiderDropNote() {
        return riderDropNote;
    }

    public void setRiderDropNote(String riderDropNote) {
        this.riderDropNote = riderDropNote;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public boolean isBoosterRequired() {
        return boosterRequired;
    }

    public void setBoosterRequired(boolean boosterRequired) {
        this.boosterRequired = boosterRequired;
    }

    public boolean isCarSeatRequired() {
        return carSeatRequired;
    }

    public void setCarSeatRequired(boolean carSeatRequired) {
        this.carSeatRequired = carSeatRequired;
    }

    public boolean isClassRoomPickup() {
        return classRoomPickup;
    }

    public void setClassRoomPickup(boolean classRoomPickup) {
        this.classRoomPickup = classRoomPickup;
    }

    public boolean isVisorRequired() {
        return visorRequired;
    }

    public void setVisorRequired(boolean visorRequired) {
        this.visorRequired = visorRequired;
    }

    public boolean isBirthday() {
        return birthday;
    }

    public void setParentProfileId(long parentProfileId) {
        this.parentProfileId = parentProfileId;
    }

    public void setRide(EvleliaRidesVO ride) {
        this.ride = ride;
    }

    public String getFile() {
        return file;
    }
}
