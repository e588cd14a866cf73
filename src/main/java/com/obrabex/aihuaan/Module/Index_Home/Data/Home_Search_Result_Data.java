/*
 * Holds one search result read from a JSON object into eleven string fields at construction time.
 * Each field has a getter and no setter, so an instance does not change after it is built. Both
 * type and typeName are read from separate keys, and nothing here keeps them consistent with each
 * other.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Search_Result_Data {
    private JSONObject jsonObject;
    private String typeName;
    private String tags;
    private String id;
    private String distance_str;
    private String name;
    private String target;
    private String score;
    private String lng;
    private String type;
    private String cover_img;
    private String lat;

    /**
     * Throws NullPointerException for a null argument, since InitData catches only JSONException.
     */
    public Home_Search_Result_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Each key is tried in isolation, so a result lacking target, for instance, still gets every
     * other present field; the missing one stays null and a stack trace is printed.
     */
    private void InitData() {

        try {
            typeName = jsonObject.getString("typeName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
            distance_str = jsonObject.getString("distance_str");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            target = jsonObject.getString("target");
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
            lat = jsonObject.getString("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTags() {
        return tags;
    }

    public String getId() {
        return id;
    }

    public String getDistance_str() {
        return distance_str;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the JSON had no target key, so callers must check it before use.
     */
    public String getTarget() {
        return target;
    }

    public String getScore() {
        return score;
    }

    public String getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getLat() {
        return lat;
    }
}
