package com.evlelia.kidskabparent.utilities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.Random;

/**
 * Card backgrounds for the company and franchise rows. The colours are light so the dark row text
 * stays readable.
 */
public class ColorUtils {

    private static final int[] LIGHT_COLORS = {
            Color.parseColor("#E3F2FD"),
            Color.parseColor("#E8F5E9"),
            Color.parseColor("#FFF8E1"),
            Color.parseColor("#FCE4EC"),
            Color.parseColor("#EDE7F6"),
            Color.parseColor("#E0F7FA")
    };

    private static final Random RANDOM = new Random();

    /**
     * A rounded left-to-right gradient from one light colour, picked at random, to white.
     */
    public static GradientDrawable getGradientColor() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{LIGHT_COLORS[RANDOM.nextInt(LIGHT_COLORS.length)], Color.WHITE});
        gradientDrawable.setCornerRadius(12f);
        return gradientDrawable;
    }
}
