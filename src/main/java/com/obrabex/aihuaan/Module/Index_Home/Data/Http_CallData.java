/*
 * Holds a response envelope whose public fields ret, requestId, data and msg have no parsing code
 * in this class, plus an inner class that turns one JSON object into a list entry. The inner class
 * is not static, so creating an entry needs an enclosing Http_CallData instance, as in outer.new
 * Index_Near_Data_Two(json). Twelve of the entry's fields come from the JSON in InitData; the
 * other five are set only through setters or direct assignment to the public fields.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Http_CallData {
    /**
     * Defaults to 0 until assigned; this class never sets it.
     */
    public int ret;
    public String requestId;
    /**
     * Null until assigned, because this class creates no list, so callers must check for null
     * before iterating.
     */
    public List<Index_Near_Data_Two> data;
    public String msg;

    /**
     * Being an inner class, each instance holds a reference to the Http_CallData instance that
     * created it.
     */
    public  class Index_Near_Data_Two {
        private JSONObject jsonObject;
        private String tags;
        private String id;
        private String marketPrice;
        private String clickCount;
        private String address;
        private String shopPrice;
        private String goodsThumb;
        /**
         * Public and not filled by InitData, so it stays null unless setGoodsId or a direct
         * assignment sets it.
         */
        public String goodsId;
        private String goodsName;
        private String sourceId;
        private String lng;
        private String lat;
        private String collectionNum;
        private String comments; //评论数
        private String goodPercent; //好评率
        /**
         * Like goodsId, this is public and not read from the JSON, so it is null until assigned.
         */
        public String catCode;

        /**
         * Only setIsGroup writes this field; InitData does not read an isGroup key.
         */
        private String isGroup;

        public String getCatCode() {
            return catCode;
        }

        public void setCatCode(String catCode) {
            this.catCode = catCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }


        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        /**
         * A null jsonObject makes InitData throw NullPointerException, which is not caught and
         * leaves the constructor.
         */
        public Index_Near_Data_Two(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            InitData();
        }

        /**
         * Reads twelve keys, each in its own try block, so one bad key only nulls its own field.
         * Example: {"id":"5","shopPrice":"9.90"} sets id and shopPrice and leaves the other ten
         * fields that are read here null.
         */
        private void InitData() {
            try {
                tags = jsonObject.getString("tags");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                id = jsonObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                marketPrice = jsonObject.getString("marketPrice");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                clickCount = jsonObject.getString("clickCount");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                address = jsonObject.getString("address");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                shopPrice = jsonObject.getString("shopPrice");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                goodsThumb = jsonObject.getString("goodsThumb");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                goodsName = jsonObject.getString("goodsName");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                sourceId = jsonObject.getString("sourceId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                lng = jsonObject.getString("lng");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                lat = jsonObject.getString("lat");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                collectionNum = jsonObject.getString("collectionNum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getTags() {
            return tags;
        }

        public String getId() {
            return id;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getAddress() {
            return address;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        /**
         * Null unless setComments was called, because InitData never reads a value for it.
         */
        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        /**
         * Like comments, this is filled only by its setter, never from the JSON.
         */
        public String getGoodPercent() {
            return goodPercent;
        }

        public void setGoodPercent(String goodPercent) {
            this.goodPercent = goodPercent;
        }
    }


}
