package com.evlelia.kidskabparent.common.response;

import com.evlelia.kidskabparent.common.valueobjects.RoutesVO;

import java.util.List;

/**
 * Reply of the Google Directions call; only the routes (each with its overview polyline) are read.
 */
public class GoogleMapResponse {

    private List<RoutesVO> routes;

    public List<RoutesVO> getRoutes() {
        return routes;
    }
}
