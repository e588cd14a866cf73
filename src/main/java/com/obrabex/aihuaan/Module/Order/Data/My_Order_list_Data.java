/*
 * Parses one purchased entry of an order from a JSONObject into string fields covering the item,
 * package, price, quantity, travel and room dates, group-buy state, coupon and status;
 * My_Order_Data builds one per element of its "orders" array. The constructor stores the JSON and
 * calls InitData immediately, and each of the twenty keys is read in its own try block, so an
 * absent key logs a stack trace and leaves that field null while the rest still parse. The object
 * is Serializable with the JSON source transient, so serialized copies keep the parsed strings but
 * not the JSONObject.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Order_list_Data implements Serializable {

    /**
     * Transient, so a deserialized copy has it null; it is read only inside InitData, which runs
     * from the constructor and not on deserialization.
     */
    private transient JSONObject jsonObject;
    private String packageName;//组合名字
    private String packageTags;//标签
    private String itemCoverImg;//商品图片
    private String itemName;//商品名字
    private String id;//订单id
    private String sellingPrice;//售价
    private String packageNum;//	组合编号
    /**
     * The room check-in and check-out limits and the package start and end times are kept as the
     * raw strings from the JSON, with no date parsing, so any format checks fall to callers.
     */
    private String roomBeginDate;//房型入住期限
    private String roomEndDate;//房型离店期限
    private String packageBeginTime;//组合开始时间
    private String packageEndTime;//组合结束时间
    private String goDate;//出行日期
    private String packageCoverName;//	标签
    private String packageCoverImg;//	组合图片
    private String groupOrderStatus;//	开团状态
    private String status;//	订单status
    private String coverId;//	优惠券ID
    private String groupOrderId;//	团ID
    private String packageId;//	组合ID
    private String buyNum;//购买数量

    /**
     * jsonObject must not be null: InitData catches only JSONException, so a null argument throws
     * NullPointerException out of the constructor.
     */
    public My_Order_list_Data(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        InitData();
    }

    public String getPackageTags() {
        // Only packageTags and itemCoverImg have null-safe getters and setters; their getters
        // return "" when the key was missing or null was set, while every other getter may return
        // null.
        return packageTags==null?"":packageTags;
    }

    public void setPackageTags(String packageTags) {
        this.packageTags = packageTags;
    }

    public String getItemCoverImg() {
        return itemCoverImg==null?"":itemCoverImg;
    }

    public void setItemCoverImg(String itemCoverImg) {
        this.itemCoverImg = itemCoverImg;
    }

    /**
     * The order of the reads does not matter, since each try block assigns one field and a failure
     * in one does not stop the next.
     */
    private void InitData() {
        try {
            // getString throws when the key is absent, skipping the assignment; present numbers
            // come back as text, e.g. a sellingPrice of 99.5 becomes "99.5".
            packageTags = jsonObject.getString("packageTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemCoverImg = jsonObject.getString("itemCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemName = jsonObject.getString("itemName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            buyNum = jsonObject.getString("buyNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sellingPrice = jsonObject.getString("sellingPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageNum = jsonObject.getString("packageNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goDate = jsonObject.getString("goDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageCoverName = jsonObject.getString("packageCoverName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageName = jsonObject.getString("packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            groupOrderStatus = jsonObject.getString("groupOrderStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            status = jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageId = jsonObject.getString("packageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            coverId = jsonObject.getString("coverId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            groupOrderId = jsonObject.getString("groupOrderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageCoverImg = jsonObject.getString("packageCoverImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roomBeginDate = jsonObject.getString("roomBeginDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            roomEndDate = jsonObject.getString("roomEndDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageBeginTime = jsonObject.getString("packageBeginTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEndTime = jsonObject.getString("packageEndTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getGoDate() {
        return goDate;
    }

    public String getPackageCoverName() {
        return packageCoverName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGroupOrderStatus() {
        return groupOrderStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getBuyNum() {
        // buyNum is text as parsed, so convert it before using it as a quantity.
        return buyNum;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getGroupOrderId() {
        return groupOrderId;
    }

    public String getPackageCoverImg() {
        return packageCoverImg;
    }

    public String getItemName() {
        return itemName;
    }

    public String getRoomBeginDate() {
        return roomBeginDate;
    }

    public String getRoomEndDate() {
        return roomEndDate;
    }

    public String getPackageBeginTime() {
        return packageBeginTime;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }
}
