/*
 * Each lead, ride or payment status pairs a key string with a display label, read through getKey
 * and getValue; the fields are set only by the constructor.
 */
package com.evlelia.kidskabparent.utilities;

public enum  LeadStatusConstants {
    STATUS_NEW_LEAD("NEW","New Lead"),
    STATUS_UNDER_PROCESSSING("UNDER PROCESSING","Under Processing"),
    STATUS_APPROVED("APPROVED","Approved"),
    /**
     * The key and label differ in wording here: the key "DISAPPROVED" is shown as "Rejected".
     */
    STATUS_DISAPPROVED("DISAPPROVED","Rejected"),
    STATUS_PARTIALLY_APPROVED("PARTIALLY_APPROVED","Partially Approved"),
    LEAD_RIDE_OPEN_STATUS("RIDE_OPEN","Ride open"),
    LEAD_RIDE_APPROVED_STATUS("RIDE_APPROVED","Ride Approved"),
    LEAD_RIDE_REJECT_STATUS("RIDE_REJECTED","Ride Rejected"),
    PAYMENT_STATUS_PAID("PAID","Paid"),
    STATUS_ASSIGNED("ASSIGNED","Assigned"),
    MODIFIED("MODIFIED","MODIFIED"),
    /**
     * This label is the same as LEAD_RIDE_APPROVED_STATUS's, so two constants share "Ride
     * Approved" and a label alone cannot pick out one constant.
     */
    LEAD_RIDE_RE_APPROVED_STATUS("RIDE_RE_APPROVED","Ride Approved"),
    LEAD_INACTIVE_STATUS("INACTIVE LEAD","Inactive Lead"),
    LEAD_RIDE_DELETED_STATUS("DELETED","Delete Lead"),
    LEAD_CANCELLED_STATUS("CANCELLED","Cancelled Lead"),
    LEAD_COMPLETED_STATUS("COMPLETED","Completed Lead"),
    INPROCESS("INPROCESS","Inprocess");


    LeadStatusConstants(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Keys mix spaces ("UNDER PROCESSING", "INACTIVE LEAD") with underscores ("RIDE_OPEN"), so any
     * code matching keys must use the exact strings.
     */
    private String key;
    private String value;
}
