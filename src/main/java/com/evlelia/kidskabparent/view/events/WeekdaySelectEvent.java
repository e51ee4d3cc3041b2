/*
 * Bundles a list of WeekDayVO items with an int position in one mutable message object.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.WeekDayVO;

import java.util.ArrayList;

public class WeekdaySelectEvent {

    /**
     * No range check ties this to the list's size, so it may point outside the list.
     */
    private int position;
    private ArrayList<WeekDayVO> weekDayVOs;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Despite the singular name, returns the whole list, not one item.
     */
    public ArrayList<WeekDayVO> getWeekDayVO() {
        return weekDayVOs;
    }

    public void setWeekDayVO(ArrayList<WeekDayVO> weekDayVOs) {
        this.weekDayVOs = weekDayVOs;
    }

    /**
     * The list is kept by reference, not copied, so later changes to it through either holder are
     * visible to both.
     */
    public WeekdaySelectEvent(ArrayList<WeekDayVO> weekDayVOs, int position){
        this.weekDayVOs = weekDayVOs;
        this.position = position;
    }
}
