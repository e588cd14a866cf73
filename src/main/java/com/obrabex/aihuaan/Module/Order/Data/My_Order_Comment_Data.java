/*
 * Mutable holder for one order comment being composed: order id, anonymity flag, text, score and
 * several image lists, filled through setters rather than parsed from JSON. Every list field
 * starts as an empty list, and each list getter hands back that same instance, so callers can add
 * to it in place. A setter replaces the instance outright, and passing null makes the matching
 * getter return null.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import android.net.Uri;

import java.util.ArrayList;

public class My_Order_Comment_Data {
    private String orderId;//订单ID
    private String isAnon;//是否匿名
    private String text;//评论信息
    /**
     * Starts as an empty string rather than null, so getScore returns "" until a score is set.
     */
    private String score="";//评论分数
    private String getItemCoverImg;
    private ArrayList<Uri> imgUrls=new ArrayList<Uri>();//路径
    private ArrayList<String> imgPathList=new ArrayList<>();
    private ArrayList<String> imgPathList_objectKey=new ArrayList<>();

    /**
     * Replaces the list reference; the OssPaths field it writes is declared just below and starts
     * empty.
     */
    public void setOssPaths(ArrayList<String> ossPaths) {
        OssPaths = ossPaths;
    }
    private ArrayList<String> OssPaths=new ArrayList<>();

    public ArrayList<String> getOssPaths() {
        return OssPaths;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getIsAnon() {
        return isAnon;
    }

    public String getText() {
        return text;
    }

    public String getScore() {
        return score;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setIsAnon(String isAnon) {
        this.isAnon = isAnon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setGetItemCoverImg(String getItemCoverImg) {
        this.getItemCoverImg = getItemCoverImg;
    }

    public void setImgUrls(ArrayList<Uri> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public ArrayList<Uri> getImgUrls() {
        return imgUrls;
    }

    public String getGetItemCoverImg() {
        return getItemCoverImg;
    }

    public void setImgPathList(ArrayList<String> imgPathList) {
        this.imgPathList = imgPathList;
    }

    public ArrayList<String> getImgPathList() {
        return imgPathList;
    }

    public ArrayList<String> getImgPathList_objectKey() {
        return imgPathList_objectKey;
    }

    public void setImgPathList_objectKey(ArrayList<String> imgPathList_objectKey) {
        this.imgPathList_objectKey = imgPathList_objectKey;
    }
}
