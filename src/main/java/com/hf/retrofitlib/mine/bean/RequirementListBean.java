/*
 * Holds version fields for Android and iOS as public fields that are filled directly, with no
 * accessors.
 */
package com.hf.retrofitlib.mine.bean;

import com.google.gson.annotations.SerializedName;

public class RequirementListBean {

    public String androidUpdateContent;
    public String androidUrl;
    public String androidVersionName;
    public String androidVersionNum;
    public String id;
    public String iosUpdateContent;
    public String iosUrl;
    public String iosVersionName;
    public String iosVersionNum;
    /**
     * Gson maps the JSON key "new", which is a Java keyword, onto newX.
     */
    @SerializedName("new")
    public boolean newX;
    public long pubdate;
    public String remarks;
    public String twoCode;
    public String versionType;

}
