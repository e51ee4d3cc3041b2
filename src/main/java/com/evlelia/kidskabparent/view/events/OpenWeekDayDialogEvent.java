package com.evlelia.kidskabparent.view.events;

import java.util.ArrayList;

/**
 * A week day of the ride at position was checked or unchecked. weekDays is the ride's own list,
 * stored with no copy, so the receiver adds or removes day in it directly.
 */
public class OpenWeekDayDialogEvent {
    private ArrayList<String> weekDays;
    private int position;
    private boolean checked;
    private String day;

    public OpenWeekDayDialogEvent(ArrayList<String> weekDays, int position, boolean checked, String day) {
        this.weekDays = weekDays;
        this.position = position;
        this.checked = checked;
        this.day = day;
    }

    public ArrayList<String> getWeekDays() {
        return weekDays;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getDay() {
        return day;
    }
}
