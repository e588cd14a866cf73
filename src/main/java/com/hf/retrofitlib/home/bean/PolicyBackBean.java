/*
 * Mutable holder for one entry's fifteen String fields, plus a static nested ExtendBean carrying
 * two int counters. ExtendBean has no link to the outer class's fields, so one can be created and
 * filled without any PolicyBackBean instance. Getters return fields unchanged, so unset strings
 * read as null.
 */
package com.hf.retrofitlib.home.bean;

public class PolicyBackBean {

    private String contents;
    /**
     * Categories come as three parallel pairs of a name and a Url field: firstCategory,
     * secondCategory and thirdCategory, each with its matching Url.
     */
    private String firstCategory;
    private String firstCategoryUrl;
    private String id;
    /**
     * isDelete, publishTime and reptileTime are Strings here, whereas PolicyDetailBeanBack holds
     * them as int and long, so values moved between the two classes need converting.
     */
    private String isDelete;
    private String publishTime;
    private String reptileSources;
    private String reptileTime;
    private String secondCategory;
    private String secondCategoryUrl;
    private String sources;
    private String thirdCategory;
    private String thirdCategoryUrl;
    private String title;
    private String titleUrl;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public String getFirstCategoryUrl() {
        return firstCategoryUrl;
    }

    public void setFirstCategoryUrl(String firstCategoryUrl) {
        this.firstCategoryUrl = firstCategoryUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getReptileSources() {
        return reptileSources;
    }

    public void setReptileSources(String reptileSources) {
        this.reptileSources = reptileSources;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public String getSecondCategoryUrl() {
        return secondCategoryUrl;
    }

    public void setSecondCategoryUrl(String secondCategoryUrl) {
        this.secondCategoryUrl = secondCategoryUrl;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getThirdCategory() {
        return thirdCategory;
    }

    public void setThirdCategory(String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    public String getThirdCategoryUrl() {
        return thirdCategoryUrl;
    }

    public void setThirdCategoryUrl(String thirdCategoryUrl) {
        this.thirdCategoryUrl = thirdCategoryUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    /**
     * The publishTime and reptileTime accessors sit at the end although their fields are declared
     * in the middle; placement does not affect behaviour.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getReptileTime() {
        return reptileTime;
    }

    public void setReptileTime(String reptileTime) {
        this.reptileTime = reptileTime;
    }


    public static class ExtendBean {

        /**
         * Both counters are primitive ints, so they read 0 until set; nothing here relates count
         * to pageNum, so any page arithmetic is left to callers.
         */
        private int count;
        private int pageNum;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
