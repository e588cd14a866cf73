package com.obrabex.aihuaan.overviews.bean;

/**
 * One block of a post sent back for changes, as the post's JSON holds it: type "1" with a title,
 * "2" with content, or "3" with an image path on the server.
 */
public class OverViewChangePublishBean {
    private String type;
    private String title;
    private String content;
    private String image;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
