/*
 * Holds one list entry with id, category, mainimg, title, two counters, address, isGroup,
 * source_id, tags and price, through getters and setters that keep the lowercase and underscore
 * field spellings.
 */
package com.hf.retrofitlib.mine.bean;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or primitive, so an instance can be written with Java
 * serialization as it is; adding a field of a non-Serializable type would break that.
 */
public class DemandBean implements Serializable {

    private String id;
    private String category;
    private String mainimg;
    private String title;
    private int clickcount;
    private int collectionnum;
    private String address;
    private String isGroup;
    private String source_id;
    private String tags;
    /**
     * price is a double, unlike the String shopPrice in BusinessListBean, so it can be used in
     * arithmetic directly but carries binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMainimg() {
        return mainimg;
    }

    public void setMainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClickcount() {
        return clickcount;
    }

    public void setClickcount(int clickcount) {
        this.clickcount = clickcount;
    }

    public int getCollectionnum() {
        return collectionnum;
    }

    public void setCollectionnum(int collectionnum) {
        this.collectionnum = collectionnum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
