package com.obrabex.aihuaan.Module.Action.Data;

/**
 * Answer of /activities/detail, filled by Gson.
 */
public class Action_info_Data {

    public DataBean data;

    public static class DataBean {
        public String activityName;
        public String address;
        public String tel;
        public double lng;
        public double lat;
        /**
         * Start and end are time stamps in milliseconds, kept as text.
         */
        public String startTime;
        public String endTime;
        /**
         * Cover image path under ViewUpFile/.
         */
        public String images;
        /**
         * HTML of the highlights and of the introduction.
         */
        public String activityDesc;
        public String activityContent;
        /**
         * The programme as a JSON object of time to step, e.g. {"09:00":"入场"}.
         */
        public String activityStroke;
        /**
         * "0" not started, "1" going on, "2" over.
         */
        public String activityStatus;

        public String getActivityName() {
            return activityName;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImages() {
            return images;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getActivityContent() {
            return activityContent;
        }

        public String getActivityStroke() {
            return activityStroke;
        }

        public String getActivityStatus() {
            return activityStatus;
        }
    }
}
