/*
 * Holds one banner's image path as a single String.
 */
package com.hf.retrofitlib.business.home;

public class BusinessBannerBean {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
