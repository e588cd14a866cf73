/*
 * Parses one business's section of an order confirmation from a JSONObject: business name and id,
 * freight, free-freight threshold, and a list of My_Order_Sure_Info_Data built from its
 * "packagesList" array. The constructor stores the JSON and calls InitDta, where each key has its
 * own try block, so a missing key leaves only that field null.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Order_Sure_Data {

    private JSONObject jsonObject;
    private String businessName;//	企业/合作商名称
    private String freight;//	运费
    private String businessId;//	企业/合作商id
    private String freeFreight;//满多少可以免邮费（单位：元）
    public My_Order_Sure_Data(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
        InitDta();
    }

    private void InitDta() {
        try {
            businessName=jsonObject.getString("businessName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freight=jsonObject.getString("freight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            businessId=jsonObject.getString("businessId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            freeFreight=jsonObject.getString("freeFreight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A missing or non-array "packagesList" leaves the list empty; items parsed before a
            // failing element stay in it.
            JSONArray jsonArray=jsonObject.getJSONArray("packagesList");
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                My_Order_Sure_Info_Data my_order_sure_info_data=new My_Order_Sure_Info_Data(jsonObject);
                my_order_sure_info_datas.add(my_order_sure_info_data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Declared after InitDta, but its initializer runs before the constructor body, so the list
     * already exists when InitDta adds to it.
     */
    private ArrayList<My_Order_Sure_Info_Data> my_order_sure_info_datas=new ArrayList<>();
    public ArrayList<My_Order_Sure_Info_Data> getMy_order_sure_info_datas() {
        return my_order_sure_info_datas;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getFreight() {
        return freight;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getFreeFreight() {
        return freeFreight;
    }
}
