/*
 * Holds one article for its detail view: articleTitle, articleAuthor, issueDate and conDesc.
 */
package com.hf.retrofitlib.home.bean;

public class NewsDetailBean {

    private String articleTitle;
    private String articleAuthor;
    /**
     * issueDate is a long that defaults to 0 when absent, so a missing date is formatted as 0
     * rather than causing an error.
     */
    private long issueDate;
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

    public long getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    public String getConDesc() {
        return conDesc;
    }

    public void setConDesc(String conDesc) {
        this.conDesc = conDesc;
    }
}
