/*
 * Holds one order for a detail view: its number, type and status codes, payment and timing values,
 * shop, money amounts, delivery and region fields, plus an ArrayList of OrderSubBean goods lines
 * and an ArrayList of TicketBean codes. The outer class and both nested classes implement
 * Serializable, and every field is a String, a primitive or an ArrayList of those nested types, so
 * the whole tree can be serialized as one object. Beyond the review defaults set in OrderSubBean,
 * there is no logic: each getter and setter reads or writes one field.
 */
package com.hf.retrofitlib.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes written before the change then fail to read back.
 */
public class OrderDetailBean implements Serializable {

    private String orderSn;
    private String orderType;
    /**
     * orderStatus, tradingStatus and payType are int codes whose meanings are not defined here;
     * unset they read as 0, so an unset value cannot be told apart from a real code of 0.
     */
    private int orderStatus;
    private int tradingStatus;
    private int payType;
    private String businessId;
    private String shopName;
    /**
     * shippingFee, goodsAmount, orderAmount and couponMoney are Strings, so any sum needs parsing
     * first and must handle null; for example, adding "30.00" and "5.00" as Strings gives
     * "30.005.00", while parsing them first gives 35.00.
     */
    private String shippingFee;
    private String goodsAmount;
    private String orderAmount;
    private String couponMoney;
    /**
     * An int count, 0 when unset.
     */
    private int points;
    /**
     * createTime, payTime, payDeadline and timeLimit are longs, 0 when unset. Their unit is not
     * stated here, so callers must agree on it with whatever fills them before comparing them with
     * the clock.
     */
    private long createTime;
    private long payTime;
    private long payDeadline;
    private long timeLimit;
    private String logisticsCompany;
    private String logisticsId;
    /**
     * consignee and mobile are plain Strings with no format checks, null until set.
     */
    private String consignee;
    private String mobile;
    /**
     * Two sets of region fields coexist: province, city and district, and provinceName, cityName
     * and countyName. Nothing here ties one set to the other, so each must be read on its own.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String reason;
    private String name;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * A String, unlike the long time fields above, so it cannot be compared with them without
     * parsing.
     */
    private String scenicTime;
    /**
     * Null until set. The getter returns the stored ArrayList itself, so edits through it change
     * this order. Its element type is this class's own OrderSubBean, not
     * OrderListBean.OrderSubBean, so lines cannot move between the two without copying field by
     * field.
     */
    private ArrayList<OrderSubBean> orderSub;
    /**
     * Null until set, and like orderSub it is returned by reference rather than copied.
     */
    private ArrayList<TicketBean> orderTicketList;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getPayDeadline() {
        return payDeadline;
    }

    public void setPayDeadline(long payDeadline) {
        this.payDeadline = payDeadline;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getScenicTime() {
        return scenicTime;
    }

    public void setScenicTime(String scenicTime) {
        this.scenicTime = scenicTime;
    }

    public ArrayList<OrderSubBean> getOrderSub() {
        return orderSub;
    }

    /**
     * Replaces the reference outright; the previous list is neither copied nor cleared.
     */
    public void setOrderSub(ArrayList<OrderSubBean> orderSub) {
        this.orderSub = orderSub;
    }

    public ArrayList<TicketBean> getOrderTicketList() {
        return orderTicketList;
    }

    public void setOrderTicketList(ArrayList<TicketBean> orderTicketList) {
        this.orderTicketList = orderTicketList;
    }

    /**
     * One goods line of the order. It must stay Serializable, and so must the type of any field
     * added here, or serializing the enclosing order throws NotSerializableException.
     */
    public static class OrderSubBean implements Serializable {

        private String id;
        private String goodsId;
        private String goodsSn;
        private String goodsName;
        private String goodsBrief;
        private String specId;
        private String specName;
        private String specImage;
        /**
         * subPrice is a String while goodsNum is an int, so multiplying them, such as "12.50" by 3
         * giving 37.50, needs the price parsed first.
         */
        private String subPrice;
        private int goodsNum;
        private int subStatus;
        // editContent, score, isAnonymous and imgList hold the review the user is writing. They
        // start empty, score at "0" for no star chosen, so the submit checks can read them at once.
        private String editContent = "";
        /**
         * Kept as a String, so a star count chosen as a number must be converted before storing
         * it, for example 4 stored as "4".
         */
        private String score = "0";
        private int isAnonymous;
        /**
         * getImgList returns this same list, so images added through it land here.
         * setImgList(null) drops the initial empty list, and getImgList then returns null.
         */
        private ArrayList<String> imgList = new ArrayList<>();
        // out* are copied in from the order by the app for the item adapter.
        private String outStatus;
        /**
         * outStatus is a String while outOriginalStatus is an int, the same type as the order's
         * orderStatus, so filling outStatus from an int code needs a conversion such as
         * String.valueOf(3), giving "3".
         */
        private String outOrderType;
        private int outOriginalStatus;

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

        public String getGoodsBrief() {
            return goodsBrief;
        }

        public void setGoodsBrief(String goodsBrief) {
            this.goodsBrief = goodsBrief;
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

        public String getSpecImage() {
            return specImage;
        }

        public void setSpecImage(String specImage) {
            this.specImage = specImage;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public void setSubPrice(String subPrice) {
            this.subPrice = subPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(int subStatus) {
            this.subStatus = subStatus;
        }

        public String getEditContent() {
            return editContent;
        }

        public void setEditContent(String editContent) {
            this.editContent = editContent;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public ArrayList<String> getImgList() {
            return imgList;
        }

        public void setImgList(ArrayList<String> imgList) {
            this.imgList = imgList;
        }

        public String getOutStatus() {
            return outStatus;
        }

        public void setOutStatus(String outStatus) {
            this.outStatus = outStatus;
        }

        public String getOutOrderType() {
            return outOrderType;
        }

        public void setOutOrderType(String outOrderType) {
            this.outOrderType = outOrderType;
        }

        public int getOutOriginalStatus() {
            return outOriginalStatus;
        }

        public void setOutOriginalStatus(int outOriginalStatus) {
            this.outOriginalStatus = outOriginalStatus;
        }
    }

    /**
     * One ticket code with ticketNum and useNum counts and a codeStatus int. Every int reads 0
     * when unset, and the class must stay Serializable because it sits inside the order's list.
     */
    public static class TicketBean implements Serializable {

        private String ticketCode;
        private int ticketNum;
        /**
         * Nothing here checks useNum against ticketNum, so a caller computing what is left, such
         * as 5 - 2 = 3, should not assume the result is non-negative.
         */
        private int useNum;
        private int codeStatus;

        public String getTicketCode() {
            return ticketCode;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public int getCodeStatus() {
            return codeStatus;
        }

        public void setCodeStatus(int codeStatus) {
            this.codeStatus = codeStatus;
        }
    }
}
