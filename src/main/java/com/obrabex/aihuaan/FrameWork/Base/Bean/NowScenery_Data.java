package com.obrabex.aihuaan.FrameWork.Base.Bean;

/**
 * A scenic area the user was found in, with the time (System.currentTimeMillis) it was recorded.
 */
public class NowScenery_Data {
    private String sceneryID;
    private long sceneryTime;

    public String getSceneryID() {
        return sceneryID;
    }

    public void setSceneryID(String sceneryID) {
        this.sceneryID = sceneryID;
    }

    public long getSceneryTime() {
        return sceneryTime;
    }

    public void setSceneryTime(long sceneryTime) {
        this.sceneryTime = sceneryTime;
    }
}
