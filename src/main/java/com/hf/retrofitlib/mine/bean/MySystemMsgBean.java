/*
 * Holds a page of messages as a hasNext flag and a list of ListBean entries. Each entry has an
 * isRead int, a title, content, a createDate number and a remark, with getters and setters only;
 * hasNext is false until set.
 */
package com.hf.retrofitlib.mine.bean;

import java.util.List;

public class MySystemMsgBean {

    private boolean hasNext;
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

        /**
         * An int, not a boolean. Unset it is 0, and which numbers mark a read entry is not set
         * here.
         */
        private int isRead;
        private String title;
        private String content;
        /**
         * Unlike createDate in MyMessageListBean.ListBean, this one is a long.
         */
        private long createDate;
        private String remark;

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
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

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
