/*
 * Each constant holds an int color from R.color for one weekday. Enum valueOf only matches the
 * exact names, such as "Mon", not "MON".
 */
package com.evlelia.kidskabparent.utilities;

import com.alsalia.mcr_kk_parent.R;

public enum ServiceRequestDaysColor {
    Sun(R.color.sunday),
    Mon(R.color.monday),
    Tue(R.color.tuesday),
    Wed(R.color.wednesday),
    Thu(R.color.thursday),
    Fri(R.color.friday),
    Sat(R.color.saturday);
     ServiceRequestDaysColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    private int color;
}
