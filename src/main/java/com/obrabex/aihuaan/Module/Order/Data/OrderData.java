/*
 * Holds a parsed order detail as plain fields that Gson fills by name, with no parsing or checking
 * done here. The outer object carries the result code and a DataBean. The DataBean holds the
 * order's state, times, payment, receiver, amounts and product lines. Every field has only a
 * getter except status, which a caller can also change after parsing. Both classes implement
 * Serializable, so the whole object graph, including the items list, can travel in an Intent.
 */
package com.obrabex.aihuaan.Module.Order.Data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of /order/detail/{id} for a goods order, filled by Gson. Serializable, since the whole
 * order is handed to the after-sale screen as an extra.
 */
public class OrderData implements Serializable {
    /**
     * 200 when the order was found.
     */
    private int resultCode;
    /**
     * Left null by Gson when the response has no data key.
     */
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * "0" waiting for payment, "1" paid, "2" cancelled, "8" sent, "9" received.
         */
        private String status;
        private String orderStatusTip;
        private String orderNo;
        private String createOrderTime;
        private String payType;
        private String payTime;
        private String businessName;
        private String receiverName;
        private String receiverPhone;
        private String receiverAddr;
        /**
         * Amounts as text: freight, coupon value and the total paid.
         */
        private String freight;
        private String couponVal;
        private String totalPay;
        /**
         * Null, not empty, when the key is missing. Each element must also be Serializable for the
         * order to go into an extra, and OrderProductItem is.
         */
        private ArrayList<OrderProductItem> items;

        public String getStatus() {
            return status;
        }

        /**
         * The only setter, so status can be changed in place after the order is loaded, without
         * parsing it again.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderStatusTip() {
            return orderStatusTip;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateOrderTime() {
            return createOrderTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiverAddr() {
            return receiverAddr;
        }

        public String getFreight() {
            return freight;
        }

        public String getCouponVal() {
            return couponVal;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public ArrayList<OrderProductItem> getItems() {
            return items;
        }
    }
}
