// Stand-in for the Places SDK's RectangularBounds (com.google.android.libraries.places.api.model):
// an area given by its south-west and north-east corners. The app builds one but hands it to no
// request, so the corners are not kept.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class RectangularBounds {

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds();
    }
}
