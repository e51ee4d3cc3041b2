package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Paints one day of a MaterialCalendarView with the given drawable as its background. The
 * drawable is loaded once, when the decorator is built.
 */
public class CalendarEventSelectionDecorator implements DayViewDecorator {

    private final CalendarDay day;
    private final Drawable drawable;

    public CalendarEventSelectionDecorator(int drawableResId, CalendarDay day, Context context) {
        this.day = day;
        this.drawable = ContextCompat.getDrawable(context, drawableResId);
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return day != null && day.equals(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
