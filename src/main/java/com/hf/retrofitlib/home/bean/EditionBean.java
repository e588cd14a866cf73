/*
 * Holds an articleTitle and a conAbstract string with plain accessors; either getter returns null
 * if its setter was never called.
 */
package com.hf.retrofitlib.home.bean;

public class EditionBean {

    private String articleTitle;
    private String conAbstract;

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getConAbstract() {
        return conAbstract;
    }

    public void setConAbstract(String conAbstract) {
        this.conAbstract = conAbstract;
    }
}
