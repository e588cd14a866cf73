/*
 * Holds one activity entry: id, images, status, name, address and start and end times, stored and
 * returned unchanged by plain getters and setters.
 */
package com.hf.retrofitlib.home.bean;

public class ActivityBean {

    private String id;
    private String images;
    /**
     * activityStatus is a String; this class does not check it against startTime or endTime, so
     * the two can disagree.
     */
    private String activityStatus;
    private String activityName;
    private String address;
    /**
     * startTime and endTime are longs that default to 0 when absent; nothing here ensures
     * startTime is not after endTime.
     */
    private long startTime;
    private long endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
