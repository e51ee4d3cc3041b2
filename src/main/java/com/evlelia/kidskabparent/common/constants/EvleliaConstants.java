/*
 * Maps ride, booking, notification and record states to a key and a code text, read through getKey
 * and getCode. The setters overwrite the values held by the single shared enum constant, so one
 * change is seen by every caller until the process ends.
 */
package com.evlelia.kidskabparent.common.constants;

public enum EvleliaConstants {

    STATUS_SUCCESS("STATUS_SUCCESS", "success"),
    STATUS_FAILED("STATUS_FAILED", "failed"),

    // Booked, Absent, Cancel, Picked, Dropped
    STATUS_BOOKED("STATUS_BOOKED", "Booked"),
    STATUS_ABSENT("STATUS_ABSENT", "Absent"),
    /**
     * This entry and NOTI_STATUS_NOT_ABSENT share one key and differ only in code, so only the
     * code or the constant itself tells them apart.
     */
    NOTI_STATUS_ABSENT("STATUS_NOTABSENT", "ABSENT"),
    NOTI_STATUS_NOT_ABSENT("STATUS_NOTABSENT", "NOT_ABSENT"),
    STATUS_CANCEL("STATUS_CANCEL", "Cancel"),
    COMPLETED_RIDES("COMPLETED_RIDES", "Completed Rides"),
    UPCOMING_RIDES("UPCOMING_RIDES", "Upcoming Rides"),
    ABSENT_RIDES("ABSENT_RIDES", "Absent Rides"),
    TODAY_RIDES("TODAY_RIDES", "Today Rides"),
    /**
     * The key is the same as ABSENT_RIDES's key, so only the code or the constant separates the
     * two.
     */
    CANCELLED_RIDES("ABSENT_RIDES", "Cancelled Rides"),
    STATUS_PICKED( "STATUS_PICKED","Picked"),
    STATUS_DROPPED("STATUS_DROPPED", "Dropped"),
    STATUS_ACTIVE("STATUS_ACTIVE", "ACTIVE"),
    STATUS_INACTIVE("STATUS_INACTIVE", "INACTIVE"),
    BOOKED_DELETE("BOOKED_DELETE", "Booked-delete"),
    HOLIDAY_DELETE("HOLIDAY_DELETE", "Holiday-delete");

    private String key;
    private String code;

    /**
     * The second argument becomes code. The key and the code may differ in wording and case, for
     * example "STATUS_ACTIVE" and "ACTIVE".
     */
    EvleliaConstants(String key, String text) {

        this.key = key;
        this.code = text;
    }

    public String getKey() {
        return key;
    }

    /**
     * This replaces the key on the shared constant for all later readers. Nothing checks for null
     * or for clashes with other entries.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String text) {
        this.code = text;
    }
}
