/*
 * Holds the same seven public string fields as AuthenticationInfo, plus a nested shop record, as
 * plain data with no behaviour. Both types are Serializable, so a whole instance, shop included,
 * can be written out in one piece.
 */
package com.hf.retrofitlib.seller;

import java.io.Serializable;

public class CheckInfo implements Serializable {

    public String email;
    public String id;
    public String infoName;
    public String cardId;
    public String positivePic;
    public String negativePic;
    public String handPic;

    /**
     * May be null; nothing here fills it in.
     */
    public ShopBean shop;

    /**
     * Must stay Serializable itself, or serializing the outer object fails with
     * NotSerializableException once shop is set.
     */
    public static class ShopBean implements Serializable {
        public String email;
        public String id;
        public String shopName;
        public String contactsName;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String countyId;
        public String countyName;
        public String address;
        /**
         * Coordinates and the audit status are held as doubles, so a whole-number status reads
         * back as, for example, 1.0.
         */
        public double lng;
        public double lat;
        public double auditStatus;
    }
}
