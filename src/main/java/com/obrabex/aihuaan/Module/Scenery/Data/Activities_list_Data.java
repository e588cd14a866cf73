package com.obrabex.aihuaan.Module.Scenery.Data;

import java.util.List;

/**
 * Answer of /activities/list: the activities of a scenic area, filled by Gson.
 */
public class Activities_list_Data {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String activityName;
        public String address;
        /**
         * Start and end are time stamps in milliseconds, kept as text.
         */
        public String startTime;
        public String endTime;
        /**
         * "0" not started, "1" going on, "2" over.
         */
        public String activityStatus;
        /**
         * Image path under ViewUpFile/.
         */
        public String images;

        public String getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getAddress() {
            return address;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getImages() {
            return images;
        }
    }
}
