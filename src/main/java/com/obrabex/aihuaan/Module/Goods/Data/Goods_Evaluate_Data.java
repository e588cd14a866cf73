package com.obrabex.aihuaan.Module.Goods.Data;

import java.util.List;

/**
 * Answer of /port/evaluate/lists: the reviews of goods or a scenic area, filled by Gson.
 */
public class Goods_Evaluate_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String nickname;
        /**
         * Head image path under ViewUpFile/.
         */
        public String portrait;
        /**
         * Time stamp in milliseconds, as text.
         */
        public String createTime;
        public String evaluateContent;
        /**
         * Image paths, separated by commas.
         */
        public String evaluateImages;
        /**
         * The score, e.g. "4.5".
         */
        public String evaluateNum;
        /**
         * As the pages read it: "1" shows the reviewer, "0" hides the name and head image.
         */
        public String isAnonymous;

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public String getEvaluateImages() {
            return evaluateImages;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public String getIsAnonymous() {
            return isAnonymous;
        }
    }
}
