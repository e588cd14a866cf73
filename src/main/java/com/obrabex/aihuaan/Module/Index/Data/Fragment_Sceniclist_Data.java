package com.obrabex.aihuaan.Module.Index.Data;

/**
 * Scenic area list; each row is a Sceniclist_Data.
 */
public class Fragment_Sceniclist_Data {

    public static class Sceniclist_Data {
        public String name;
        public String address;
        /**
         * Ticket price as text; null or "" when entry is free.
         */
        public String price;
        /**
         * Tags and image paths, each separated by commas.
         */
        public String tags;
        public String images;
        public String clickCount;
        public String collectionNum;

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

        public String getClickCount() {
            return clickCount;
        }

        public String getCollectionNum() {
            return collectionNum;
        }
    }
}
