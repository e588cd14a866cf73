/*
 * Holds one scenic spot for a list: name, mainImg, label and allScenicUrl, all Strings that are
 * null when the response leaves them out.
 */
package com.hf.retrofitlib.home.bean;

public class AllScenicBean {

    private String name;
    private String mainImg;
    private String label;
    /**
     * allScenicUrl is returned exactly as stored; no check that it is a well-formed URL is made
     * here.
     */
    private String allScenicUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAllScenicUrl() {
        return allScenicUrl;
    }

    public void setAllScenicUrl(String allScenicUrl) {
        this.allScenicUrl = allScenicUrl;
    }
}
