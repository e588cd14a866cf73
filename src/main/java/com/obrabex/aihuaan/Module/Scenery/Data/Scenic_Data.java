package com.obrabex.aihuaan.Module.Scenery.Data;

import java.util.List;

/**
 * Answer of /scenic/list: a page of scenic areas, filled by Gson.
 */
public class Scenic_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String address;
        /**
         * Ticket price as text; "0", "" or null when entry is free.
         */
        public String price;
        /**
         * Tags and image paths, each separated by commas; mapImg is the picture for the map.
         */
        public String tags;
        public String images;
        public String mapImg;
        public String clickCount;
        public String collectionNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }

        public String getTags() {
            return tags;
        }

        public String getImages() {
            return images;
        }

        public String getMapImg() {
            return mapImg;
        }

        public String getClickCount() {
            return clickCount;
        }

        public String getCollectionNum() {
            return collectionNum;
        }
    }
}
