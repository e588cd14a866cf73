package com.obrabex.aihuaan.Module.Hotel.Data;

import java.util.ArrayList;

/**
 * Answer of /order/detail/{id} for a hotel order, filled by Gson.
 */
public class HotelData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String orderTitle;
        private String orderNo;
        /**
         * Amounts as text: coupon value, freight and the total paid.
         */
        private String couponVal;
        private String freight;
        private String totalPay;
        private String createOrderTime;
        /**
         * The order state as a number in text, with a line that explains it (statusTip).
         */
        private String status;
        private String statusTip;
        /**
         * The rooms booked.
         */
        private ArrayList<HotelList> items;

        public String getId() {
            return id;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCouponVal() {
            return couponVal;
        }

        public String getFreight() {
            return freight;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public String getCreateOrderTime() {
            return createOrderTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusTip() {
            return statusTip;
        }

        public ArrayList<HotelList> getItems() {
            return items;
        }
    }
}
