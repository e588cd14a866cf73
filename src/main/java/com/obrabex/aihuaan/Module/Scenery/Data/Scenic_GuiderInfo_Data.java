package com.obrabex.aihuaan.Module.Scenery.Data;

/**
 * Answer of /guaides/details: one tour guide, filled by Gson.
 */
public class Scenic_GuiderInfo_Data {

    public DataBean data;

    public static class DataBean {
        public String name;
        public String phone;
        /**
         * Years of work, as text.
         */
        public String workAge;
        public String guiderLanguages;
        /**
         * Head image path under ViewUpFile/.
         */
        public String headImg;
        /**
         * "1" when the identity card, and the guide card, have been checked.
         */
        public String idcardCheck;
        public String guidecardCheck;
        public String personalSign;
        public String personalDesc;
        /**
         * "0" junior, "1" intermediate, "2" senior.
         */
        public String guiderLevel;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getWorkAge() {
            return workAge;
        }

        public String getGuiderLanguages() {
            return guiderLanguages;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIdcardCheck() {
            return idcardCheck;
        }

        public String getGuidecardCheck() {
            return guidecardCheck;
        }

        public String getPersonalSign() {
            return personalSign;
        }

        public String getPersonalDesc() {
            return personalDesc;
        }

        public String getGuiderLevel() {
            return guiderLevel;
        }
    }
}
