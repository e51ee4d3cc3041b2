package com.evlelia.kidskabparent.common.constants;

/**
 * Ride days. The constant names are the texts of the day check boxes (valueOf is called on them);
 * getValue() is the day as stored in a ride's daysOfWeek list and in the weekdays array.
 */
public enum MCRRideWeekDays {
    MON("Mon"),
    TUE("Tue"),
    WED("Wed"),
    THU("Thu"),
    FRI("Fri"),
    SAT("Sat");

    MCRRideWeekDays(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
