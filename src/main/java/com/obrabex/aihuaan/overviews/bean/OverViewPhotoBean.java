package com.obrabex.aihuaan.overviews.bean;

/**
 * A picture on the phone offered for a post: when it was changed, its path and its name, and
 * whether the user has picked it.
 */
public class OverViewPhotoBean {
    private String date;
    private String imgPath;
    private String name;
    private boolean selected;

    public OverViewPhotoBean(String date, String imgPath, String name) {
        this.date = date;
        this.imgPath = imgPath;
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
