package com.obrabex.aihuaan.Module.Foods.Data;

import java.util.ArrayList;

/**
 * Answer of /nearby/recommend: places near the one shown, filled by Gson.
 */
public class FoodsNearby {

    public ArrayList<DataBean> data;

    public static class DataBean {
        public String id;
        /**
         * "food", "specialty", "recreation", "homestay" or "scenic": which detail screen opens it.
         */
        public String type;
        public String name;
        /**
         * Image path under ViewUpFile/.
         */
        public String imgs;
        public double lat;
        public double lng;
        /**
         * Distance from the user in metres.
         */
        public double distance;
        public String clickCount;
        public String collectionNum;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getDistance() {
            return distance;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getCollectionNum() {
            return collectionNum;
        }
    }
}
