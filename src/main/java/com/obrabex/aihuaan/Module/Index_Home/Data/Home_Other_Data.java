/*
 * Holds one top scenic area as four strings read once from a JSONObject: the constructor keeps the
 * object and calls InitData at once, and the getters then return what was read.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the top scenic areas (/scenic/top), read from a JSONObject when constructed.
 */
public class Home_Other_Data {
    private String id;
    private String title;
    private String description;
    /**
     * The cover image's whole URI.
     */
    private String coverImg;
    private JSONObject jsonObject;

    /**
     * The argument must not be null, since InitData calls getString on it and the
     * NullPointerException that follows is not caught.
     */
    public Home_Other_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Each key has its own try, so a missing key leaves only that field null while the keys after
     * it are still read.
     */
    private void InitData() {
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            title = jsonObject.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            description = jsonObject.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            coverImg = jsonObject.getString("coverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
