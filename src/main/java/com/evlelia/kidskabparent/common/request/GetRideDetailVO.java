/*
 * Holds one location's name, address parts and coordinates as strings in a Serializable value
 * object. Each field is public and also has a getter and setter, so direct field access and the
 * accessors read and write the same value.
 */
package com.evlelia.kidskabparent.common.request;

import java.io.Serializable;

public class GetRideDetailVO implements Serializable {
    public String GetLocationName;
    public String AddressLine1;
    public String AddressLine2;
    public String Country;
    public String City;
    public String StateorProvince;
    public String Zipcode;

    /**
     * The getter for the GetLocationName field is named getGetLocationName, and its setter is
     * setGetLocationName.
     */
    public String getGetLocationName() {
        return GetLocationName;
    }

    public void setGetLocationName(String getLocationName) {
        GetLocationName = getLocationName;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStateorProvince() {
        return StateorProvince;
    }

    public void setStateorProvince(String stateorProvince) {
        StateorProvince = stateorProvince;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    /**
     * latValue and longValue are strings, not numbers. Nothing here parses them or checks their
     * range.
     */
    public String latValue;
    public String longValue;

    public String getLatValue() {
        return latValue;
    }

    public void setLatValue(String latValue) {
        this.latValue = latValue;
    }

    public String getLongValue() {
        return longValue;
    }

    public void setLongValue(String longValue) {
        this.longValue = longValue;
    }
}
