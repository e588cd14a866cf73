/*
 * Mutable holder of six String fields with plain accessors and no defaults, so unset fields read
 * as null.
 */
package com.hf.retrofitlib.home.bean;

public class GoSceneryBean {

    private String id;
    private String name;
    private String spotid;
    /**
     * spotlat and spotlng are Strings, so any numeric use needs parsing by the caller, with null
     * and malformed text handled there.
     */
    private String spotlat;
    private String spotlng;
    private String spotname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpotid() {
        return spotid;
    }

    public void setSpotid(String spotid) {
        this.spotid = spotid;
    }

    public String getSpotlat() {
        return spotlat;
    }

    public void setSpotlat(String spotlat) {
        this.spotlat = spotlat;
    }

    public String getSpotlng() {
        return spotlng;
    }

    public void setSpotlng(String spotlng) {
        this.spotlng = spotlng;
    }

    public String getSpotname() {
        return spotname;
    }

    public void setSpotname(String spotname) {
        this.spotname = spotname;
    }
}
