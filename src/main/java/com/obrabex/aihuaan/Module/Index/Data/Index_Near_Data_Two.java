/*
 * Copies nine keys of one JSON object into private string fields when constructed and then exposes
 * them only through getters. Each key is read in its own try block, so a missing key leaves only
 * that field null and prints a stack trace while the others are still read.
 */
package com.obrabex.aihuaan.Module.Index.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Index_Near_Data_Two {
    private JSONObject jsonObject;
    private String tags;
    private String id;
    /**
     * marketPrice and shopPrice come from separate keys; nothing here computes one from the other.
     */
    private String marketPrice;
    private String clickCount;
    private String address;
    private String shopPrice;
    private String goodsThumb;
    private String goodsName;
    private String sourceId;

    /**
     * All parsing runs here; a null argument throws NullPointerException, which the JSONException
     * handlers do not catch.
     */
    public Index_Near_Data_Two(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Keys are camelCase (marketPrice, shopPrice, goodsThumb) and must match the incoming JSON
     * exactly; prices and clickCount stay strings, so callers parse them before any arithmetic.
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
}
