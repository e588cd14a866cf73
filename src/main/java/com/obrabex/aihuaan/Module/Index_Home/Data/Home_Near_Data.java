/*
 * Maps one JSON object to fifteen string fields, covering values such as coordinates, distance,
 * score and counts, all copied once during construction and exposed read-only through getters.
 * InitData tries each key on its own, so an absent key only nulls its own field. No value is
 * parsed into a number, so callers that need numbers from lat, lng, distance or the counts must
 * convert them and handle null themselves.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Near_Data {
    /**
     * Kept only to feed InitData; nothing in this class reads it after the constructor returns.
     */
    private JSONObject jsonObject;
    private String tags;
    /**
     * Read from its own key, separate from distance; the two are filled independently, so either
     * can be null while the other is set.
     */
    private String distance_str;
    private String score;
    private String lng;
    private String type;
    private String cover_img;
    private String commentPercent;
    private String commentNum;
    private String id;
    private String distance;
    private String name;
    private String page_views;
    private String sellCount;
    private String lat;
    private String collections;

    /**
     * A null argument throws NullPointerException out of the constructor, because InitData catches
     * only JSONException.
     */
    public Home_Near_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * The order of the blocks does not matter, since each assignment depends only on its own key.
     * Example: {"lat":"31.2","lng":"121.5"} fills lat and lng with those strings and leaves the
     * other thirteen fields null, after thirteen caught exceptions and printed stack traces.
     */
    private void InitData() {

        try {
            tags = jsonObject.getString("tags");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            distance_str = jsonObject.getString("distance_str");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            score = jsonObject.getString("score");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lng = jsonObject.getString("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            cover_img = jsonObject.getString("cover_img");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            commentPercent = jsonObject.getString("commentPercent");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            commentNum = jsonObject.getString("commentNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            distance = jsonObject.getString("distance");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            page_views = jsonObject.getString("page_views");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            sellCount = jsonObject.getString("sellCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lat = jsonObject.getString("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            collections = jsonObject.getString("collections");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getTags() {
        return tags;
    }

    public String getDistance_str() {
        return distance_str;
    }

    public String getScore() {
        return score;
    }

    /**
     * Returns whatever getString gave for lng, or null; no range check is applied.
     */
    public String getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getCommentPercent() {
        return commentPercent;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getPage_views() {
        return page_views;
    }

    public String getSellCount() {
        return sellCount;
    }

    public String getLat() {
        return lat;
    }

    public String getCollections() {
        return collections;
    }
}
