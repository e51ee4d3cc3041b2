package com.evlelia.kidskabparent.common.valueobjects;

/**
 * Google Directions overview polyline; points is the encoded polyline.
 */
public class Polylines {
    private String points;

    public String getPoints() {
        return points;
    }
}
