/*
 * Holds the update-check response as Gson fills it from JSON; keys missing from the JSON leave
 * fields at their initial values, and the update service reads only the data list.
 */
package com.obrabex.aihuaan.Util.update.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 版本升级信息
 */

public class UpdateInfo implements Serializable {

    public String msg = "";
    public ExtendBean extend;
    public boolean success;
    public int ret;
    public String requestId;
    public UpdateInfoObj obj;
    public List<DataBean> data;

    public static class ExtendBean {


    }

    public static class DataBean {

        public String id;
        public String androidVersionName;
        public String androidVersionNum;
        public String iosVersionNum;
        public String iosVersionName;
        public String androidUrl;
        public String iosUrl;
        public String remarks;
        public String versionType;
        public long pubdate;
        /**
         * The JSON key is new, a Java keyword, so this annotation maps it onto the field.
         */
        @SerializedName("new")
        public boolean newX;
        /**
         * Stays 0 when the JSON omits the key.
         */
        public int androidUpdate = 0;
        public int iosUpdate;
        public String androidUpdateContent;
        public String iosUpdateContent;
        public String twoCode;
    }
}
