/*
 * Wraps a single url String, returned as set and null if absent.
 */
package com.hf.retrofitlib.home.bean;

public class GoodSourceBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
