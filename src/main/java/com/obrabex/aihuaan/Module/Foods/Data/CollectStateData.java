/*
 * Holds the parsed reply to a collect-state request; the nested data object carries the state as a
 * string read through isCollect().
 */
package com.obrabex.aihuaan.Module.Foods.Data;

/*
收藏状态的解析对象
 */
public class CollectStateData {

    public int ret;
    public String msg;
    public DataBean data;
    public Object requestId;
    public ExtendBean extend;

    public static class DataBean {

        public String isCollect;

        /**
         * Returns the raw string rather than a boolean, so callers have to compare its text
         * themselves.
         */
        public String isCollect() {
            return isCollect;
        }

        public void setCollect(String isCollect) {
            this.isCollect = isCollect;
        }
    }

    public static class ExtendBean {
    }
}
