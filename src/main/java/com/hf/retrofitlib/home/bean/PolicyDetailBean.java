/*
 * Holds one detail record: title, source, issueDate, tag and content have getters and setters,
 * while conAbstract, frontImg, lat and lng have getters only.
 */
package com.hf.retrofitlib.home.bean;

public class PolicyDetailBean {

    private String title;
    private String source;
    private long issueDate;
    private String tag;
    private String content;
    // of a place (BusInfo_Activity): its telephone, its pictures (names separated by commas), its point
    private String conAbstract;
    private String frontImg;
    /**
     * lat and lng are boxed Double, so when unset they are null, not 0.0; unboxing either into a
     * double then throws NullPointerException, so check both before building a point.
     */
    private Double lat;
    private Double lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConAbstract() {
        return conAbstract;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
