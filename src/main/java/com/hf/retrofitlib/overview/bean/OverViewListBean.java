/*
 * Holds a page of overview articles as one list. Each entry carries an id, a title, a cover image,
 * an add time, a check status, a view count and the author's name and photo, all as strings. Each
 * entry also has a firstClick flag that belongs to the app, not to the data, and starts true.
 */
package com.hf.retrofitlib.overview.bean;

import java.util.List;

public class OverViewListBean {

    /**
     * Null until set, so an empty page and an absent list are not the same case.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One article row. Its String fields stay null until set.
     */
    public static class ListBean {

        private String id;
        private String articleTitle;
        private String frontImg;
        private String addTime;
        /**
         * Kept as the raw string. No values are defined here.
         */
        private String checkStatus;
        /**
         * A string, so it can be shown as is. Raising it by one needs Integer.parseInt and a guard
         * for null or non-numeric text.
         */
        private String viewCount;
        private String authorname;
        private String authorPhoto;
        // Set by the app to tell the first tap on an item: true until a tap sends its request.
        private boolean firstClick = true;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getFrontImg() {
            return frontImg;
        }

        public void setFrontImg(String frontImg) {
            this.frontImg = frontImg;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getAuthorPhoto() {
            return authorPhoto;
        }

        public void setAuthorPhoto(String authorPhoto) {
            this.authorPhoto = authorPhoto;
        }

        public boolean isFirstClick() {
            return firstClick;
        }

        /**
         * This is the only way the flag changes. Nothing here puts it back to true, so an entry
         * that is kept and shown again still reads false.
         */
        public void setFirstClick(boolean firstClick) {
            this.firstClick = firstClick;
        }
    }
}
