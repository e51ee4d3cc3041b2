/*
 * Gives each ride status text a numeric rank from 1 to 5. getPriorityNumber turns a status string
 * into its rank and returns 0 for any text it does not recognise.
 */
package com.evlelia.kidskabparent.common.constants;

public enum RideStatusPriority {
    STATUS_BOOKED("STATUS_BOOKED", "Booked", 1),
    STATUS_CANCEL("STATUS_CANCEL", "Cancel", 2),
    STATUS_ABSENT("STATUS_ABSENT", "Absent", 3),
    STATUS_COMPLETED("STATUS_COMPLETED", "Completed", 4),
    STATUS_NOT_UPDATED("STATUS_NOT_UPDATED", "Not_Updated", 5);

    private String key;
    private String code;
    private int priority;

    RideStatusPriority(String key, String text, int value) {

        this.key = key;
        this.code = text;
        this.priority = value;
    }


    /**
     * Scans values() in declared order and compares text with each code using a case-sensitive
     * equals. For example, "Absent" gives 3, but "absent" or null gives 0, because equals(null) is
     * false.
     */
    public static int getPriorityNumber(String text) {
        for (RideStatusPriority status : RideStatusPriority.values()) {
            if (status.code.equals(text)) {
                return status.priority;
            }
        }
        return 0;
    }
}
