/*
 * Holds a start point and a destination LatLng for a directions request. Unlike the other request
 * data, it builds no JSON, and both points are kept by reference.
 */
package com.peltabex.netcare.host.requests.data;

import com.google.android.gms.maps.model.LatLng;

public class MapDirectionsRequestData {

    private LatLng fromPoint;
    private LatLng destinationPoint;

    public MapDirectionsRequestData(LatLng fromPoint, LatLng destinationPoint) {
        this.fromPoint = fromPoint;
        this.destinationPoint = destinationPoint;
    }

    public LatLng getFromPoint() {
        return fromPoint;
    }

    public void setFromPoint(LatLng fromPoint) {
        this.fromPoint = fromPoint;
    }

    public LatLng getDestinationPoint() {
        return destinationPoint;
    }

    /**
     * Replaces destinationPoint. Callers must use the name setDestinatonPoint as spelled.
     */
    public void setDestinatonPoint(LatLng destinationPoint) {
        this.destinationPoint = destinationPoint;
    }
}
