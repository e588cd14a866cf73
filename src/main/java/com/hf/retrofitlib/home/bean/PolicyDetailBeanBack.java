/*
 * Mutable holder for a single entry that shares most of PolicyBackBean's field names but keeps
 * isDelete as int and publishTime and reptileTime as long, and adds a boolean read from the JSON
 * key "new". Gson's @SerializedName binds that key to newX, because new is a reserved word in Java
 * and cannot be a field name. It has firstCategoryUrl but no firstCategory field.
 */
package com.hf.retrofitlib.home.bean;

import com.google.gson.annotations.SerializedName;

public class PolicyDetailBeanBack {

    private String contents;
    private String firstCategoryUrl;
    private String id;
    /**
     * Primitive, so a value that was never set reads 0 rather than null, and code cannot tell an
     * absent isDelete from an explicit 0.
     */
    private int isDelete;
    /**
     * Without this annotation Gson would use the field name newX as the JSON key, and a "new"
     * entry in the data would not reach this field.
     */
    @SerializedName("new")
    private boolean newX;
    /**
     * Both times are primitive longs, so an unset time reads 0 rather than null.
     */
    private long publishTime;
    private String reptileSources;
    private long reptileTime;
    private String secondCategory;
    private String secondCategoryUrl;
    private String sources;
    private String thirdCategory;
    private String thirdCategoryUrl;
    private String title;
    private String titleUrl;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFirstCategoryUrl() {
        return firstCategoryUrl;
    }

    public void setFirstCategoryUrl(String firstCategoryUrl) {
        this.firstCategoryUrl = firstCategoryUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * The boolean accessor uses the is prefix, so the bean property is named newX, not new.
     */
    public boolean isNewX() {
        return newX;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getReptileSources() {
        return reptileSources;
    }

    public void setReptileSources(String reptileSources) {
        this.reptileSources = reptileSources;
    }

    public long getReptileTime() {
        return reptileTime;
    }

    public void setReptileTime(long reptileTime) {
        this.reptileTime = reptileTime;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public String getSecondCategoryUrl() {
        return secondCategoryUrl;
    }

    public void setSecondCategoryUrl(String secondCategoryUrl) {
        this.secondCategoryUrl = secondCategoryUrl;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getThirdCategory() {
        return thirdCategory;
    }

    public void setThirdCategory(String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    public String getThirdCategoryUrl() {
        return thirdCategoryUrl;
    }

    public void setThirdCategoryUrl(String thirdCategoryUrl) {
        this.thirdCategoryUrl = thirdCategoryUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }
}
