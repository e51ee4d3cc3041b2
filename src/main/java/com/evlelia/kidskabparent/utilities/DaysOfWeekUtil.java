package com.evlelia.kidskabparent.utilities;

/**
 * Constant names are the day codes of a ride's daysOfWeek, so valueOf("Mon") must match. The value
 * is the index of the day in the Monday-to-Saturday list of day views.
 */
public enum DaysOfWeekUtil {
    Mon(0),
    Tue(1),
    Wed(2),
    Thu(3),
    Fri(4),
    Sat(5);

    DaysOfWeekUtil(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
