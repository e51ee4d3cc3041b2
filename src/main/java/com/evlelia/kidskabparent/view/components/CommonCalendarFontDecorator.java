/*
 * Loads one typeface from the app assets when the decorator is built, and applies it to the day
 * labels through a span that sets the same typeface in both the measure and the draw steps.
 */
package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Draws every day label of a MaterialCalendarView in the app font, Avenir LT Std Medium from
 * assets/font/AvenirLTStd-Medium.otf.
 */
public class CommonCalendarFontDecorator implements DayViewDecorator {

    private final Typeface typeface;

    public CommonCalendarFontDecorator(Context context) {
        // Built once per decorator, so every later decorate call shares this one typeface.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/AvenirLTStd-Medium.otf");
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for any day makes the calendar apply decorate to all days.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Each decorate call adds a new span, but all of them share the single typeface field.
        view.addSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                // Setting the typeface while measuring makes the label's width match the glyphs
                // drawn below.
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        });
    }
}
