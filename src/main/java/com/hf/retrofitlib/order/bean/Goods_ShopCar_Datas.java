/*
 * Groups cart lines under shops: each ListBean has a businessId, a businessName and a subitemList
 * of SubitemListBean lines. Besides these, ListBean holds selection and coupon state, and
 * SubitemListBean holds a checked flag. Only the nested classes implement Serializable; the outer
 * wrapper does not, so a ListBean or its line list can be serialized, but the wrapper cannot.
 */
package com.hf.retrofitlib.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cart, one ListBean per shop. ListBean and SubitemListBean are passed on in Intents.
 */
public class Goods_ShopCar_Datas {

    /**
     * Null until set; getList returns the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * businessId and subitemList are public and also have accessors, so a direct write and a
         * setter change the same field, and neither path validates the value.
         */
        public String businessId;
        private String businessName;
        // selectedShop, itemPrice, coupon* and hasSelect are kept by the app while paying.
        // couponMoney starts at "0" so the totals can subtract it before a coupon is chosen.
        private boolean selectedShop;
        /**
         * A String with no default, so it is null until filled, and it must be parsed before
         * arithmetic; for example, "25.50" less couponMoney "0" stays 25.50 once both are parsed.
         */
        private String itemPrice;
        private String couponId;
        private String couponMoney = "0";
        /**
         * Starts as "" while couponId starts as null, so code that checks whether a coupon is
         * chosen must test each field in its own way.
         */
        private String couponShowData = "";
        /**
         * hasSelect and selectedShop are separate flags, both false at first; nothing here keeps
         * them in step with each other or with the lines' isSelected.
         */
        private boolean hasSelect;
        /**
         * Public, null until set, and returned by reference, so changes through any path affect
         * the same list.
         */
        public List<SubitemListBean> subitemList;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public boolean isSelectedShop() {
            return selectedShop;
        }

        public void setSelectedShop(boolean selectedShop) {
            this.selectedShop = selectedShop;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getCouponShowData() {
            return couponShowData;
        }

        public void setCouponShowData(String couponShowData) {
            this.couponShowData = couponShowData;
        }

        public boolean isHasSelect() {
            return hasSelect;
        }

        public void setHasSelect(boolean hasSelect) {
            this.hasSelect = hasSelect;
        }

        public List<SubitemListBean> getSubitemList() {
            return subitemList;
        }

        public void setSubitemList(List<SubitemListBean> subitemList) {
            this.subitemList = subitemList;
        }

        /**
         * One cart line; every value but isSelected is a String, numbers included.
         */
        public static class SubitemListBean implements Serializable {

            private String id;
            private String goodsId;
            private String goodsSn;
            private String goodsName;
            /**
             * goodsNumber, goodsPrice and specInventory are Strings, so comparing a quantity with
             * stock needs parsing: as text, "10" sorts before "9", though 10 is larger.
             */
            private String goodsNumber;
            private String goodsPrice;
            /**
             * Public like businessId, so a direct write bypasses setSpecId and changes the same
             * field.
             */
            public String specId;
            private String specName;
            private String specDesc;
            private String specImage;
            private String specInventory;
            // Checked state in the cart; the app reads the field directly as well.
            public boolean isSelected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsSn() {
                return goodsSn;
            }

            public void setGoodsSn(String goodsSn) {
                this.goodsSn = goodsSn;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecDesc() {
                return specDesc;
            }

            public void setSpecDesc(String specDesc) {
                this.specDesc = specDesc;
            }

            public String getSpecImage() {
                return specImage;
            }

            public void setSpecImage(String specImage) {
                this.specImage = specImage;
            }

            public String getSpecInventory() {
                return specInventory;
            }

            public void setSpecInventory(String specInventory) {
                this.specInventory = specInventory;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * The parameter shadows the field of the same name, so the this. prefix is what makes
             * the assignment reach the field behind isSelected().
             */
            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
