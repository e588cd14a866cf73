/*
 * Reads one comment from a JSON object: seven flat string fields, then a content value whose
 * string form is parsed again as a JSON object for its text and its imgUrls array. Each array
 * entry is wrapped in My_Discuss_Imgv_Data and appended to a list created with the object, so the
 * list is empty, not null, when no images are read.
 */
package com.obrabex.aihuaan.Module.Index_Home.Data;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Discuss_Imgv_Data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Index_Home_Comment_Data {
    private String id;
    private String createTime;
    private String phone;
    private String headImg;
    private String NAME;
    private String tag;
    private String score;
    private String text;
    /**
     * Created at declaration, so getMy_discuss_imgv_datas returns a list even when parsing content
     * fails.
     */
    private ArrayList<My_Discuss_Imgv_Data> my_discuss_imgv_datas = new ArrayList<>();
    private JSONObject jsonObject;
    /**
     * A null argument throws NullPointerException from InitData, which this constructor does not
     * catch.
     */
    public Index_Home_Comment_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    private void InitData() {
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            createTime = jsonObject.getString("createTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            phone = jsonObject.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            headImg = jsonObject.getString("headImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            NAME = jsonObject.getString("NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            tag = jsonObject.getString("tag");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            score = jsonObject.getString("score");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One try block covers both text and images. If content is missing or is not valid JSON
        // text, text stays null and the list stays empty; if text reads but imgUrls fails, text is
        // set and the list stays empty. Example: content whose text is "ok" and whose imgUrls
        // holds two strings gives text "ok" and two list entries.
        try {
            JSONObject  jsonObject1 = new JSONObject(jsonObject.getString("content"));

            text = jsonObject1.getString("text");

            // The string form of imgUrls is parsed as a JSON array, so its value must produce JSON
            // array text when read as a string.
            JSONArray jsonArray = new JSONArray(jsonObject1.getString("imgUrls"));

            // If reading an entry throws partway through, the entries already added stay in the
            // list and the rest are skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                My_Discuss_Imgv_Data my_discuss_imgv_data = new My_Discuss_Imgv_Data(jsonArray.getString(i));
                my_discuss_imgv_datas.add(my_discuss_imgv_data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNAME() {
        return NAME;
    }

    public String getTag() {
        return tag;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes to the list are visible through
     * this object.
     */
    public ArrayList<My_Discuss_Imgv_Data> getMy_discuss_imgv_datas() {
        return my_discuss_imgv_datas;
    }
}
