package com.evlelia.kidskabparent.utilities;

import android.animation.TypeEvaluator;

/**
 * Moves each element of the array from its start value to its end value in a straight line, e.g.
 * {latitude, longitude} of a map marker.
 */
public class DoubleArrayEvaluator implements TypeEvaluator<double[]> {

    @Override
    public double[] evaluate(float fraction, double[] startValue, double[] endValue) {
        double[] value = new double[startValue.length];
        for (int i = 0; i < startValue.length; i++) {
            value[i] = startValue[i] + fraction * (endValue[i] - startValue[i]);
        }
        return value;
    }
}
