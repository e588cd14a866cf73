/*
 * Describes a weather response as public fields ret, msg, requestId, an ExtendInfo and a list of
 * DataInfo entries, each holding date, temperature and wind values as strings; no code here fills
 * them.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import java.util.List;

public class Index_Home_Weather_Info {

        public int ret;
        public String msg;
        public ExtendInfo extend;
        public String requestId;
        public List<DataInfo> data;


        /**
         * Static, like DataInfo, so it can be created without an outer instance; it declares no
         * members.
         */
        public static class ExtendInfo {
        }

        public static class DataInfo {

            public String date;
            public String week;
            public String type;
            public String curT;
            public String highT;
            public String lowT;
            public String windScale;
            public String wind;
            public String warmTip;


        }


}
