package com.obrabex.aihuaan.Module.Index_My.Data;

/**
 * A fixed position, as latitude and longitude text, used when the user's own can't be had.
 */
public class My_Report_TempLatLng {
    private String lat;
    private String lng;

    public My_Report_TempLatLng(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
