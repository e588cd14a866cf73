/*
 * Holds one tour entry: id, mainImg, name and description, the same shape as
 * Index_Scenery_AreaMust_Data plus description.
 */
package com.hf.retrofitlib.home.bean;

public class Index_Scenery_Tour_Data {

    private String id;
    private String mainImg;
    private String name;
    /**
     * description is returned as stored; no length limit or trimming is applied.
     */
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
