/*
 * Holds a single Polylines value in overview_polyline, which starts null and is read and replaced
 * only through its getter and setter.
 */
package com.evlelia.kidskabparent.common.valueobjects;

public class RoutesVO {

    private Polylines overview_polyline = null;

    public Polylines getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(Polylines overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

}
