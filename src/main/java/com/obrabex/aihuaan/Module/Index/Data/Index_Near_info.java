/*
 * Describes a response envelope and its payload as plain classes with public fields: a result
 * code, message and request id at the top, one DataBean of goods details under data, and an
 * ExtendBean under extend. Fields can be assigned directly and are read back through getters; only
 * the nested SpecBean also has setters. Nothing here parses or checks values, so any field left
 * unassigned keeps Java's default of null, 0 or false.
 */
package com.obrabex.aihuaan.Module.Index.Data;

import java.util.List;

/**
 * 首页更多  详细信息 实体类
 */
public class Index_Near_info {

    /**
     * Typed as Object, so any value or null fits; callers must check its runtime type before
     * casting.
     */
    public Object requestId;
    /**
     * As an int, an unset code reads as 0, which cannot be told apart from a code of 0 that was
     * actually assigned.
     */
    public int ret;
    public String msg;
    public DataBean data;
    public ExtendBean extend;

    public Object getRequestId() {
        return requestId;
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    /**
     * Field declarations are spread between the getters (goodsBrief, tags, isReal, goodsSn and
     * spec sit below earlier methods); position has no effect in Java, so all are members alike.
     * Every field has a matching getter and none has a setter.
     */
    public static class DataBean {

        public String sourceUrl;
        public String tel;
        public String shopName;
        /**
         * Some yes/no flags are ints (isRecommend, isGroup, isReal) and others booleans (isHot,
         * isNew, isBest, isShelve, isPromote), so the int ones read back as numbers such as 0
         * rather than true or false.
         */
        public int isRecommend;
        public boolean isHot;
        public String goodsCmsid;
        public int isGroup;
        public AreaIdBean areaId;
        public int integral;
        public int warnNumber;
        public String catId;
        public boolean isNew;
        /**
         * marketPrice, shopPrice and promotePrice are ints, unlike the string prices of the list
         * records, so no fractional part can be held.
         */
        public int marketPrice;
        /**
         * Coordinates are doubles here and read as 0.0 when never assigned.
         */
        public double lng;
        public String sourceId;
        public BusinessIdBean businessId;
        public String keywords;
        public boolean isShelve;
        public int bonusTypeId;
        public String goodsCs;
        public int shopPrice;
        public String id;
        public String goodsName;
        public int goodsWeight;
        public double lat;
        public String originalImg;
        public boolean isBest;
        public String goodsImg;
        public String goodsThumb;
        public int giveIntegral;
        public boolean isPromote;
        /**
         * promoteStartDate and promoteEndDate are longs, as is SpecBean.createTime, and default to
         * 0.
         */
        public long promoteStartDate;
        public int promotePrice;
        public String goodsDesc;
        public String address;
        public int clickCount;
        public String sellerNote;
        public long promoteEndDate;

        public String getSellerNote() {
            return sellerNote;
        }

        public String getGoodsBrief() {
            return goodsBrief;
        }

        public int getBonusTypeId() {
            return bonusTypeId;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public int getGiveIntegral() {
            return giveIntegral;
        }

        public long getPromoteEndDate() {
            return promoteEndDate;
        }

        public String getTel() {
            return tel;
        }

        /**
         * For booleans the getter shares the field's name (isBest() for field isBest); Java keeps
         * method and field names apart, so both coexist.
         */
        public boolean isBest() {
            return isBest;
        }

        public double getLng() {
            return lng;
        }

        public String goodsBrief;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public AreaIdBean getAreaId() {
            return areaId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public int getIntegral() {
            return integral;
        }

        public String getId() {
            return id;
        }

        public int getWarnNumber() {
            return warnNumber;
        }

        public boolean isShelve() {
            return isShelve;
        }

        public int getShopPrice() {
            return shopPrice;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public boolean isPromote() {
            return isPromote;
        }

        public BusinessIdBean getBusinessId() {
            return businessId;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public int getGoodsWeight() {
            return goodsWeight;
        }

        public double getLat() {
            return lat;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public int getPromotePrice() {
            return promotePrice;
        }

        public String getTags() {
            return tags;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public String getGoodsCs() {
            return goodsCs;
        }

        public String getKeywords() {
            return keywords;
        }

        public int getClickCount() {
            return clickCount;
        }

        public boolean isNew() {
            return isNew;
        }

        public boolean isHot() {
            return isHot;
        }

        public long getPromoteStartDate() {
            return promoteStartDate;
        }

        public String getAddress() {
            return address;
        }

        public String getShopName() {
            return shopName;
        }

        public int getIsReal() {
            return isReal;
        }

        public String getCatId() {
            return catId;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsCmsid() {
            return goodsCmsid;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String tags;
        public int isReal;
        public String goodsSn;

        /**
         * Wraps only an id, so the area identifier is reached as data.areaId.id, and data.areaId
         * itself is null if never assigned.
         */
        public static class AreaIdBean {
            public String id;
        }

        /**
         * Same shape as AreaIdBean; the business identifier is reached as data.businessId.id.
         */
        public static class BusinessIdBean {
            public String id;
        }


        /**
         * One entry per spec; null when unassigned, so iterate only after a null check.
         */
        public List<SpecBean> spec;

        public List<SpecBean> getSpec() {
            return spec;
        }

        /**
         * One variant with its own inventory counts, three int prices and an image, tied to goods
         * through goodsId; unlike the outer beans it has a setter for every field.
         */
        public static class SpecBean {
            public String id;
            public long createTime;
            public String specDesc;
            public String goodsId;
            public String specName;
            public int isFrozen;
            /**
             * specInventory and specInventoryOver are independent ints; no method here keeps them
             * consistent.
             */
            public int specInventory;
            public int discountPrice;
            public int nowPrice;
            public int specInventoryOver;
            public int beforePrice;
            public String specImage;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getSpecDesc() {
                return specDesc;
            }

            public void setSpecDesc(String specDesc) {
                this.specDesc = specDesc;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public int getIsFrozen() {
                return isFrozen;
            }

            public void setIsFrozen(int isFrozen) {
                this.isFrozen = isFrozen;
            }

            public int getSpecInventory() {
                return specInventory;
            }

            public void setSpecInventory(int specInventory) {
                this.specInventory = specInventory;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }

            public int getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(int nowPrice) {
                this.nowPrice = nowPrice;
            }

            public int getSpecInventoryOver() {
                return specInventoryOver;
            }

            public void setSpecInventoryOver(int specInventoryOver) {
                this.specInventoryOver = specInventoryOver;
            }

            public int getBeforePrice() {
                return beforePrice;
            }

            public void setBeforePrice(int beforePrice) {
                this.beforePrice = beforePrice;
            }

            public String getSpecImage() {
                return specImage;
            }

            public void setSpecImage(String specImage) {
                this.specImage = specImage;
            }
        }
    }

    /**
     * Has no fields, so an instance holds no data; it only gives extend a type.
     */
    public static class ExtendBean {
    }
}
