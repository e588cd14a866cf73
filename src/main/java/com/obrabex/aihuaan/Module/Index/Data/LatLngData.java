package com.obrabex.aihuaan.Module.Index.Data;

/**
 * The user's position, handed as JSON to a web page's script.
 */
public class LatLngData {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
