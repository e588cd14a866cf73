/*
 * Parses one order line item from a JSONObject into string fields for ids, package, price,
 * quantity, travel date, status and cover images. The constructor stores the JSON and runs
 * InitData, which reads every key in its own try block, so a missing key logs a stack trace and
 * leaves just that field at its initial value. The two image fields start as empty strings and
 * keep them when their keys are absent; all other fields stay null. Only the image fields and
 * buyNum have setters, which let callers overwrite the parsed values later.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Order_Info_Data {
    private JSONObject jsonObject;
    private String id;//	明细表ID
    private String itemId;//	商品ID
    private String packageId;//组合ID
    private String packageNum;//	组合编号
    private String goDate;//	出行日期
    private String sellingPrice;//售价
    private String itemNum;//	商品编号
    private String buyNum;//购买数量
    private String status;//	订单status
    private String packageName;//组合名称
    /**
     * Initialized to "" so a missing itemCoverImg key yields an empty string, but getItemCoverImg
     * has no null guard, so setItemCoverImg(null) makes it return null.
     */
    private String itemCoverImg="";//商品图片
    private String packageCoverImg="";//	组合图片

    public My_Order_Info_Data(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
        InitData();
    }

    public String getPackageCoverImg() {
        // Guards against null, so callers get "" even after setPackageCoverImg(null).
        return packageCoverImg==null?"":packageCoverImg;
    }

    public void setPackageCoverImg(String packageCoverImg) {
        this.packageCoverImg = packageCoverImg;
    }

    public String getItemCoverImg() {
        return itemCoverImg;
    }

    public void setItemCoverImg(String itemCoverImg) {
        this.itemCoverImg = itemCoverImg;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * getString throws before the assignment when a key is absent, which is why the field
     * initializers survive; numeric values are returned as text.
     */
    private void InitData() {
        try {
            packageCoverImg=jsonObject.getString("packageCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemCoverImg=jsonObject.getString("itemCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // buyNum is stored as text, so callers must parse it before doing arithmetic with it.
            buyNum=jsonObject.getString("buyNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemNum=jsonObject.getString("itemNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id=jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sellingPrice=jsonObject.getString("sellingPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goDate=jsonObject.getString("goDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageNum=jsonObject.getString("packageNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageName=jsonObject.getString("packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            status=jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageId=jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemId=jsonObject.getString("itemId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getId() {
        return id;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getGoDate() {
        return goDate;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getItemId() {
        return itemId;
    }
}
