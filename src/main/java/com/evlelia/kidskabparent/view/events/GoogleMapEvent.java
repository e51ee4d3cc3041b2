/*
 * Pairs a GoogleMapResponse with a route colour string; both are set together by the constructor
 * and may be changed separately through their setters.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.response.GoogleMapResponse;

public class GoogleMapEvent {
    private GoogleMapResponse response;
    /**
     * Kept as a plain String with no format check, so whatever text the caller passes is returned
     * as is.
     */
    private String mapRouteColour;

    public String getMapRouteColour() {
        return mapRouteColour;
    }

    public void setMapRouteColour(String mapRouteColour) {
        this.mapRouteColour = mapRouteColour;
    }

    public GoogleMapResponse getResponse() {
        return response;
    }

    public void setResponse(GoogleMapResponse response) {
        this.response = response;
    }
    public GoogleMapEvent(GoogleMapResponse response, String mapRouteColour) {
        this.response = response;
        this.mapRouteColour = mapRouteColour;
    }
}
