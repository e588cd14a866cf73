/*
 * Holds the parsed reply of a detail request: a top-level envelope with a numeric ret, a message,
 * a request id and two untyped slots, plus a nested DataBean carrying an opinion string, a time
 * value and a MsgDetailBean with the article fields. The SerializedName import shows Gson maps
 * JSON keys onto fields by name, so each field name must match its key unless annotated. Callers
 * walk getData() and then getMsgDetail() to reach article text. Both of those can return null,
 * while String getters give "" instead of null and Object getters give whatever Gson produced.
 */
package com.hf.retrofitlib.overview.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverViewDetailBean implements Serializable {

    /**
     * Null when the reply has no data object, and getData() passes that null through, so callers
     * must check it before calling getMsgDetail().
     */
    private DataBean data;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a map for an object, a
     * list for an array, a String, a Double for any number, a Boolean, or null.
     */
    private Object detail;
    /**
     * Handled the same way as detail: no getter converts it, so any cast is left to the caller.
     */
    private Object list;
    private String msg;
    private String requestId;
    /**
     * Primitive, so a reply without a ret key reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int ret;


    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns "" instead of null so the text can be shown or compared without a null check. The
     * field itself stays null, and setMsg(null) restores that state.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId == null ? "" : requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class DataBean {

        private String checkOpinion;
        /**
         * A long holds values past the int range, for example 1600000000000, which an int could
         * not. An absent key leaves it at 0.
         */
        private long checkTime;
        /**
         * Null when the JSON omits this object, and getMsgDetail() returns it unchanged, so it
         * needs its own null check.
         */
        private MsgDetailBean msgDetail;

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckOpinion() {
            return checkOpinion == null ? "" : checkOpinion;
        }

        public void setCheckOpinion(String checkOpinion) {
            this.checkOpinion = checkOpinion;
        }

        public MsgDetailBean getMsgDetail() {
            return msgDetail;
        }

        public void setMsgDetail(MsgDetailBean msgDetail) {
            this.msgDetail = msgDetail;
        }

        /**
         * Flat record of article fields. String getters apply the same empty-string fallback as
         * the envelope, while the Object-typed fields hold whatever JSON shape arrived and are
         * returned unchanged, possibly null.
         */
        public static class MsgDetailBean {

            private long addTime;
            /**
             * Like every Object field here, this holds what Gson built: a JSON 3 arrives as the
             * Double 3.0, so casting it to Integer would throw.
             */
            private Object addUser;
            private Object aliasName;
            private String articleAuthor;
            private String articleAuthorId;
            private String articleTitle;
            private String checkStatus;
            private Object columnName;
            private Object commendType;
            private String conAbstract;
            private String conDesc;
            private String delFlag;
            private String frontImg;
            private String id;
            private String initText;
            private String issue;
            private Object issueDate;
            /**
             * Absent in the JSON, this reads as 0, the same as an explicit 0.
             */
            private int needCheck;
            /**
             * new is a Java keyword, so the field is named newX and this annotation maps the JSON
             * key "new" onto it. Without the annotation, Gson would stop reading that key into the
             * field and it would stay false.
             */
            @SerializedName("new")
            private boolean newX;
            private Object siteName;
            private String siteType;
            private Object sortNo;
            private Object tag;
            private Object updateTime;
            private Object updateUser;
            private Object url;
            /**
             * An absent count reads as 0.
             */
            private int viewCount;
            private String websiteType;
            private Object websiteTypeName;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIssue() {
                return issue == null ? "" : issue;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public Object getCommendType() {
                return commendType;
            }

            public void setCommendType(Object commendType) {
                this.commendType = commendType;
            }

            public String getArticleTitle() {
                return articleTitle == null ? "" : articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public Object getTag() {
                return tag;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public String getFrontImg() {
                return frontImg == null ? "" : frontImg;
            }

            public void setFrontImg(String frontImg) {
                this.frontImg = frontImg;
            }

            public Object getSortNo() {
                return sortNo;
            }

            public void setSortNo(Object sortNo) {
                this.sortNo = sortNo;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public Object getIssueDate() {
                return issueDate;
            }

            public void setIssueDate(Object issueDate) {
                this.issueDate = issueDate;
            }

            public Object getAliasName() {
                return aliasName;
            }

            public void setAliasName(Object aliasName) {
                this.aliasName = aliasName;
            }

            public Object getUrl() {
                return url;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            public String getArticleAuthor() {
                return articleAuthor == null ? "" : articleAuthor;
            }

            public void setArticleAuthor(String articleAuthor) {
                this.articleAuthor = articleAuthor;
            }

            public String getArticleAuthorId() {
                return articleAuthorId == null ? "" : articleAuthorId;
            }

            public void setArticleAuthorId(String articleAuthorId) {
                this.articleAuthorId = articleAuthorId;
            }

            public String getConAbstract() {
                return conAbstract == null ? "" : conAbstract;
            }

            public void setConAbstract(String conAbstract) {
                this.conAbstract = conAbstract;
            }

            public String getConDesc() {
                return conDesc == null ? "" : conDesc;
            }

            public void setConDesc(String conDesc) {
                this.conDesc = conDesc;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public Object getAddUser() {
                return addUser;
            }

            public void setAddUser(Object addUser) {
                this.addUser = addUser;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            public String getDelFlag() {
                return delFlag == null ? "" : delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getWebsiteType() {
                return websiteType == null ? "" : websiteType;
            }

            public void setWebsiteType(String websiteType) {
                this.websiteType = websiteType;
            }

            public Object getWebsiteTypeName() {
                return websiteTypeName;
            }

            public void setWebsiteTypeName(Object websiteTypeName) {
                this.websiteTypeName = websiteTypeName;
            }

            public String getSiteType() {
                return siteType == null ? "" : siteType;
            }

            public void setSiteType(String siteType) {
                this.siteType = siteType;
            }

            public String getInitText() {
                return initText == null ? "" : initText;
            }

            public void setInitText(String initText) {
                this.initText = initText;
            }

            public String getCheckStatus() {
                return checkStatus == null ? "" : checkStatus;
            }

            public void setCheckStatus(String checkStatus) {
                this.checkStatus = checkStatus;
            }

            public int getNeedCheck() {
                return needCheck;
            }

            public void setNeedCheck(int needCheck) {
                this.needCheck = needCheck;
            }

            public Object getSiteName() {
                return siteName;
            }

            public void setSiteName(Object siteName) {
                this.siteName = siteName;
            }

            public Object getColumnName() {
                return columnName;
            }

            public void setColumnName(Object columnName) {
                this.columnName = columnName;
            }

            /**
             * The boolean getter uses the is prefix with the field name, not with the JSON key.
             */
            public boolean isNewX() {
                return newX;
            }

            public void setNewX(boolean newX) {
                this.newX = newX;
            }
        }
    }
}
