/*
 * Holds one image URL string, set only by the constructor and read through getImgUrl.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

public class My_Discuss_Imgv_Data  {

    private String imgUrl;

    public My_Discuss_Imgv_Data(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
