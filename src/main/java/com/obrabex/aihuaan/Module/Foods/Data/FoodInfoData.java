package com.obrabex.aihuaan.Module.Foods.Data;

import java.util.List;

/**
 * Answer of /goods/detail (food, fun, hotel and goods pages), filled by Gson.
 */
public class FoodInfoData {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String goodsName;
        public String goodsSn;
        /**
         * Cover image path under ViewUpFile/.
         */
        public String goodsThumb;
        /**
         * Text, so a price reads as it was sent.
         */
        public String shopPrice;
        public String address;
        public String tel;
        public String officeHours;
        public double lat;
        public double lng;
        /**
         * Id of the article shown as the introduction.
         */
        public String goodsCmsid;
        public String goodsDesc;
        /**
         * Parameters as a JSON object of name to value, e.g. {"产地":"淮安"}.
         */
        public String goodsCs;
        public String evaluateNum;
        public String businessId;
        public String shopName;
        public String shopLogo;
        public String sourceId;
        public String sourceUrl;
        /**
         * "1" on sale, "0" taken off.
         */
        public String isShelve;
        /**
         * "1" plain, "2" group buy, "3" flash sale; an offer ends at groupEndTime (a time stamp
         * in milliseconds, as text).
         */
        public String isGroup;
        public String groupEndTime;
        public List<SpecBean> spec;
        /**
         * The same goods on other platforms.
         */
        public List<ThirdBean> third;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getOfficeHours() {
            return officeHours;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getGoodsCmsid() {
            return goodsCmsid;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public String getGoodsCs() {
            return goodsCs;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getIsShelve() {
            return isShelve;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public String getGroupEndTime() {
            return groupEndTime;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public List<ThirdBean> getThird() {
            return third;
        }

        /**
         * One specification (size, package …) of the goods, with its own price and stock.
         */
        public static class SpecBean {
            public String id;
            public String specName;
            public String specImage;
            public String specDesc;
            public String nowPrice;
            public int specInventory;
            /**
             * "1" when the specification can't be bought.
             */
            public String isFrozen;
            /**
             * Whether the user has picked it; not sent by the server.
             */
            public boolean chick;

            public String getId() {
                return id;
            }

            public String getSpecName() {
                return specName;
            }

            public String getSpecImage() {
                return specImage;
            }

            public String getSpecDesc() {
                return specDesc;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public int getSpecInventory() {
                return specInventory;
            }

            public String getIsFrozen() {
                return isFrozen;
            }

            public boolean isChick() {
                return chick;
            }

            public void setChick(boolean chick) {
                this.chick = chick;
            }
        }

        public static class ThirdBean {
            public String platName;
            public String img;
            public String url;
        }
    }
}
