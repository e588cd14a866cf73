package com.obrabex.aihuaan.Module.Scenery.Data;

import java.util.List;

/**
 * Answer of /guaides/list: a page of tour guides, filled by Gson.
 */
public class Scenic_GuiderList_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String headImg;
        public String personalDesc;
        /**
         * Separated by the full-width comma "，".
         */
        public String tags;
        /**
         * A number as text, e.g. "4.5".
         */
        public String score;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getPersonalDesc() {
            return personalDesc;
        }

        public String getTags() {
            return tags;
        }

        public String getScore() {
            return score;
        }
    }
}
