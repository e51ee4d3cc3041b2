// Stand-in for the Places SDK's Place (com.google.android.libraries.places.api.model): a fetched
// place; of its fields the app reads only the coordinates.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final LatLng latLng;

    /** latLng is null when LAT_LNG was not asked for. */
    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }
}
