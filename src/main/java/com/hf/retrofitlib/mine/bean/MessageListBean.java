/*
 * Holds one message list entry: an int type, a title and a description, a lastNewTime number and a
 * newNum count, exposed only through getters and setters.
 */
package com.hf.retrofitlib.mine.bean;

public class MessageListBean {

    /**
     * type, lastNewTime and newNum are primitives, so unset they read as 0, and a zero cannot be
     * told apart from a missing value.
     */
    private int type;
    private String title;
    private String description;
    private long lastNewTime;
    private int newNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLastNewTime() {
        return lastNewTime;
    }

    public void setLastNewTime(long lastNewTime) {
        this.lastNewTime = lastNewTime;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }
}
