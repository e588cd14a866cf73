/*
 * Holds one page of messages: a hasNext flag and a list of ListBean entries. Each entry carries an
 * id, a type, two titles, two texts and two times. Getters and setters pass values straight
 * through, with no copying or checks.
 */
package com.hf.retrofitlib.mine.bean;

import java.util.List;

public class MyMessageListBean {

    /**
     * Unset, this reads false, which a caller loading further pages would take as the last page.
     */
    private boolean hasNext;
    /**
     * Null until set. getList returns the stored reference, so changes a caller makes to it show
     * in this object.
     */
    private List<ListBean> list;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String type;
        /**
         * addTime is a long while createDate below is a String, so the two times need different
         * handling to compare or format.
         */
        private long addTime;
        private String articleTitle;
        private String conAbstract;
        private String createDate;
        private String title;
        private String content;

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

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
