package com.obrabex.aihuaan.Module.Index_My.Data;

import java.util.List;

/**
 * Answer of /coupon/availableCouponList: the user's coupons for an order amount, filled by Gson.
 */
public class My_Quan_User_Back_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String couponName;
        /**
         * Value of the coupon and the order amount it needs, as text.
         */
        public String couponPrice;
        public String useRequirement;
        /**
         * Time stamps in milliseconds, as text.
         */
        public String startTime;
        public String endTime;
        /**
         * "1" usable for this order, "0" not.
         */
        public String available;
        /**
         * Whether the user has picked it; not sent by the server.
         */
        public boolean select;

        public String getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getUseRequirement() {
            return useRequirement;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAvailable() {
            return available;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
