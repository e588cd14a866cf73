/*
 * Holds one entry in a news list: id, type, url, articleTitle, two timestamps and frontImg; it has
 * no conDesc, which NewsDetailBean holds.
 */
package com.hf.retrofitlib.home.bean;

public class NewsListBean {

    private String id;
    private String type;
    private String url;
    private String articleTitle;
    /**
     * issueDate and addTime are separate longs, both 0 when absent; which one a screen shows or
     * sorts by is chosen outside this class, and a missing one sorts before any positive value in
     * ascending order.
     */
    private long issueDate;
    private long addTime;
    private String frontImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }
}
