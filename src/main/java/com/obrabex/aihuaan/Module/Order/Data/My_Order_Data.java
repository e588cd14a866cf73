/*
 * Parses one business order from a JSONObject into string fields plus a list of My_Order_list_Data
 * built from its "orders" array. The constructor keeps the JSON and calls InitData at once, so all
 * fields are set by the time the object is returned and are never re-read afterwards. Each key is
 * read in its own try block: a missing key only logs a stack trace and leaves that one field null
 * while the rest still load. The class is Serializable, but the JSON source is transient, so a
 * deserialized copy keeps the parsed values and has no JSONObject.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Order_Data implements Serializable {

    /**
     * Excluded from serialization; it is only read during InitData, which runs from the
     * constructor.
     */
    private transient JSONObject jsonObject;
    private String businessOrderId;//企业订单ID
    private String packageType;
    private String businessName;//	企业/合作商名称
    private String freight;//运费
    private String status;//	订单状态
    private String allRefund;//总共可以申请退款金额
    private String businessId;//	企业/合作商id
    /**
     * Starts empty, so getMy_order_list_datas never returns null, even when "orders" is absent.
     */
    private ArrayList<My_Order_list_Data> my_order_list_datas=new ArrayList<>();
    private String totalPay;
    private String orderTitle;//	订单标题
    private String allowComment;//是否可以发表评论
    public My_Order_Data(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
        InitData();
    }

    private void InitData() {
        try {
            // getString turns numbers and booleans into text, so numeric values such as freight
            // and totalPay are kept as strings.
            allowComment=jsonObject.getString("allowComment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            orderTitle=jsonObject.getString("orderTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessOrderId=jsonObject.getString("businessOrderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessName=jsonObject.getString("businessName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageType=jsonObject.getString("packageType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freight=jsonObject.getString("freight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            allRefund=jsonObject.getString("allRefund");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessId=jsonObject.getString("businessId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            totalPay=jsonObject.getString("totalPay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            status=jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If "orders" is missing or not an array, the exception leaves the list empty; if an
            // element fails mid-loop, the items already added stay in the list.
            JSONArray jsonArray=jsonObject.getJSONArray("orders");
            for (int i=0;i<jsonArray.length();i++){
                // This local shadows the field, so the array element, not the whole order, is
                // passed to My_Order_list_Data.
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                My_Order_list_Data my_order_list_data=new My_Order_list_Data(jsonObject);
                my_order_list_datas.add(my_order_list_data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public String getStatus() {
        return status;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getFreight() {
        return freight;
    }

    public String getAllRefund() {
        return allRefund;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public ArrayList<My_Order_list_Data> getMy_order_list_datas() {
        return my_order_list_datas;
    }

    public String getAllowComment() {
        return allowComment;
    }
}
