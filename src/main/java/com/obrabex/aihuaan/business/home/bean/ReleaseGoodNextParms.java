/*
 * Holds two strings, type and prams, set together by the constructor; each can be read and
 * replaced through its own getter and setter.
 */
package com.obrabex.aihuaan.business.home.bean;

public class ReleaseGoodNextParms {

     private String type ;
    private String prams;

    public ReleaseGoodNextParms(String type, String prams) {
        this.type = type;
        this.prams = prams;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrams() {
        return prams;
    }

    public void setPrams(String prams) {
        this.prams = prams;
    }
}
