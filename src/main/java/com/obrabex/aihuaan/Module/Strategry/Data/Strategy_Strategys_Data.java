/*
 * Turns one travel note's JSONObject into six strings: the constructor keeps the object and calls
 * InitData, which reads id, title, description, pageone, page_views and collections in that order,
 * and the getters return what was read.
 */
package com.obrabex.aihuaan.Module.Strategry.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One travel note of /journal/list, read from a JSONObject when constructed.
 */
public class Strategy_Strategys_Data {
    private String id;
    private String title;
    private String description;
    /**
     * The cover image's whole URI.
     */
    private String pageone;
    /**
     * Views and collections, as text.
     */
    private String page_views;
    private String collections;
    /**
     * Read only by InitData, so changing the object afterwards does not change what the getters
     * return.
     */
    private JSONObject jsonObject;

    /**
     * A null argument fails with an uncaught NullPointerException on the first getString.
     */
    public Strategy_Strategys_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    /**
     * Six separate try blocks: a missing key prints a stack trace and leaves only its own field
     * null, so each getter may return null on its own; for example, a note without page_views
     * still has its title and collections.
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
            pageone = jsonObject.getString("pageone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            page_views = jsonObject.getString("page_views");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            collections = jsonObject.getString("collections");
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

    public String getPageone() {
        return pageone;
    }

    public String getPage_views() {
        return page_views;
    }

    public String getCollections() {
        return collections;
    }
}
