package com.obrabex.aihuaan.Module.Scenery.Data;

import java.util.List;

/**
 * Answer of /guaides/list: a page of tour guides, filled by Gson.
 */
public class Scenic_GuiderList_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String id;

        public String getId() {
            return id;
        }
    }
}
