/*
 * Mutable holder for one banner's values; each accessor touches only its own field, so no call
 * order is required.
 */
package com.hf.retrofitlib.home.bean;

public class BannerBean {

    private String id;
    private String bannerUrl;
    private long createTime;
    private String bannerImage;
    private String urlType;

    /**
     * Primitive int, so this reads 0 until setShowType is called.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    private int showType;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Never null: an id that was never set, or was set to null, comes back as "".
     */
    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Same null-to-"" mapping as getId; getBannerUrl and getUrlType return null as is.
     */
    public String getBannerImage() {
        return bannerImage==null?"":bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
