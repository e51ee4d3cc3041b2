/*
 * Holds one address as text fields plus a few ids. Equality rests on four fields only: id, name,
 * latitude and longitude. Two copies with different street, city or zipcode but the same four
 * fields compare equal and hash alike, so they collide as set or map keys.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * An address with its coordinates (kept as text). locationId is 0 until the location is saved;
 * isNew marks one the user has just picked.
 */
public class EvleliaLocationVO implements Serializable {
    /**
     * Part of equality. Two unsaved locations both have id 0, so if their names and coordinates
     * match they compare equal.
     */
    private long locationId;
    private String locationName;
    private String addressLine1;
    private String addressLine2;
    private String apartmentNo;
    private String city;
    private String stateOrProvince;
    private String zipcode;
    /**
     * A numeric code kept apart from the text zipcode. Nothing keeps the two in step, and neither
     * takes part in equals.
     */
    private long postalCode;
    private String country;
    /**
     * Coordinates are compared as text in equals, so "40.5" and "40.50" count as different places.
     */
    private String latitude;
    private String longitude;
    private long parentAddressId;
    private boolean isNew;

    public long getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getApartmentNo() {
        return apartmentNo;
    }

    public void setApartmentNo(String apartmentNo) {
        this.apartmentNo = apartmentNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(String stateOrProvince) {
        this.stateOrProvince = stateOrProvince;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public long getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(long postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getParentAddressId() {
        return parentAddressId;
    }

    public void setParentAddressId(long parentAddressId) {
        this.parentAddressId = parentAddressId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * The same place: same id, name and coordinates. ServiceRequestValidator compares the pickup
     * and drop locations of rides with it, which are separate copies once a request is stored.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check; a
        // subclass instance can still equal a plain one.
        if (!(o instanceof EvleliaLocationVO)) {
            return false;
        }
        EvleliaLocationVO other = (EvleliaLocationVO) o;
        // Objects.equals treats two nulls as equal, so two blank locations (id 0, name and
        // coordinates null) compare equal.
        return locationId == other.locationId && Objects.equals(locationName, other.locationName)
                && Objects.equals(latitude, other.latitude) && Objects.equals(longitude, other.longitude);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects share a hash code. Changing
        // either method alone breaks HashSet and HashMap lookups.
        return Objects.hash(locationId, locationName, latitude, longitude);
    }
}
