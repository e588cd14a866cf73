/*
 * Holds a list of point records, each with a useTypeName, a useDesc text, a usePoints count and a
 * createTime number. It has plain getters and setters and no other behavior; getData returns null
 * until a list is set.
 */
package com.hf.retrofitlib.mine.bean;

import java.util.List;

/**
 * Read straight from the response, not wrapped in BaseData.
 */
public class IntegralBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record. usePoints is an int and createTime a long, both 0 when unset, while the two text
     * fields stay null until set.
     */
    public static class DataBean {

        private String useTypeName;
        private String useDesc;
        private int usePoints;
        private long createTime;

        public String getUseTypeName() {
            return useTypeName;
        }

        public void setUseTypeName(String useTypeName) {
            this.useTypeName = useTypeName;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public void setUseDesc(String useDesc) {
            this.useDesc = useDesc;
        }

        public int getUsePoints() {
            return usePoints;
        }

        public void setUsePoints(int usePoints) {
            this.usePoints = usePoints;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
