/*
 * Mutable row state: a weekday string and whether it is ticked. selected starts false, so a new
 * row stays unticked until setSelected(true) is called.
 */
package com.evlelia.kidskabparent.common.valueobjects;

/**
 * One row of the week-day chooser dialog.
 */
public class WeekDayVO {
    private String weekday;
    private boolean selected;

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
