/*
 * Carries one article-list entry: title, author name and photo, abstract, image, status and type
 * strings, a view count and a long time value. Every String getter swaps null for a fallback, so
 * rendering code never receives null.
 */
package com.hf.retrofitlib.overview.bean;

import java.io.Serializable;

public class StrategyBean implements Serializable {

    /**
     * Primitive long, so a missing value reads as 0 rather than null.
     */
    private long addTime;
    private String articleTitle;
    private String authorname;
    private String authorPhoto;
    private String checkStatus;
    private String conAbstract;
    private String frontImg;
    private String id;
    private String listType;
    private String type;
    private int viewCount;

    /**
     * Unlike the other getters, this falls back to "0" rather than "". A missing listType
     * therefore reads the same as an explicit "0", and any code that branches on it treats absent
     * entries as that case.
     */
    public String getListType() {
        return listType==null?"0":listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getFrontImg() {
        return frontImg==null?"":frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    /**
     * Returns "" for a missing id, so two entries without ids compare equal through getId().
     */
    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckStatus() {
        return checkStatus==null?"":checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getArticleTitle() {
        return articleTitle==null?"":articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAuthorname() {
        return authorname==null?"":authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getConAbstract() {
        return conAbstract==null?"":conAbstract;
    }

    public void setConAbstract(String conAbstract) {
        this.conAbstract = conAbstract;
    }

    public String getAuthorPhoto() {
        return authorPhoto==null?"":authorPhoto;
    }

    public void setAuthorPhoto(String authorPhoto) {
        this.authorPhoto = authorPhoto;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
