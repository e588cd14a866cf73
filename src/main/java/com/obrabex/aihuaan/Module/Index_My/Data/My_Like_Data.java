/*
 * Response made of msg, ret, requestId, an empty extend object and a data list that starts empty.
 * Each DataInfo entry carries an item's names, image, price, counters and flags, filled by JSON
 * key name.
 */
package com.obrabex.aihuaan.Module.Index_My.Data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class My_Like_Data {

    public String msg;
    public int ret;
    public Object requestId;
    public ExtendInfo extend;
    public List<DataInfo> data = new ArrayList<>();

    public static class ExtendInfo {
    }

    public static class DataInfo {

        public String id;
        public String type;
        public String name;
        public String tags;
        public String coverImg;
        public Object description;
        public int collections;
        public int pageViews;
        public int sellNums;
        public double currPrice;
        public int isDeleted;
        public String address;
        /**
         * The JSON key new cannot be a Java field name, so Gson maps it onto newX.
         */
        @SerializedName("new")
        public boolean newX;
        public int isShow;
    }
}
