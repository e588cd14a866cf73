/*
 * Mutable holder for a record of eleven String fields and one long; every getter returns its field
 * unchanged except getListType, which supplies a default.
 */
package com.hf.retrofitlib.home.bean;

public class CityCulture {

    private String listType;
    private String frontImg;
    private String aliasName;
    private String id;
    private String articleAuthor;
    private String siteType;
    private String articleTitle;
    private String tag;
    private String url;
    private String websiteType;
    private String conAbstract;
    /**
     * A primitive long, so it reads 0 until setIssueDate is called, and there is no separate unset
     * state.
     */
    private long issueDate;

    /**
     * Returns "0" when listType is null, so callers that compare or switch on the result always
     * get a non-null string; a value explicitly set to "" is returned as "", not "0".
     */
    public String getListType() {
        return listType==null?"0":listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * From here on getters pass null through, so frontImg, aliasName and the other String fields
     * may come back null.
     */
    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getWebsiteType() {
        return websiteType;
    }

    public void setWebsiteType(String websiteType) {
        this.websiteType = websiteType;
    }

    public String getConAbstract() {
        return conAbstract;
    }

    public void setConAbstract(String conAbstract) {
        this.conAbstract = conAbstract;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * The url field is declared between tag and websiteType, but its accessors sit at the end; the
     * placement has no effect on behaviour.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
