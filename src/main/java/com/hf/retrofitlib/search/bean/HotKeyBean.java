/*
 * Holds one search keyword and its search count behind plain getters and setters; nothing else
 * reads or changes the two fields here.
 */
package com.hf.retrofitlib.search.bean;

public class HotKeyBean {
    private String keyWord;
    private int searchNum;
    public int getSearchNum() {
        return searchNum;
    }
    public void setSearchNum(int searchNum) {
        this.searchNum = searchNum;
    }
    public String getKeyWord() {
        return keyWord;
    }
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
