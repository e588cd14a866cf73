/*
 * Holds an articleTitle, an articleAuthor, an addTime number and a conDesc text, with one-field
 * getters and setters and no other behavior.
 */
package com.hf.retrofitlib.mine.bean;

public class MessageDetailBean {

    private String articleTitle;
    private String articleAuthor;
    /**
     * A long, so an unset value reads as 0 rather than null, and any display must format it
     * itself.
     */
    private long addTime;
    private String conDesc;

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getConDesc() {
        return conDesc;
    }

    public void setConDesc(String conDesc) {
        this.conDesc = conDesc;
    }
}
